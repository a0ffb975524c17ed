/*
 * Walks the route search screens from the route tab: it opens RouteSerchActivity, drives its pages
 * and the picker activities they start, then checks the route tab's title and loaded data.
 * Activities started under Robolectric are only recorded, so next builds the activity from the
 * recorded intent and returnTo hands a finished activity's result code and intent back to the
 * caller. Each step of a search therefore runs as click, next, act, then returnTo, in that order.
 * The server is started once for the class; the clock is not pinned here, and settle always waits
 * its full second.
 */
package com.example.testandroid.androidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.model.LatLng;
import com.example.testandroid.androidapp.data.LandingPointData;
import com.example.testandroid.androidapp.data.SearchPointInfo;

import org.afinal.simplecache.ACache;
import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import server.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class RouteSearchTest {
    private FragmentControlActivity main;
    private FragmentRoute route;

    /**
     * Started once before all tests; each test's setup reuses it.
     */
    @BeforeClass
    public static void startServer() throws Exception {
        WeatherServer.start();
    }

    @Before
    public void openRouteTab() throws Exception {
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_PHONE_STATE, Manifest.permission.ACCESS_FINE_LOCATION);
        main = Robolectric.buildActivity(FragmentControlActivity.class).setup().get();
        settle();
        main.findViewById(R.id.ib_main_route).performClick();
        settle();
        route = (FragmentRoute) main.getSupportFragmentManager().findFragmentById(R.id.fragement_route);
    }

    @After
    public void hideInfoWindow() {
        route.aMap.showInfoWindow(null); // the RoutePointInfo singleton's info window view must not stay on this test's map
    }

    private static void settle() throws InterruptedException {
        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    private static <T extends Activity> T next(Activity from, Class<T> type) {
        // getNextStartedActivity takes the next recorded intent off the queue, so each call must
        // follow the click that started that activity.
        return Robolectric.buildActivity(type, shadowOf(from).getNextStartedActivity()).setup().get();
    }

    private static void returnTo(Activity to, Activity from) throws InterruptedException {
        // Passing the started intent lets Robolectric find the request code the caller used, so
        // the caller's onActivityResult gets the right code.
        shadowOf(to).receiveResult(from.getIntent(), shadowOf(from).getResultCode(), shadowOf(from).getResultIntent());
        settle();
    }

    private RouteSerchActivity openSearch() throws InterruptedException {
        main.findViewById(R.id.ll_route).performClick();
        RouteSerchActivity search = next(main, RouteSerchActivity.class);
        settle();
        return search;
    }

    private static View page(RouteSerchActivity search, int index) {
        // By its use here, page 0 is waypoints, page 1 regions and page 2 latitude and longitude.
        return search.fragments.get(index).getView();
    }

    private static void pick(AdapterView<?> list, int position) throws InterruptedException {
        // No view is passed; the position doubles as the id.
        list.performItemClick(null, position, position);
        settle();
    }

    private String title() {
        return route.routeResultText.getText().toString();
    }

    @Test
    public void flightNumberDrawsTheRouteWithItsPointMarkers() throws Exception {
        RouteSerchActivity search = openSearch();
        search.findViewById(R.id.rb_flight).performClick();
        ((EditText) search.findViewById(R.id.planeNumedit)).setText("CA1501");
        search.findViewById(R.id.routesearch_button).performClick();
        returnTo(main, search);

        assertEquals("北京-上海", title());
        assertEquals(4, route.routeLoader.routePoints.size());
        // The first route point and the first marker must lie at the same place.
        assertEquals(route.routeLoader.routePoints.get(0).getLatLng(), route.routeLoader.routeItems.get(0).getRouteMarker().getPosition());
    }

    @Test
    public void cityPairListsAirlinesAndTheChosenFlightIsDrawn() throws Exception {
        RouteSerchActivity search = openSearch();
        search.findViewById(R.id.rb_landing_point).performClick();
        search.findViewById(R.id.startcityedit).performClick();
        SelectCityActivity select = next(search, SelectCityActivity.class);
        ((EditText) select.findViewById(R.id.select_city_et)).setText("广州");
        // Row 1 of the list filtered by the typed name is chosen.
        pick((AdapterView<?>) select.findViewById(R.id.select_city_list), 1);
        returnTo(search, select);
        assertEquals("广州", ((EditText) search.findViewById(R.id.startcityedit)).getText().toString());

        search.findViewById(R.id.routesearch_button).performClick();
        settle();
        StartEndCitySerchResultActivity flights = next(search, StartEndCitySerchResultActivity.class);
        AdapterView<?> list = (AdapterView<?>) flights.findViewById(R.id.list);
        // Three airlines are listed for the city pair; row 1 is chosen.
        assertEquals(3, list.getAdapter().getCount());
        pick(list, 1);
        returnTo(search, flights);
        returnTo(main, search);

        assertEquals("广州-上海", title());
        assertEquals(4, route.routeLoader.routePoints.size());
    }

    /** The first waypoint row: searched by name, the first answer chosen. */
    private void searchWaypointVYK(RouteSerchActivity search, View waypoints) throws InterruptedException {
        waypoints.findViewById(R.id.et_route_point).performClick();
        // Tapping the row's point field opens the point search screen.
        Activity edit = next(search, com.example.testandroid.androidapp.route.AddSearchPointEdit.class);
        ((EditText) edit.findViewById(R.id.search_cityInput)).setText("VYK");
        // Settles after typing so the search reply can fill the list.
        settle();
        pick((AdapterView<?>) edit.findViewById(R.id.slideCutListView), 0);
        returnTo(search, edit);
    }

    @Test
    public void oneWaypointOpensThePointLayer() throws Exception {
        RouteSerchActivity search = openSearch();
        View waypoints = page(search, 0);
        searchWaypointVYK(search, waypoints);
        assertEquals("VYK", ((EditText) waypoints.findViewById(R.id.et_route_point)).getText().toString());
        waypoints.findViewById(R.id.btn_single_point_search).performClick();
        returnTo(main, search);

        assertEquals("VYK", title());
        LatLng point = route.layerController.getCircleMarker().getPosition();
        assertEquals(37.51, point.latitude, 1e-6);
        assertEquals(117.75, point.longitude, 1e-6);
    }

    @Test
    public void aWaypointOfTheRouteIsSwipedAway() throws Exception {
        RouteSerchActivity search = openSearch();
        View waypoints = page(search, 0);
        searchWaypointVYK(search, waypoints);
        // a second row: its search lists the waypoints of the first point's route (A461)
        waypoints.findViewById(R.id.ll_add).performClick();
        ViewGroup rows = (ViewGroup) waypoints.findViewById(R.id.ll_add_route_content);
        rows.getChildAt(1).findViewById(R.id.et_route_point).performClick();
        Activity edit = next(search, com.example.testandroid.androidapp.route.AddSearchPointEdit.class);
        settle();
        ListView list = (ListView) edit.findViewById(R.id.slideCutListView);
        assertEquals("[VYK, SHX, PIKAS]", shown(list));

        // Row 1 is the middle waypoint, the one the swipe removes.
        View row = list.getChildAt(1);
        // The swipe starts a quarter of the way across, at the row's vertical middle, and moves
        // right in two steps to three quarters over 90 ms.
        float y = row.getTop() + row.getHeight() / 2f, x = list.getWidth() / 4f;
        long t = SystemClock.uptimeMillis();
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 30, MotionEvent.ACTION_MOVE, x + list.getWidth() / 4f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 60, MotionEvent.ACTION_MOVE, x + list.getWidth() / 2f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 90, MotionEvent.ACTION_UP, x + list.getWidth() / 2f, y, 0));
        // A looper second lets the delayed work after the swipe finish before the rows are read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("[VYK, PIKAS]", shown(list));
    }

    /** The names in the rows the list shows. */
    private static String shown(ListView list) {
        List<String> names = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_point_name)).getText().toString());
        }
        return names.toString();
    }

    @Test
    public void regionsChosenForTwoRowsOpenTheMultiPointProfile() throws Exception {
        RouteSerchActivity search = openSearch();
        View cities = page(search, 1);
        ViewGroup rows = (ViewGroup) cities.findViewById(R.id.ll_add_route_content);
        cities.findViewById(R.id.ll_add).performClick();
        String[] chosen = new String[2];
        for (int row = 0; row < 2; row++) {
            rows.getChildAt(row).findViewById(R.id.et_route_point).performClick();
            Activity region = next(search, com.example.testandroid.androidapp.activity.RegionSelectActivity.class);
            settle();
            AdapterView<?> list = (AdapterView<?>) region.findViewById(R.id.lv_region);
            // A different region is opened for each row, then entry 0 of the list that appears is
            // picked; its name is recorded first.
            pick(list, row == 0 ? 2 : 8);
            chosen[row] = (String) list.getAdapter().getItem(0);
            pick(list, 0);
            returnTo(search, region);
        }
        assertEquals("石家庄市", chosen[0]);
        assertEquals("上海城区", ((EditText) rows.getChildAt(1).findViewById(R.id.et_route_point)).getText().toString());
        cities.findViewById(R.id.routesearch_button).performClick();
        returnTo(main, search);

        assertEquals("多点数据查询", title());
        assertEquals(View.VISIBLE, main.findViewById(R.id.ll_cs).getVisibility());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void latLngRowsGiveEachPointOnceAfterARowIsRemoved() throws Exception {
        RouteSerchActivity search = openSearch();
        View latlng = page(search, 2);
        ViewGroup rows = (ViewGroup) latlng.findViewById(R.id.ll_add_route_content);
        // Five rows with latitudes 30 to 34 and longitude 110; row 0 exists already, the others
        // are added.
        for (int row = 0; row < 5; row++) {
            if (row > 0) {
                latlng.findViewById(R.id.ll_add).performClick();
            }
            type(rows.getChildAt(row), 30 + row);
        }
        // The first search saves all five points to the history.
        latlng.findViewById(R.id.routesearch_button).performClick();
        // Removing row 1 (latitude 31) leaves four rows, so the row added next sits at index 4 and
        // gets 35.
        rows.getChildAt(1).findViewById(R.id.iv_remove).performClick();
        latlng.findViewById(R.id.ll_add).performClick();
        type(rows.getChildAt(4), 35);
        latlng.findViewById(R.id.routesearch_button).performClick();

        List<Double> lats = new ArrayList<>();
        // The result list may hold null entries; they are skipped.
        for (SearchPointInfo.DataBean point : (List<SearchPointInfo.DataBean>) shadowOf(search).getResultIntent().getSerializableExtra("data")) {
            if (point != null) {
                lats.add(point.getLat());
            }
        }
        // 31 is gone and 35 comes last, each point once.
        assertEquals(java.util.Arrays.asList(30.0, 32.0, 33.0, 34.0, 35.0), lats);
        // 历史记录里的第一次查询保持原样
        List<List<SearchPointInfo.DataBean>> history = ((LandingPointData) ACache.get(search).getAsObject("latlngpoint")).allDatas;
        // The newest search is at index 0, so index 1 is the first search, which still holds 31 as
        // its second point.
        assertEquals(31.0, history.get(1).get(1).getLat(), 0);
    }

    @Test
    public void aLatLngSearchJoinsTheHistoryShownBesideIt() throws Exception {
        // Two rounds; each search adds one history entry, so the count is 1 and then 2.
        for (int lat = 30; lat <= 31; lat++) {
            RouteSerchActivity search = openSearch();
            View latlng = page(search, 2);
            type(latlng, lat);
            latlng.findViewById(R.id.btn_single_point_search).performClick();
            AdapterView<?> history = (AdapterView<?>) latlng.findViewById(R.id.lv_history);
            // as the search closes its keyboard goes and the list moves: laid out again without a new measure
            history.layout(history.getLeft(), history.getTop() + 1, history.getRight(), history.getBottom() + 1);
            assertEquals(lat - 29, history.getCount());
            returnTo(main, search);
        }
    }

    /**
     * Types the latitude, with the longitude always 110.
     */
    private static void type(View row, int lat) {
        ((EditText) row.findViewById(R.id.et_route_lat)).setText(String.valueOf(lat));
        ((EditText) row.findViewById(R.id.et_route_lng)).setText("110");
    }

    @Test
    public void historiesAreKeptAndClearedAndTheMapIsCleared() throws Exception {
        RouteSerchActivity search = openSearch();
        // A flight search, then a latitude and longitude search, each saved to its own history.
        search.findViewById(R.id.rb_flight).performClick();
        ((EditText) search.findViewById(R.id.planeNumedit)).setText("MU5101");
        search.findViewById(R.id.routesearch_button).performClick();
        returnTo(main, search);
        search = openSearch();
        View latlng = page(search, 2);
        ((EditText) latlng.findViewById(R.id.et_route_lat)).setText("39.9");
        ((EditText) latlng.findViewById(R.id.et_route_lng)).setText("116.4");
        latlng.findViewById(R.id.btn_single_point_search).performClick();
        returnTo(main, search);

        search = openSearch();
        latlng = page(search, 2);
        // Only the latitude and longitude search is in this page's history.
        assertEquals(1, ((AdapterView<?>) latlng.findViewById(R.id.lv_history)).getAdapter().getCount());
        latlng.findViewById(R.id.tv_clear_history).performClick();
        // The clear asks for confirmation; its positive button empties and hides the list.
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertEquals(View.GONE, latlng.findViewById(R.id.lv_history).getVisibility());
        search.findViewById(R.id.rb_flight).performClick();
        AdapterView<?> flights = (AdapterView<?>) search.findViewById(R.id.lv_history);
        // Clearing one history leaves the flight history, and the flight field is filled with the
        // last number searched.
        assertEquals(1, flights.getAdapter().getCount());
        assertEquals("MU5101", ((EditText) search.findViewById(R.id.planeNumedit)).getText().toString());
        search.findViewById(R.id.tv_clear_history).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.positiveButton).performClick();
        assertEquals(View.GONE, flights.getVisibility());

        // Clearing the route resets the title and drops the route loader.
        main.findViewById(R.id.clearRoute).performClick();
        assertEquals("请选择航线或位置", title());
        assertNull(route.routeLoader);
    }
}
