/*
 * Checks the route tab's map layers, each switched on from its button, by reading back what the
 * AMap object holds. Setup matches the route jobs tests: server started, Joda clock pinned,
 * permissions granted, activity built and the route tab clicked. settle always runs forty 25 ms
 * rounds with the main looper idled, and every click helper ends with it. onMap reads AMap's
 * private "overlays" list by reflection and keeps the items of one type, dropping hidden markers.
 * Most marker checks compare against a count taken before the click, since other layers may
 * already have markers on the map.
 */
package com.example.testandroid.androidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.graphics.Point;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polyline;

import org.joda.time.DateTime;
import org.joda.time.DateTimeUtils;
import org.joda.time.format.DateTimeFormat;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.WeatherServer;

/** The map layers, each from its button on the route tab, drawn from the stand-in server's replies. */
@RunWith(RobolectricTestRunner.class)
public class RouteLayersTest {
    private FragmentControlActivity main;
    private FragmentRoute route;

    @Before
    public void openRouteTab() throws Exception {
        WeatherServer.start();
        // the stand-in's replies are stamped 2026-12-10 07:20-08:00: the app's clock (Joda) is set to 08:00 that day
        DateTimeUtils.setCurrentMillisFixed(DateTime.parse("202612100800", DateTimeFormat.forPattern("yyyyMMddHHmm")).getMillis());
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        main = Robolectric.buildActivity(FragmentControlActivity.class).setup().get();
        settle();
        main.findViewById(R.id.ib_main_route).performClick();
        settle();
        route = (FragmentRoute) main.getSupportFragmentManager().findFragmentById(R.id.fragement_route);
    }

    @After
    public void resetClock() {
        DateTimeUtils.setCurrentMillisSystem();
        route.aMap.showInfoWindow(null); // the RoutePointInfo singleton's info window view must not stay on this test's map
    }

    /**
     * No early exit: every call costs about one second, whether or not the work it waits for is
     * already done.
     */
    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * This overload finds the view in the activity; the one below searches a given root, such as a
     * popup's content.
     */
    private void click(int id) throws InterruptedException {
        main.findViewById(id).performClick();
        settle();
    }

    private static void click(View root, int id) throws InterruptedException {
        root.findViewById(id).performClick();
        settle();
    }

    private static View popup() {
        // Assumes a popup has been shown; with none, getContentView is called on null.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        return popup.getContentView();
    }

    private void tap(LatLng at) throws InterruptedException {
        Point p = route.aMap.getProjection().toScreenLocation(at);
        // Events are timed from uptimeMillis, and the up comes 50 ms after the down, so the map
        // takes them as a tap.
        long t = SystemClock.uptimeMillis();
        route.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        route.mapView.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        settle();
    }

    private String titles() {
        ViewGroup des = (ViewGroup) main.findViewById(R.id.ll_button_des);
        StringBuilder s = new StringBuilder();
        // Each child of ll_button_des is cast to TextView, and each text is followed by '|', so a
        // single layer reads as its title then '|'.
        for (int i = 0; i < des.getChildCount(); i++) s.append(((TextView) des.getChildAt(i)).getText()).append('|');
        return s.toString();
    }

    /** What the map holds now, of one kind. */
    @SuppressWarnings("unchecked")
    private <T> List<T> onMap(Class<T> type) throws Exception {
        // Depends on AMap keeping its overlays in a field named "overlays"; if that field is
        // renamed, getDeclaredField throws.
        Field f = AMap.class.getDeclaredField("overlays");
        f.setAccessible(true);
        List<T> found = new ArrayList<T>();
        // Only markers are filtered by isVisible; circles, polylines and ground overlays count
        // whether visible or not.
        for (Object o : (List<Object>) f.get(route.aMap)) if (type.isInstance(o) && (!(o instanceof Marker) || ((Marker) o).isVisible())) found.add((T) o);
        return found;
    }

