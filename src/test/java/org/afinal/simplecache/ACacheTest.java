package org.afinal.simplecache;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.graphics.Bitmap;
import android.graphics.Color;

import com.example.testandroid.androidapp.data.Flight;

import java.util.Arrays;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ACacheTest {
    private final ACache cache = ACache.get(RuntimeEnvironment.getApplication());

    @Test
    public void storedValuesComeBack() {
        Flight flight = new Flight();
        flight.setFlightNum(Arrays.asList("CA1501", "MU5101"));
        Bitmap bitmap = Bitmap.createBitmap(3, 2, Bitmap.Config.ARGB_8888);
        bitmap.setPixel(1, 1, Color.RED);
        cache.put("flight", flight);
        cache.put("http://weather1.example/isolineattr/color?elem=TT&level=0850", "{\"colors\":[1,2]}", 3600);
        cache.put("frame", bitmap, 3600);

        assertEquals(flight.getFlightNum(), ((Flight) ACache.get(RuntimeEnvironment.getApplication()).getAsObject("flight")).getFlightNum());
        assertEquals("{\"colors\":[1,2]}", cache.getAsString("http://weather1.example/isolineattr/color?elem=TT&level=0850"));
        Bitmap read = cache.getAsBitmap("frame");
        assertEquals(3, read.getWidth());
        assertEquals(Color.RED, read.getPixel(1, 1));
        assertNull(cache.getAsString("never stored"));
    }

    @Test
    public void clearedOrExpiredValuesReadAsMissing() throws InterruptedException {
        cache.put("routepoint", "kept");
        cache.put("latest", "short", 1);
        Thread.sleep(1100);
        assertNull(cache.getAsString("latest"));
        assertEquals("kept", cache.getAsString("routepoint"));
        cache.clear();
        assertNull(cache.getAsString("routepoint"));
    }
}
