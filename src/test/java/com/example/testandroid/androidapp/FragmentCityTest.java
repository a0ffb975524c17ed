/*
 * Robolectric tests of the city tab on the main screen, run against the local WeatherServer, which
 * is started once per class. Each test grants location permission in the @Before step and then
 * calls start. start enables the network provider only when a fix is given, opens the activity,
 * feeds the fix and waits until the city label shows a bracketed station. The tests cover live
 * weather, the failed-fix fallback, airport and station switching, a city returned from
 * CityAddEdit, the detail popup, the globe point panel with its request recorder, and the PM2.5
 * overlay.
 */
package com.example.testandroid.androidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.testandroid.androidapp.city.CityAddEdit;
import com.example.testandroid.androidapp.utils.PreferenceUtils;
import com.sun.net.httpserver.HttpServer;
import com.zhy.http.okhttp.OkHttpUtils;

import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class FragmentCityTest {
    private LocationManager locationManager;
    private FragmentControlActivity activity;
    private FragmentCity city;

    @BeforeClass
    public static void startServer() throws Exception {
        WeatherServer.start();
    }

    @Before
    public void grantLocation() {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        locationManager = (LocationManager) RuntimeEnvironment.getApplication().getSystemService(android.content.Context.LOCATION_SERVICE);
    }

    /** 打开主界面（城市页），地球 "finish" 后定位；fix 为 null 时定位失败 */
    private void start(double[] fix) throws Exception {
        // A disabled provider makes the fix fail, which gives the toast that
        // failedFixFallsBackToDefaultPosition checks.
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, fix != null);
        activity = Robolectric.setupActivity(FragmentControlActivity.class);
        city = (FragmentCity) activity.getSupportFragmentManager().findFragmentById(R.id.fragement_city);
        shadowOf(Looper.getMainLooper()).idle();
        if (fix != null) {
            Location location = new Location(LocationManager.NETWORK_PROVIDER);
            location.setLatitude(fix[0]);
            location.setLongitude(fix[1]);
            shadowOf(locationManager).simulateLocation(location);
        }
        waitFor(() -> text(R.id.city).contains("("));
    }

    /**
     * Same polling as the other tests, 250 rounds of 20 ms, but idle() only runs tasks already due
     * and does not advance the virtual clock. It never fails on timeout.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private String text(int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /**
     * After the click, 600 ms of virtual time are run so that delayed posts set off by the click
     * finish before the next step.
     */
    private void click(int id) throws Exception {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
    }

    @Test
    public void locatedCityShowsLiveWeatherAqiStripAndUpperAir() throws Exception {
        start(new double[]{39.9, 116.4});
        assertEquals("北京(54511)", text(R.id.city));
        assertEquals("4℃", text(R.id.weatherdata));
        // The index and AQI replies arrive separately from the live weather, so they are awaited
        // before the AQI strip is checked.
        waitFor(() -> city.weatherIndex != null && city.stationIndexMap != null && text(R.id.tv_day_one_tt).length() > 0);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_aqi_content).getVisibility());
        assertTrue(text(R.id.tv_day_one_tt).contains("9"));
        assertNotNull(city.highStation);
    }

    @Test
    public void failedFixFallsBackToDefaultPosition() throws Exception {
        // With no fix, the page shows the failure toast but still settles on the default station.
        start(null);
        assertEquals("定位失败，请重新定位", ShadowToast.getTextOfLatestToast());
        assertEquals("北京(54511)", text(R.id.city));
    }

    @Test
    public void airportSwitchRelocateAndBackToStation() throws Exception {
        start(new double[]{39.9, 116.4});
        waitFor(() -> activity.findViewById(R.id.ll_aqi_content).getVisibility() == View.VISIBLE); // 站点的 AQI 回复先到，免得切到机场后才显示
        click(R.id.search_airport);
        waitFor(() -> text(R.id.city).contains("ZBAA"));
        assertEquals("首都机场(ZBAA)", text(R.id.city));
        assertEquals(View.GONE, activity.findViewById(R.id.ll_aqi_content).getVisibility());
        // Kept to detect that relocating replaced the airport object instead of reusing it.
        final Object before = city.airport;
        click(R.id.fragement_city_location);
        Location moved = new Location(LocationManager.NETWORK_PROVIDER);
        moved.setLatitude(31.2);
        moved.setLongitude(121.5);
        shadowOf(locationManager).simulateLocation(moved);
        // Waits for a new airport object and for the server's reply for it, whose latitude is
        // 40.08.
        waitFor(() -> city.airport != before && city.stationTransmit.lat == 40.08);
        // The new fix's latitude is stored in preferences as text.
        assertEquals("31.2", PreferenceUtils.getString(activity, "lat", ""));
        click(R.id.search_station);
        waitFor(() -> text(R.id.city).contains("54511"));
        assertEquals("北京(54511)", text(R.id.city));
    }

    @Test
    public void cityChosenInCityAddEditIsShown() throws Exception {
        start(new double[]{39.9, 116.4});
        click(R.id.search_airport);
        waitFor(() -> text(R.id.city).contains("ZBAA"));
        click(R.id.ll_city);
        // Clicking the city label starts CityAddEdit for a result; the city tab asks with
        // searchType 0, and the forecast tab asks with 1.
        Intent request = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(CityAddEdit.class.getName(), request.getComponent().getClassName());
        assertEquals("0", request.getStringExtra("searchType"));
        ArrayList<String> info = new ArrayList<>(Arrays.asList("大兴机场", "ZBAD", "39.51", "116.41"));
        // The returned list holds the name and the code, shown below as name(code), followed by
        // two coordinate strings.
        shadowOf(activity).receiveResult(request, Activity.RESULT_OK, new Intent().putStringArrayListExtra("cityStationInfo", info));
        waitFor(() -> text(R.id.city).contains("ZBAD"));
        assertEquals("大兴机场(ZBAD)", text(R.id.city));
    }

    @Test
    public void detailPopupHasLiveUpperAirCrossSectionAndIndexPages() throws Exception {
        start(new double[]{39.9, 116.4});
        waitFor(() -> city.weatherIndex != null && city.stationIndexMap != null && city.highStation != null);
        click(R.id.weatherlabel);
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        ViewPager pager = (ViewPager) popup.getContentView().findViewById(R.id.pop_weather_vp);
        // The pager has four pages. Jumping to the last one and idling lets the pager add it as a
        // child.
        assertEquals(4, pager.getAdapter().getCount());
        pager.setCurrentItem(3);
        shadowOf(Looper.getMainLooper()).idle();
        String pages = "";
        // Only pages the pager keeps as children are listed, so joining their class names checks
        // that a CrossSectionTimeView is among them.
        for (int i = 0; i < pager.getChildCount(); i++) pages += pager.getChildAt(i).getClass().getSimpleName();
        assertTrue(pages.contains("CrossSectionTimeView"));
        assertEquals("北京12月10日08时强对流天气指数", ((TextView) pager.findViewById(R.id.tv_info4_title)).getText().toString());
        // 指数保留一位小数
        assertEquals("12.5", ((TextView) pager.findViewById(R.id.tv_info4_k)).getText().toString());
        assertEquals("-2.4", ((TextView) pager.findViewById(R.id.tv_info4_ci)).getText().toString());
    }

    @Test
    public void cityPointFillsPanelsForGlobeCentre() throws Exception {
        start(new double[]{39.9, 116.4});
        click(R.id.globe_location);
        // The first child of fl_lay is the globe view that receives the drag.
        View globe = ((android.view.ViewGroup) activity.findViewById(R.id.fl_lay)).getChildAt(0);
        long t = SystemClock.uptimeMillis();
        // A down, move and up sequence, 20 px right and 10 px down, makes a drag, after which the
        // page queries the new centre point.
        globe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
        globe.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 120, 110, 0));
        globe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 120, 110, 0));
        waitFor(() -> text(R.id.tv_globe_text).endsWith("℃"));
        // (+012) is the forecast offset shown with the point's time.
        assertTrue(text(R.id.tv_city_point_time).contains("(+012)"));
        assertEquals("-88", text(R.id.tv_city_high_100t));
        assertEquals("2026121012", city.baseTime);

        // 滑动条移动后再拖动地球：只请求新的中心点，不再请求旧的中心点
        city.timeSeekBar.setProgress(2);
        // Parsing and printing the number again normalises it, so "39.90" becomes lat=39.9, the
        // form used in the comparison with the recorded fields below.
        String oldLat = "lat=" + Double.parseDouble(city.lastLat);
        // Lets requests set off by the seek-bar change go to the normal server before the recorder
        // takes over.
        Thread.sleep(200);
        final List<String> asked = Collections.synchronizedList(new ArrayList<String>());
        // Port 0 asks the system for a free port. The recorder keeps the body of each
        // /gfs/pointdata request and answers with 404 and no body, which is what length -1 means.
        HttpServer recorder = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        recorder.createContext("/", exchange -> {
            if (exchange.getRequestURI().getPath().equals("/gfs/pointdata")) {
                // The \\A delimiter makes the scanner return the whole body as a single token.
                asked.add(new Scanner(exchange.getRequestBody(), "UTF-8").useDelimiter("\\A").next());
            }
            exchange.sendResponseHeaders(404, -1);
            exchange.close();
        });
        recorder.start();
        String proxyPort = System.getProperty("http.proxyPort");
        // Pointing http.proxyPort at the recorder sends the HTTP client's proxied requests there.
        // Evicting pooled connections forces new connections through the changed port instead of
        // reusing ones to the old port.
        System.setProperty("http.proxyPort", String.valueOf(recorder.getAddress().getPort()));
        OkHttpUtils.client.connectionPool().evictAll();
        try {
            t = SystemClock.uptimeMillis();
            globe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
            globe.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 160, 140, 0));
            globe.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 160, 140, 0));
            // Waits for two recorded requests, then 200 ms more to catch any late request for the
            // old centre.
            waitFor(() -> asked.size() >= 2);
            Thread.sleep(200);
        } finally {
            // Restored in finally so that later tests reach the normal server even if the waiting
            // fails.
            System.setProperty("http.proxyPort", proxyPort);
            OkHttpUtils.client.connectionPool().evictAll();
            recorder.stop(0);
        }
        String newLat = "lat=" + Double.parseDouble(city.lastLat);
        // Every recorded form must carry the new latitude, so no request made after the drag asked
        // for the old centre.
        assertTrue(!newLat.equals(oldLat) && asked.size() >= 2);
        for (String form : asked) {
            assertTrue(form, Arrays.asList(form.split("&")).contains(newLat));
        }
    }

    @Test
    public void pm25OverlayReplacesRadarAndPlays() throws Exception {
        start(new double[]{39.9, 116.4});
        click(R.id.iv_city_radar);
        waitFor(() -> city.radarLayer.getTileOverlay() != null);
        click(R.id.iv_pm25_Trend);
        waitFor(() -> city.pm25Layer.getLayer() != null);
        // Turning on PM2.5 removes the radar tile overlay.
        assertNull(city.radarLayer.getTileOverlay());
        click(R.id.iv_city_play);
        // 2.1 s of virtual time after play must move the seek bar forward two steps.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2100));
        assertEquals(2, city.timeSeekBar.getProgress());
    }
}
