/*
 * Tests RadarOverlayManager loading PM2.5 frames onto a MapView2, with a SeekBar and TextView for
 * the frame time. Each test sets up a map, clears the manager's layer and waits for either a layer
 * or a toast. The manager comes from getInstance, so calls go to whatever instance that returns
 * rather than a new one per test.
 */
package com.example.testandroid.androidapp.isolineOrAreaView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.testandroid.androidapp.globe.MapView2;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import server.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class RadarOverlayManagerTest {
    private final Context context = RuntimeEnvironment.getApplication();
    private final SeekBar seekBar = new SeekBar(context);
    private final TextView timeText = new TextView(context);

    /**
     * Builds a fresh 400x400 map per call and hands it, with the shared seekBar and timeText, to
     * the manager.
     */
    private RadarOverlayManager init() throws InterruptedException {
        MapView2 map = new MapView2(context);
        // A Handler with no handleMessage override, so anything the map sends is dropped.
        map.setSendHandler(new Handler(Looper.getMainLooper()));
        map.layout(0, 0, 400, 400);
        RadarOverlayManager manager = RadarOverlayManager.getInstance(context);
        // Clearing the layer first means the wait loop starts with getLayer() null, so a layer
        // left over cannot end the wait early.
        manager.removeLayer();
        manager.init(map, seekBar, timeText);
        // Stops at whichever comes first, a layer or a toast, with a limit of about 5 seconds.
        for (int i = 0; i < 250 && manager.getLayer() == null && ShadowToast.getTextOfLatestToast() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return manager;
    }

    @Test
    public void pm25FramesAreDrapedOnTheGlobe() throws Exception {
        WeatherServer.start();
        RadarOverlayManager manager = init();
        assertNotNull(manager.getLayer());
        // A maximum of 3 gives seek positions 0 to 3.
        assertEquals(3, seekBar.getMax());
        assertEquals("10日07时", timeText.getText().toString());
    }

    @Test
    public void noPm25DataShowsToast() throws Exception {
        // Starts the server on an empty temporary directory, so the PM2.5 request finds no data.
        // The default server is restarted before the assertion so that later tests are not
        // affected.
        WeatherServer.start(Files.createTempDirectory("empty").toString());
        init();
        WeatherServer.start();
        assertEquals("暂无PM2.5信息", ShadowToast.getTextOfLatestToast());
    }
}