    @Test
    public void radarAndCloudFramesStepAndPlay() throws Exception {
        click(R.id.iv_radar);
        assertEquals(1, onMap(GroundOverlay.class).size());
        assertEquals("10日07时48分   雷达图|", titles());
        // Left steps to the frame 6 minutes earlier; right steps back to the latest.
        click(R.id.btn_time_left);
        assertEquals("10日07时42分   雷达图|", titles());
        click(R.id.btn_time_right);
        assertEquals("10日07时48分   雷达图|", titles());
        // play runs from the earliest of the reply's frames to the latest, then stops; played again, it comes round
        String frames = "[10日07时24分, 10日07时30分, 10日07时36分, 10日07时42分, 10日07时48分]";
        assertEquals(frames, playedFrames().toString());
        assertEquals(frames, playedFrames().toString());
        click(R.id.iv_satellite_cloud);
        assertEquals(1, onMap(GroundOverlay.class).size());
        assertTrue(titles(), titles().contains("云图"));
    }

    /** Presses play and lists the frames the map shows, each once, until play stops. */
    private List<String> playedFrames() throws InterruptedException {
        click(R.id.playTime);
        List<String> shown = new ArrayList<String>();
        // At most 30 steps, ending early once route.playing turns false.
        for (int i = 0; i < 30 && route.playing; i++) {
            // The first nine characters of the title are the time label.
            String title = titles().substring(0, 9);
            // A title is added only when it differs from the last one, so a frame shown over
            // several steps is listed once.
            if (shown.isEmpty() || !shown.get(shown.size() - 1).equals(title)) shown.add(title);
            // Moves the looper clock on by the play interval so the next frame's delayed step
            // runs.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(route.playInterval));
            settle();
        }
        return shown;
    }

    @Test
    public void singleStationRadarFromItsList() throws Exception {
        click(R.id.iv_single_radar);
        ListView list = (ListView) main.findViewById(R.id.lv_single_radar);
        TextView first = (TextView) list.getAdapter().getView(0, null, list);
        assertEquals("北京", first.getText().toString());
        list.performItemClick(first, 0, 0);
        settle();
        assertEquals(1, onMap(Circle.class).size());
        assertEquals(1, onMap(GroundOverlay.class).size());
        // Delta 0: the ring's radius must match the station's value exactly.
        assertEquals(230000.0, ringRadius(), 0);
        // a second station: the ring moves to it with that station's radius
        list.performItemClick(list.getAdapter().getView(1, null, list), 1, 1);
        settle();
        assertEquals(1, onMap(Circle.class).size());
        assertEquals(150000.0, ringRadius(), 0);
    }

    private double ringRadius() throws Exception {
        // Reads Circle's private "radius" field from the first circle on the map.
        Field f = Circle.class.getDeclaredField("radius");
        f.setAccessible(true);
        return f.getDouble(onMap(Circle.class).get(0));
    }

