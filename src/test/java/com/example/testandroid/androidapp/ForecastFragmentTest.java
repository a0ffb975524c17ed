/*
 * Robolectric test of the forecast tab against the local WeatherServer. Before the class runs, the
 * server's data directory is copied to a temporary directory and the server is started on the
 * copy. In the copy, the city forecast's issue stamp is replaced by the current three-hour slot;
 * after the class the server is restarted on its default data. The single test locates the device,
 * switches to the forecast tab, and checks the hourly and daily charts, the tap popup, the rain
 * view, choosing another city and returning from the city tab.
 */
package com.example.testandroid.androidapp;

import static java.nio.charset.StandardCharsets.UTF_8;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.testandroid.androidapp.city.CityAddEdit;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Arrays;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.concurrent.Callable;
import java.util.stream.Stream;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WeatherServer;

/** 预报页：主界面定位后切到预报标签，逐时与逐日图表、要素切换、时次详情、选择其他城市 */
@RunWith(RobolectricTestRunner.class)
public class ForecastFragmentTest {
    private View root;

    /** 样例城市预报的发布时间改为当前 3 小时时次（图表按当前时刻舍去已过时次），其余回复照旧 */
    public static void serveForecastIssuedNow() throws IOException {
        Calendar now = Calendar.getInstance();
        // Floors the hour to a multiple of 3, so 14 becomes 12 and 2 becomes 0; the format below
        // writes 00 for the minutes.
        now.set(Calendar.HOUR_OF_DAY, now.get(Calendar.HOUR_OF_DAY) / 3 * 3);
        String issued = new SimpleDateFormat("yyyyMMddHH00").format(now.getTime());
        Path from = Paths.get("stubs/data"), to = Files.createTempDirectory("forecast");
        // Files.walk visits each directory before its entries, so a directory is created before
        // any file is written into it; try-with-resources closes the stream.
        try (Stream<Path> files = Files.walk(from)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                Path q = to.resolve(from.relativize(p).toString());
                // Only files whose path contains stationdata_cityfc are rewritten, as UTF-8 text;
                // every other file is copied byte for byte.
                if (Files.isDirectory(p)) Files.createDirectories(q);
                else Files.write(q, p.toString().contains("stationdata_cityfc")
                        ? new String(Files.readAllBytes(p), UTF_8).replace("202612100800", issued).getBytes(UTF_8) : Files.readAllBytes(p));
            }
        }
        WeatherServer.start(to.toString());
    }

    @BeforeClass
    public static void startServer() throws Exception {
        serveForecastIssuedNow();
    }

    @AfterClass
    public static void sampleData() throws Exception {
        WeatherServer.start();
    }

    /**
     * Polls up to 250 times. Each round sleeps 20 ms for background threads and advances the main
     * looper by 20 ms of virtual time, about 5 s in all. It returns on timeout without failing and
     * leaves the following assertions to report the problem.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        }
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    @Test
    public void forecastTabShowsChartsSwitchesElementsAndChoosesCity() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        // Location permission and an enabled network provider let the activity ask for a fix,
        // which simulateLocation supplies below.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        LocationManager locationManager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
        shadowOf(locationManager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        final FragmentControlActivity main = Robolectric.setupActivity(FragmentControlActivity.class);
        shadowOf(Looper.getMainLooper()).idle();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(39.9);
        fix.setLongitude(116.4);
        shadowOf(locationManager).simulateLocation(fix);
        waitFor(() -> ((TextView) main.findViewById(R.id.city)).getText().toString().contains("(")); // 城市页的站点已定，不会再改写所选城市

        main.findViewById(R.id.ib_main_forecast).performClick();
        // Index 1 of the activity's fragments holds the forecast tab.
        final ForecastFragment forecast = (ForecastFragment) main.fragments[1];
        root = forecast.getView();
        // Waits for the daily values, the hourly values, the weather values and the weather text
        // before reading any views.
        waitFor(() -> forecast.dayData != null && forecast.elemValues != null && forecast.wwValues != null && forecast.lastMessage != null);
        assertEquals("北京", text(R.id.curCityForecast));
        assertTrue(text(R.id.hourtitle), text(R.id.hourtitle).endsWith("时（数据单位：℃）"));
        // Hourly temperatures from the server's reply for this station.
        assertEquals(Arrays.asList(2.0, 6.2, 8.0, 6.2, 2.0, -2.2, -4.0, -2.2), forecast.elemValues);
        View hourChart = root.findViewById(R.id.hourFCchat), rainChart = root.findViewById(R.id.rn_bar_chart);
        assertEquals(View.VISIBLE, hourChart.getVisibility());
        assertEquals(View.INVISIBLE, rainChart.getVisibility());
        View dayChart = root.findViewById(R.id.dayFCchat);
        assertEquals(View.VISIBLE, dayChart.getVisibility());
        // Drawing into an offscreen ARGB bitmap runs the chart's drawing code against a real
        // canvas.
        dayChart.draw(new Canvas(Bitmap.createBitmap(dayChart.getWidth(), dayChart.getHeight(), Bitmap.Config.ARGB_8888)));
        assertEquals("多云", forecast.lastMessage);

        // 点曲线上第一个时次的点：弹出该时次的详情
        hourChart.draw(new Canvas(Bitmap.createBitmap(hourChart.getWidth(), hourChart.getHeight(), Bitmap.Config.ARGB_8888)));
        // 30 dp converted to pixels, plus 0.5 for rounding: at density 1.5 this is 45.5, which the
        // cast below turns into 45.
        float x = 30 * app.getResources().getDisplayMetrics().density + 0.5f;
        // Scans down that column in 10 px steps until a popup appears, so the point's height does
        // not have to be computed.
        for (int y = 0; y < hourChart.getHeight() && shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow() == null; y += 10) {
            hourChart.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, (int) x, y, 0));
        }
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        String detail = ((TextView) popup.getContentView().findViewById(R.id.tv_hour_detail)).getText().toString();
        assertTrue(detail, detail.contains("气温：2.0℃") && detail.contains("天气：多云"));
        popup.dismiss();

        // 切换到降水：柱状图代替曲线
        root.findViewById(R.id.RNButton).performClick();
        // Idles so the work posted by the click runs before visibility is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, rainChart.getVisibility());
        assertEquals(View.INVISIBLE, hourChart.getVisibility());
        assertTrue(text(R.id.hourtitle).endsWith("（数据单位：毫米）"));
        assertEquals(Arrays.asList(0.0, 0.0, 0.0, 0.0, 0.0, 0.4, 0.4, 0.4), forecast.elemValues);
        rainChart.draw(new Canvas(Bitmap.createBitmap(rainChart.getWidth(), rainChart.getHeight(), Bitmap.Config.ARGB_8888)));

        // 选择其他城市：城市编辑界面返回后按新站点重新加载
        root.findViewById(R.id.ll_forecast).performClick();
        // The click starts CityAddEdit for a result, and this tab asks with searchType 1.
        Intent request = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(CityAddEdit.class.getName(), request.getComponent().getClassName());
        assertEquals("1", request.getStringExtra("searchType"));
        ArrayList<String> city = new ArrayList<>(Arrays.asList("上海", "58367", "31.4", "121.45"));
        // Delivers a result as if CityAddEdit had returned; the second entry is the station code
        // checked below.
        shadowOf(main).receiveResult(request, Activity.RESULT_OK, new Intent().putStringArrayListExtra("cityStationInfo", city));
        // The old hourly data is cleared as soon as the result arrives, before the new reply, and
        // waitFor then sees the reload finish.
        assertEquals(null, forecast.hourData);
        waitFor(() -> forecast.hourData != null);
        assertEquals("58367", forecast.station.stationCode);

        // 切到城市页再回来：背景动画视图重新显示
        main.findViewById(R.id.ib_main_city).performClick();
        main.findViewById(R.id.ib_main_forecast).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, root.findViewById(R.id.ssv_forecast).getVisibility());
    }
}
