/*
 * Checks that text typed into the row's latitude and longitude fields shows up on the row straight
 * away, and that the search button rejects a latitude of 95 with a toast and no callback. It then
 * checks that the listener gets both values once the latitude is changed to 39.9.
 */
package com.example.testandroid.androidapp.view;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.widget.EditText;

import com.example.testandroid.androidapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SinglePointLatlngSearchTest {
    /**
     * Written only by onSearch, so it stays null until a search is accepted; the first click's
     * assertion relies on that.
     */
    private String searched;

    @Test
    public void typedLatLngReachesTheRowAndOutOfRangeLatitudeIsRejected() {
        SinglePointLatlngSearch row = new SinglePointLatlngSearch(RuntimeEnvironment.getApplication());
        row.setOnClickView(new LatlngSearchListener() {
            @Override
            public void onSearch(String lat, String lng) {
                searched = lat + "," + lng;
            }

            @Override
            public void onSearchClick() {
            }
        });
        ((EditText) row.findViewById(R.id.et_route_lat)).setText(" 95 ");
        ((EditText) row.findViewById(R.id.et_route_lng)).setText("116.4");
        // The field held " 95 " with spaces, so the row trims what it stores.
        assertEquals("95", row.latitude);
        assertEquals("116.4", row.longitude);

        row.findViewById(R.id.btn_single_point_search).performClick();
        assertNull(searched);
        assertEquals("纬度范围不正确", ShadowToast.getTextOfLatestToast());

        ((EditText) row.findViewById(R.id.et_route_lat)).setText("39.9");
        row.findViewById(R.id.btn_single_point_search).performClick();
        // With the latitude now 39.9 the same click passes the check, and the listener joins the
        // two values as lat,lng.
        assertEquals("39.9,116.4", searched);
    }
}
