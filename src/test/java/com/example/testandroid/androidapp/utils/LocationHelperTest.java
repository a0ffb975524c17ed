/*
 * Checks LocationHelper with Robolectric's LocationManager shadow. An anonymous BaseFragment
 * records each callback as "lat,lng,found". With the network provider on, a simulated fix must be
 * passed through with found true. With it off, a fixed fallback with found false must be reported.
 */
package com.example.testandroid.androidapp.utils;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;

import com.example.testandroid.androidapp.BaseFragment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class LocationHelperTest {
    private final Context app = RuntimeEnvironment.getApplication();
    private final LocationManager manager = (LocationManager) app.getSystemService(Context.LOCATION_SERVICE);
    /**
     * Set only by onLocationChanged, so it stays null if no callback comes.
     */
    private String located;

    private void locate() {
        new LocationHelper(app, new BaseFragment() {
            @Override
            public void onLocationChanged(double lat, double lng, boolean found) {
                located = lat + "," + lng + "," + found;
            }
        }).startLocation();
    }

    @Test
    public void deliversTheDevicesFix() {
        // The provider has to be enabled before startLocation, which is what makes the helper
        // listen for the simulated fix.
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, true);
        locate();
        Location fix = new Location(LocationManager.NETWORK_PROVIDER);
        fix.setLatitude(31.23);
        fix.setLongitude(121.47);
        // Pushes the fix to registered listeners. The idle then delivers anything posted to the
        // main looper.
        shadowOf(manager).simulateLocation(fix);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("31.23,121.47,true", located);
    }

    @Test
    public void fallsBackToBeijingWhenLocatingFails() {
        shadowOf(manager).setProviderEnabled(LocationManager.NETWORK_PROVIDER, false);
        locate();
        shadowOf(Looper.getMainLooper()).idle();
        // With the provider disabled, the expected result is 39.9, 116.28 with found false.
        assertEquals("39.9,116.28,false", located);
    }
}
