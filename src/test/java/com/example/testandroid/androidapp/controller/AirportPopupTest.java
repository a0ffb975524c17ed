/*
 * Checks the popup shown when an airport marker is tapped on the route map. A
 * DangerousAirportDrawer is attached to a real MapView inside a plain activity. The drawer fetches
 * index levels from the server, and the tap is retried until the popup exists. The test then reads
 * the airport name, visibility text and runway list sizes from its two pages.
 */
package com.example.testandroid.androidapp.controller;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.example.testandroid.androidapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class AirportPopupTest {

    /** 航路图上点危险天气机场：弹出实况/预报页与跑道页 */
    @Test
    public void tappedAirportShowsInfoAndRunwayPages() throws Exception {
        // There is no class-level setup here, so the server is started inside the test before the
        // drawer requests anything.
        WeatherServer.start();
        Activity activity = Robolectric.setupActivity(Activity.class);
        RelativeLayout parent = new RelativeLayout(activity);
        activity.setContentView(parent);
        MapView mapView = new MapView(activity);
        // The drawer gets the map and the RelativeLayout that is the activity's content view.
        DangerousAirportDrawer drawer = new DangerousAirportDrawer(activity, mapView.getMap(), parent);
        // The popup can only be filled once this asynchronous request has returned.
        drawer.requestIndexLevels();
        // The marker position 40.08, 116.58 is what the test expects to resolve to the airport
        // named 首都.
        Marker tapped = mapView.getMap().addMarker(new MarkerOptions().position(new LatLng(40.08, 116.58)));
        // selectMarker is repeated while selectedData stays null, so a tap made before the levels
        // arrived is retried. The loop ends once popupWindow is created, or after about 5 seconds.
        for (int i = 0; i < 250 && drawer.popupWindow == null; i++) {
            if (drawer.selectedData == null) drawer.selectMarker(tapped);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(drawer.popupWindow.isShowing());
        assertEquals("首都", ((TextView) drawer.popupLayout.findViewById(R.id.tv_airport_name)).getText().toString());

        // Page 0 holds the observation and forecast views, and page 1 holds the landing and
        // take-off runway lists.
        View info = drawer.pages.get(0), runway = drawer.pages.get(1);
        assertEquals("能见度：1500米", ((TextView) info.findViewById(R.id.tv_vis)).getText().toString());
        assertEquals(1, ((ListView) runway.findViewById(R.id.lv_airport_land)).getAdapter().getCount());
        assertEquals(1, ((ListView) runway.findViewById(R.id.lv_airport_take_off)).getAdapter().getCount());
    }
}
