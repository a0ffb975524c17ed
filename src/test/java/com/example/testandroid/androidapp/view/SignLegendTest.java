/*
 * Checks SignView legends in SignActivity: their label and value range come from the server, from
 * data kept after an earlier load, or from a built-in scale. Each check launches the activity and
 * waits until the legend text is set. Starting the server on an empty directory makes the request
 * fail, and the default server is restarted before the assertions.
 */
package com.example.testandroid.androidapp.view;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.SignActivity;

import java.nio.file.Files;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class SignLegendTest {

    /**
     * Waits up to about 5 seconds for text. A null text after the loop means the legend was never
     * filled.
     */
    private static SignView legend(int id) throws Exception {
        SignView view = (SignView) Robolectric.setupActivity(SignActivity.class).findViewById(id);
        for (int i = 0; i < 250 && view.text == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        return view;
    }

    /** 航路页 areaLegend 打开图例：色标取自服务器，再次打开时取自缓存 */
    @Test
    public void colourScaleFromServerThenFromCache() throws Exception {
        WeatherServer.start();
        SignView first = legend(R.id.sv_PR);
        assertEquals("海平面气压(百帕)", first.text);
        assertEquals(1028f, first.maxValue, 0f);

        // The second launch runs with an empty server, so its range must come from data stored by
        // the first load. That makes the order of the two launches matter.
        WeatherServer.start(Files.createTempDirectory("empty").toString());
        SignView second = legend(R.id.sv_PR);
        WeatherServer.start();
        // The stored pressure scale gives 1000 to 1028.
        assertEquals(1000f, second.minValue, 0f);
        assertEquals(1028f, second.maxValue, 0f);
    }

    /** 服务器不可用且无缓存时，图例用内置色标 */
    @Test
    public void builtInScaleWhenTheRequestFails() throws Exception {
        WeatherServer.start(Files.createTempDirectory("empty").toString());
        // The 200 hPa height legend has no earlier load in this test and the request fails, so it
        // falls back to the built-in scale with a maximum of 13160.
        SignView legend = legend(R.id.sv_HH_200);
        WeatherServer.start();
        assertEquals("200百帕等高线(米)", legend.text);
        assertEquals(13160f, legend.maxValue, 0f);
    }
}
