/*
 * Drives the main activity's route tab under Robolectric with native graphics, against a local
 * weather server started before each test and with the Joda clock pinned so time labels come out
 * fixed. Each test reaches one feature through the fragment: search results fed in through
 * onActivityResult, clicks, taps and drags on the map view, or a route loaded from a route URL. It
 * then waits on the main looper until a fragment field is filled and checks the views. The @After
 * step gives the clock back and clears the shown info window.
 */
package com.example.testandroid.androidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;
import android.net.Uri;
import android.os.Environment;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.example.testandroid.androidapp.data.SearchPointInfo;
import com.example.testandroid.androidapp.isolineOrAreaView.MultiPointCrossSectionSpaceView;
import com.example.testandroid.androidapp.isolineOrAreaView.PointCrossSectionTimeView;
import com.example.testandroid.androidapp.isolineOrAreaView.RouteCrossSectionView;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.function.BooleanSupplier;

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
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowEnvironment;

import server.WeatherServer;

/** The route tab's profiles, route weather, typhoon and volcano layers and screenshot, each from the main screen's route tab. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class RouteJobsTest {
    /**
     * The activity is built fresh for each test; route is the fragment found once the route tab
     * button has been clicked.
     */
    private FragmentControlActivity main;
    private FragmentRoute route;

    @Before
    public void openRouteTab() throws Exception {
        WeatherServer.start();
        // the stand-in's replies are stamped 2026-12-10 08:00: the app's clock (Joda) is set to that time
        DateTimeUtils.setCurrentMillisFixed(DateTime.parse("202612100800", DateTimeFormat.forPattern("yyyyMMddHHmm")).getMillis());
        // Permissions are granted before the activity is built, because setup() runs its lifecycle
        // up to resume and any permission check made there sees them already granted.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        main = Robolectric.buildActivity(FragmentControlActivity.class).setup().get();
        // A condition that is never true makes await run all 40 rounds, about one second of 25 ms
        // sleeps with the main looper idled each time, so replies from background threads can post
        // back and be handled.
        await(() -> false, 40);
        main.findViewById(R.id.ib_main_route).performClick();
        await(() -> false, 40);
        // Looked up by its container id only after the tab click has been idled, so the fragment
        // is attached by then.
        route = (FragmentRoute) main.getSupportFragmentManager().findFragmentById(R.id.fragement_route);
    }

    @After
    public void resetClock() {
        // Restores the real clock so a later test class that doesn't pin it sees the current time.
        DateTimeUtils.setCurrentMillisSystem();
        route.aMap.showInfoWindow(null); // the RoutePointInfo singleton's info window view must not stay on this test's map
    }

    private void searchPoints(SearchPointInfo.DataBean... points) {
        // Request code 1 with result code 12 is how the fragment takes a point search; the "data"
        // list may hold null entries, as the multi-point test passes, and a single point leads to
        // the circle marker while several lead to the multi-point profile.
        route.onActivityResult(1, 12, new Intent().putExtra("data", new ArrayList<>(Arrays.asList(points))));
    }

    /**
     * A search result with only latitude and longitude set; every other field keeps its default.
     */
    private static SearchPointInfo.DataBean point(double lat, double lng) {
        SearchPointInfo.DataBean bean = new SearchPointInfo.DataBean();
        bean.setLat(lat);
        bean.setLng(lng);
        return bean;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        await(done, 200);
    }

    /**
     * Stops as soon as done is true, otherwise after the given number of rounds; each round sleeps
     * 25 ms so background work can post, then runs all that is queued on the main looper. With 200
     * rounds the wait is at most about 5 seconds, and it never fails by itself: a timeout shows up
     * as a failing assertion afterwards.
     */
    private static void await(BooleanSupplier done, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /**
     * Idles the looper once, without sleeping, so only work already posted by the click runs;
     * replies from the network need await.
     */
    private void click(int id) {
        route.getView().findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Relies on the map view adding the shown info window as its last child, so showInfoWindow
     * must run before the child is read.
     */
    private View infoWindowOf(Marker marker) {
        marker.showInfoWindow();
        ViewGroup map = (ViewGroup) route.getView().findViewById(R.id.mapView);
        return map.getChildAt(map.getChildCount() - 1);
    }

    private void loadRoute() throws InterruptedException {
        // Result code -1 is Activity.RESULT_OK; "webpath" is the route address the route loader
        // fetches, and the two city names make up the title the route profile test checks.
        route.onActivityResult(1, -1, new Intent().putExtra("webpath", "http://weather.example/airline/airlinefromname?name=CA1501")
                .putExtra("startCityName", "北京").putExtra("endCityName", "上海"));
        // Waits for both the profile data and all four route items, since each arrives from its
        // own reply; 4 is the number of points in the served route.
        await(() -> route.routeLoader.profileData != null && route.routeLoader.routeItems != null
                && route.routeLoader.routeItems.size() == 4);
    }

    @Test
    public void pointInfoWindowOpensItsTimeProfileAndThenItsHimawari8Chart() throws Exception {
        searchPoints(point(39.9, 116.4));
        shadowOf(Looper.getMainLooper()).idle();
        // Clicking the circle marker's info window is what opens the time profile for the searched
        // point.
        infoWindowOf(route.layerController.getCircleMarker()).performClick();
        await(() -> route.pointCrossSectionView != null);
        assertTrue(route.crossSectionScrollView.getChildAt(0) instanceof PointCrossSectionTimeView);
        // The title holds the coordinates to two decimals and a time label that follows from the
        // pinned clock.
        assertEquals("39.90°N116.40°E 10日00时未来24小时剖面图", route.crossSectionTitle.getText().toString());
        // Checking the h8 radio button fetches that chart and shows it in timeProfilePopup.
        route.profileRadioGroup.check(R.id.rb_h8_profile);
        await(() -> route.timeProfilePopup != null);
        assertTrue(route.timeProfilePopup.isShowing());
    }

    @Test
    public void airportPopupOpensTheAirportTimeProfile() throws Exception {
        // idleFor moves the looper clock forward one second so work posted with a delay also runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // dangerous airports come on at first show
        route.aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(40.08, 116.58)));
        await(() -> false, 40);
        View map = route.getView().findViewById(R.id.mapView);
        // Down and up at the centre 50 ms apart make a tap on the airport the camera was just
        // moved to.
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, map.getWidth() / 2, map.getHeight() / 2, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, map.getWidth() / 2, map.getHeight() / 2, 0));
        await(() -> false, 40);
        // The tap opens a popup window; clicking its airport row opens that airport's time
        // profile.
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView().findViewById(R.id.rl_airport).performClick();
        await(() -> route.pointCrossSectionView != null);
        assertTrue(route.crossSectionScrollView.getChildAt(0) instanceof PointCrossSectionTimeView);
        assertEquals("首都24小时剖面图(40.08°N116.58°E)", route.crossSectionTitle.getText().toString());
    }

    @Test
    public void twoPointsDraggedOnTheMapShowTheirSpaceProfile() throws Exception {
        // Switches the map into two-point mode before the drag.
        click(R.id.iv_TwoPoint);
        View map = route.getView().findViewById(R.id.mapView);
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 100, 200, 0));
        // Holding the down for one looper second passes the long-press timeout; the move and up at
        // 1100 and 1200 ms then drag to the end point at (200, 250).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1)); // long press: the start point
        map.dispatchTouchEvent(MotionEvent.obtain(0, 1100, MotionEvent.ACTION_MOVE, 200, 250, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 1200, MotionEvent.ACTION_UP, 200, 250, 0));
        await(() -> route.multiPointCrossSectionView != null);
        assertTrue(route.crossSectionScrollView.getChildAt(0) instanceof MultiPointCrossSectionSpaceView);
        // pointSpaceParams "lat" holds comma-joined latitudes, so two parts mean the start and the
        // end point.
        assertEquals(2, route.pointSpaceParams.get("lat").split(",").length);
    }

    @Test
    public void multiPointSearchShowsItsSpaceProfileAndThenItsHimawari8Chart() throws Exception {
        // Three real points and two nulls; the profile must be built from the non-null points
        // alone.
        searchPoints(point(39.8, 116.47), point(34.52, 113.84), null, point(31.14, 121.8), null);
        await(() -> route.multiPointCrossSectionView != null);
        assertTrue(route.crossSectionScrollView.getChildAt(0) instanceof MultiPointCrossSectionSpaceView);
        route.profileRadioGroup.check(R.id.rb_h8_profile);
        await(() -> route.spaceProfilePopup != null);
        assertTrue(route.spaceProfilePopup.isShowing());
    }

    @Test
    public void himawari8SpaceChartNamesTheCloudOfEachPointWhenTwoShareALatitude() throws Exception {
        // Replaces the reply for this path before the request is made: four points where the
        // second and third share latitude 34.52, each with its own cloud fields CP, CT and CH.
        SettingsTest.serve("weather.example/himawari8l2/pointspacedata.json", "{\"status_code\":0,\"time\":\"202612100800\",\"data\":"
                + "{\"latlngs\":[\"39.8,116.47\",\"34.52,113.84\",\"34.52,118.0\",\"31.14,121.8\"],\"profiledatas\":[{\"CP\":3,"
                + "\"CT\":231.4,\"CH\":8.9},{\"CP\":5,\"CT\":245.0,\"CH\":6.2},{\"CP\":6,\"CT\":250.0,\"CH\":5.0},{\"CP\":1,\"CT\":268.7,\"CH\":2.4}]}}");
        // Runs the other test's steps and assertions, so the popup is showing when the chart is
        // read below.
        multiPointSearchShowsItsSpaceProfileAndThenItsHimawari8Chart();
        // the last point's cloud (卷云, CP 1) is drawn in its column
        assertTrue(drawnTexts(route.spaceProfilePopup.getContentView().findViewById(R.id.chartview)).contains("卷云"));
    }

    @Test
    public void himawari8TimeChartNamesTheCloudOfEachTimeWhenTwoShareAClockTime() throws Exception {
        // Three times keyed as day, hour and minute: the 9th and the 10th at 08:00 both have CP 1,
        // and the 20:00 time in between has CP 7.
        SettingsTest.serve("weather.example/himawari8l2/pointtimedata.json", "{\"status_code\":0,\"data\":{\"090800\":{\"CT\":246.0,"
                + "\"CH\":5.5,\"CP\":1},\"092000\":{\"CT\":247.0,\"CH\":5.5,\"CP\":7},\"100800\":{\"CT\":248.0,\"CH\":5.5,\"CP\":1}}}");
        pointInfoWindowOpensItsTimeProfileAndThenItsHimawari8Chart();
        // 08:00 on the 9th and on the 10th share a label: both columns show 卷云
        List<String> texts = drawnTexts(route.timeProfilePopup.getContentView().findViewById(R.id.chartview));
        // Exactly two: the two 08:00 columns; the CP 7 column must not add a third.
        assertEquals(2, Collections.frequency(texts, "卷云"));
    }

    /** The texts a view draws. */
    private static List<String> drawnTexts(View view) {
        final List<String> texts = new ArrayList<>();
        // The canvas overrides only drawText(String, float, float, Paint), so text drawn through
        // other overloads is not recorded; the view must already be laid out, since createBitmap
        // throws for a zero width or height.
        view.draw(new Canvas(Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888)) {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                texts.add(text);
            }
        });
        return texts;
    }

    @Test
    public void routeCrossSectionButtonShowsTheRouteProfileAndATapClosesIt() throws Exception {
        loadRoute();
        // The route profile button needs the route loaded first; it puts a RouteCrossSectionView
        // into the scroll view.
        click(R.id.areaCS);
        assertTrue(route.crossSectionScrollView.getChildAt(0) instanceof RouteCrossSectionView);
        assertEquals("北京-上海航线空间剖面图", route.crossSectionTitle.getText().toString());
        // Down and up 9 ms apart at (10, 10) make a tap on the profile, which hides the whole
        // crossSectionScroll.
        route.routeCrossSectionView.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 10, 10, 0));
        route.routeCrossSectionView.dispatchTouchEvent(MotionEvent.obtain(0, 9, MotionEvent.ACTION_UP, 10, 10, 0));
        assertEquals(View.GONE, route.crossSectionScroll.getVisibility());
    }

    @Test
    public void routePointMarkerShowsItsWeather() throws Exception {
        loadRoute();
        // Index 3 is the last of the four route points; its info window shows that point's
        // coordinates and time label.
        View info = infoWindowOf(route.routeLoader.routeItems.get(3).getRouteMarker());
        assertEquals("31.14°N  121.80°E", ((TextView) info.findViewById(R.id.lonLat)).getText().toString());
        assertEquals("10日12时 +012", ((TextView) info.findViewById(R.id.routePointNum)).getText().toString());
    }

    @Test
    public void typhoonListShowsATrackWithItsPopupAndRaisesTheAlert() throws Exception {
        click(R.id.areaTYPH);
        await(() -> route.typhoonAdapter != null);
        assertEquals("2623艾莎尼 中国 新", typhoonRow(0));
        // Each item click toggles one track, so two clicks on row 0 leave it shown once more and
        // the row text changes as the assertion after the idle checks.
        for (int i = 0; i < 2; i++) { // every track is shown at first: hide it, then show it again
            // getView with a null convertView builds a fresh row to pass as the clicked view;
            // position and id are both 0.
            route.typhoonList.performItemClick(route.typhoonList.getAdapter().getView(0, null, route.typhoonList), 0, 0);
        }
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2623艾莎尼 中国", typhoonRow(0));
        assertEquals(View.VISIBLE, route.getView().findViewById(R.id.iv_typhoon_alert).getVisibility());
        // The projection turns the point into map view pixels so the tap lands on that marker.
        Point p = route.aMap.getProjection().toScreenLocation(new LatLng(12.9, 135.2)); // its latest observed point
        View map = route.getView().findViewById(R.id.mapView);
        map.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
        map.dispatchTouchEvent(MotionEvent.obtain(0, 50, MotionEvent.ACTION_UP, p.x, p.y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        ViewGroup mapGroup = (ViewGroup) map;
        // As in infoWindowOf, the popup is taken to be the map view's last child.
        View popup = mapGroup.getChildAt(mapGroup.getChildCount() - 1);
        assertEquals("998百帕", ((TextView) popup.findViewById(R.id.tv_typhoon_centerslp)).getText().toString());
    }

    private String typhoonRow(int i) {
        return ((TextView) route.typhoonList.getAdapter().getView(i, null, route.typhoonList).findViewById(R.id.tv_typhoon)).getText().toString();
    }

    @Test
    public void volcanoPickedFromTheListDrawsEachAshAreaOnItsOwn() throws Exception {
        click(R.id.areaVOLCANO);
        await(() -> route.volcanoAdapter != null);
        // No view is passed; position and id 1 pick the second volcano in the list.
        route.volcanoList.performItemClick(null, 1, 1);
        shadowOf(Looper.getMainLooper()).idle();
        View map = route.getView().findViewById(R.id.mapView);
        // The map is drawn into a bitmap of its own size so pixels can be read at projected
        // points.
        Bitmap shot = Bitmap.createBitmap(map.getWidth(), map.getHeight(), Bitmap.Config.ARGB_8888);
        map.draw(new Canvas(shot));
        // inside the second observed area, and between the two areas (covered only if their vertices were merged)
        assertNotEquals(0, alphaAt(shot, new LatLng(28.45, 130.6)));
        // Alpha 0 means nothing was painted there, so the two ash areas are drawn as separate
        // shapes.
        assertEquals(0, alphaAt(shot, new LatLng(29.2, 130.45)));
        assertEquals("SUWANOSEJIMA", ((TextView) infoWindowOf(route.volcanoLoader.getMarker())
                .findViewById(R.id.tv_volcano_name)).getText().toString());
    }

    private int alphaAt(Bitmap shot, LatLng latLng) {
        Point p = route.aMap.getProjection().toScreenLocation(latLng);
        // getPixel returns packed ARGB; the unsigned shift by 24 leaves the alpha byte as 0 to
        // 255, where a signed shift would give -1 for an opaque pixel.
        return shot.getPixel(p.x, p.y) >>> 24;
    }

    @Test
    public void screenshotButtonSharesTheSavedPicture() throws Exception {
        // Write permission and a mounted storage state are set before the click so the screenshot
        // can be saved.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE);
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        click(R.id.btn_screen_shot);
        // The started activity is a chooser; the share intent it wraps sits under EXTRA_INTENT,
        // and the picture's URI under EXTRA_STREAM.
        Intent share = shadowOf(main).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        // The URI comes from the app's FileProvider authority, with its path under the screenshot
        // folder.
        assertEquals("com.example.testandroid.androidapp.fileprovider", uri.getAuthority());
        assertTrue(uri.getPath().startsWith("/screenshot/screenshot_"));
    }
}