    @Test
    public void himawari8ProductShowsItsImageAndLegend() throws Exception {
        click(R.id.iv_himawari8);
        // The product is picked in the popup that the h8 button opens.
        click(popup(), R.id.tv_clth);
        assertEquals(1, onMap(GroundOverlay.class).size());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_h8_sign).getVisibility());
    }

    @Test
    public void isolinesWithValuesThatStayHiddenAndIsosurfaceTiles() throws Exception {
        click(R.id.isolineHH);
        int lines = onMap(Polyline.class).size();
        assertTrue(lines > 0);
        int plain = onMap(Marker.class).size();
        // The first click adds value labels as markers; the second takes them off again, back to
        // the plain count.
        click(R.id.iv_show_isoline_text);
        assertTrue(onMap(Marker.class).size() > plain);
        click(R.id.iv_show_isoline_text);
        assertEquals(plain, onMap(Marker.class).size());
        ((SeekBar) main.findViewById(R.id.VTIseekBar)).setProgress(70);
        settle();
        assertEquals(plain, onMap(Marker.class).size());
        click(R.id.isolineRH);
        // The isosurface is drawn as four ground overlay tiles.
        assertEquals(4, onMap(GroundOverlay.class).size());
    }

    @Test
    public void isolinesAreFetchedAgainAfterAReplyWithoutData() throws Exception {
        // A reply with status 0 but no data for this path; the first click then draws no lines.
        SettingsTest.serve("weather1.forecast.example/gfs/isolinedata@HH.json", "{\"status_code\":0}");
        click(R.id.isolineHH);
        assertEquals(0, onMap(Polyline.class).size());
        // The second click turns the layer off; WeatherServer.start is called again before the
        // third click, which must fetch once more and draw lines.
        click(R.id.isolineHH);
        WeatherServer.start();
        click(R.id.isolineHH);
        assertTrue(onMap(Polyline.class).size() > 0);
    }

    @Test
    public void hazardImagesAndCumulonimbusGridSurviveAHeightChange() throws Exception {
        click(R.id.areaCAT);
        assertEquals(1, onMap(GroundOverlay.class).size());
        click(R.id.areaCB);
        assertEquals(1, onMap(GroundOverlay.class).size());
        // rl_300 changes the height; the hazard image stays a single overlay and the cumulonimbus
        // title stays.
        click(R.id.rl_300);
        assertEquals(1, onMap(GroundOverlay.class).size());
        assertTrue(titles(), titles().contains("积雨云"));
    }

    @Test
    public void windBarbsAt10m() throws Exception {
        int before = onMap(Marker.class).size();
        click(R.id.iv_barb_10);
        assertTrue(onMap(Marker.class).size() > before);
    }

    @Test
    public void pointValuesAtATappedPoint() throws Exception {
        click(R.id.areaOnClick);
        tap(new LatLng(39.9, 116.4));
        // shownMarker is the marker whose info window is open, which the tapped-point layer titles
        // "onClick".
        Marker point = route.aMap.shownMarker();
        assertNotNull(point);
        assertEquals("onClick", point.getTitle());
    }

    @Test
    public void dangerousAirportsAtFirstShowAndOnZoom() throws Exception {
        int before = onMap(Marker.class).size();
        // Restarted on a new empty temporary directory, so the first show and the zoom below must
        // add no markers.
        WeatherServer.start(Files.createTempDirectory("empty").toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // the layer comes on at first show
        settle();
        route.aMap.moveCamera(CameraUpdateFactory.zoomTo(7)); // past level 6 with no airport list
        settle();
        assertEquals(before, onMap(Marker.class).size());
        WeatherServer.start();
        // The layer is on from the first show: the first click turns it off and the second turns
        // it on again, fetching anew.
        click(R.id.iv_dangerous_airport);
        click(R.id.iv_dangerous_airport);
        // Two take-off markers at zoom 7; zoom 8 then adds two landing markers, four in all.
        assertEquals(before + 2, onMap(Marker.class).size()); // take-off
        route.aMap.moveCamera(CameraUpdateFactory.zoomTo(8));
        settle();
        assertEquals(before + 4, onMap(Marker.class).size()); // and landing
        // Tapping the airport's position opens a popup holding its code.
        tap(new LatLng(40.08, 116.58));
        assertEquals("ZBAA", ((TextView) popup().findViewById(R.id.tv_airport_code)).getText().toString());
    }

    @Test
    public void liveObservationsAtStations() throws Exception {
        int before = onMap(Marker.class).size();
        click(R.id.iv_live_info);
        click(popup(), R.id.tv_tt_ground);
        assertTrue(onMap(Marker.class).size() > before);
    }

    @Test
    public void aqiMarkersOpenTheirDetail() throws Exception {
        int before = onMap(Marker.class).size();
        click(R.id.iv_aqi_level);
        List<Marker> markers = onMap(Marker.class);
        assertTrue(markers.size() > before);
        // The last marker on the map is taken to be one the AQI layer added; tapping it starts
        // AQIActivity.
        tap(markers.get(markers.size() - 1).getPosition());
        assertEquals(com.example.testandroid.androidapp.activity.AQIActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void pm25Forecast() throws Exception {
        click(R.id.iv_fog);
        assertEquals(1, onMap(GroundOverlay.class).size());
        assertTrue(titles(), titles().contains("PM2.5"));
    }

    @Test
    public void handDrawnSymbol() throws Exception {
        click(R.id.iv_drawer);
        // The sun symbol is picked from the drawer popup; the next map tap places it as a marker.
        click(popup(), R.id.iv_drawer_sun);
        int before = onMap(Marker.class).size();
        tap(new LatLng(30, 110));
        assertTrue(onMap(Marker.class).size() > before);
    }
}
