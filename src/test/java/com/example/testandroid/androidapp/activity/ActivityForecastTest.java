/*
 * Opens the forecast chart screen for a fixed station against a server whose forecast is issued
 * now. It waits for the data, then drives the element buttons and the back button. Robolectric
 * gives SurfaceView no real surface, so the LiveSurfaceView shadow, registered through @Config,
 * supplies a holder that draws into an off-screen bitmap and counts posted frames in a static
 * counter. The test reads that counter before and after a wait to confirm the background animates.
 * Surface callbacks are fired by hand after the data arrives and torn down at the end, and the
 * sample data is restored after the class.
 */
package com.example.testandroid.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.TextView;

import com.example.testandroid.androidapp.ForecastFragmentTest;
import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.data.StationTransmit;

import java.util.Arrays;
import java.util.concurrent.atomic.AtomicInteger;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowSurfaceView;

import server.WeatherServer;

/** 预报图表界面（WeatherActivity 的曲线按钮打开）：要素单选、逐时与逐日图表、按实况天气的动画背景 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = ActivityForecastTest.LiveSurfaceView.class)
public class ActivityForecastTest {

    /** Robolectric 不提供 Surface：给 SurfaceView 一块可画的画布，并数出提交的帧 */
    @Implements(SurfaceView.class)
    public static class LiveSurfaceView extends ShadowSurfaceView {
        /**
         * Static so the test can read it without reaching the shadow instance. Nothing resets it,
         * so readings must be compared with an earlier snapshot rather than with zero.
         */
        static final AtomicInteger frames = new AtomicInteger();
        private final FakeSurfaceHolder holder = new FakeSurfaceHolder() {
            // One 480x800 bitmap backs every frame; each lockCanvas wraps it in a new Canvas.
            final Bitmap surface = Bitmap.createBitmap(480, 800, Bitmap.Config.ARGB_8888);

            @Override
            public Canvas lockCanvas() {
                return new Canvas(surface);
            }

            @Override
            public void unlockCanvasAndPost(Canvas canvas) {
                // Each post counts as one frame; the bitmap is never shown anywhere.
                frames.incrementAndGet();
            }
        };

        @Implementation
        @Override
        protected SurfaceHolder getHolder() {
            // Returns the same holder every time, so the callbacks the view registers on it can be
            // found and invoked by the test.
            return holder;
        }
    }

    @BeforeClass
    public static void startServer() throws Exception {
        // Serves the forecast replies prepared by ForecastFragmentTest once for every test in the
        // class.
        ForecastFragmentTest.serveForecastIssuedNow();
    }

    @AfterClass
    public static void sampleData() throws Exception {
        // Restores the sample data for test classes that run afterwards.
        WeatherServer.start();
    }

    @Test
    public void elementsChartsAndAnimatedBackground() throws Exception {
        StationTransmit station = new StationTransmit();
        station.cityName = "北京";
        station.stationCode = "54511";
        station.lat = 39.8;
        station.lng = 116.47;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ActivityForecast.class).putExtra("stationT", station);
        final ActivityForecast forecast = Robolectric.buildActivity(ActivityForecast.class, intent).setup().get();
        // All four fields are filled asynchronously, so the test waits until none is null before
        // creating the surface.
        ForecastFragmentTest.waitFor(() -> forecast.dayForecastList != null && forecast.valueNumbers != null && forecast.wwValues != null && forecast.errorText != null);
        SurfaceHolder holder = ((SurfaceView) forecast.findViewById(R.id.ssv_forecast)).getHolder();
        for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) {
            callback.surfaceCreated(holder); // 窗口的 Surface 在数据之后才建好
        }
        View hourChart = forecast.findViewById(R.id.hourFCchat), rainChart = forecast.findViewById(R.id.rn_bar_chart);
        assertEquals("北京", ((TextView) forecast.findViewById(R.id.curCityForecast)).getText().toString());
        // The hourly chart starts on temperature values taken from the served forecast.
        assertEquals(Arrays.asList(2.0, 6.2, 8.0, 6.2, 2.0, -2.2, -4.0, -2.2), forecast.valueNumbers);
        assertEquals(View.VISIBLE, hourChart.getVisibility());
        assertEquals(View.INVISIBLE, rainChart.getVisibility());
        assertEquals(View.VISIBLE, forecast.findViewById(R.id.dayFCchat).getVisibility());

        // 实况“多云”：多云背景上的云层按帧移动
        assertEquals("多云", forecast.errorText);
        // Snapshot of the shared frame counter. More than three frames beyond it shows the
        // background keeps redrawing.
        final int frames = LiveSurfaceView.frames.get();
        ForecastFragmentTest.waitFor(() -> LiveSurfaceView.frames.get() > frames + 3);
        assertTrue(LiveSurfaceView.frames.get() > frames + 3);

        // The rain button swaps the hourly chart for the bar chart. Idling runs the posted UI work
        // before visibility is checked.
        forecast.findViewById(R.id.RNButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, rainChart.getVisibility());
        assertEquals(View.INVISIBLE, hourChart.getVisibility());
        forecast.findViewById(R.id.WSButton).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, hourChart.getVisibility());
        assertEquals(View.INVISIBLE, rainChart.getVisibility());
        // After the wind button, the hourly chart returns with wind values, and its title ends
        // with the unit note.
        assertEquals(Arrays.asList(5.0, 4.0, 3.0, 2.0, 5.0, 4.0, 3.0, 2.0), forecast.valueNumbers);
        assertTrue(((TextView) forecast.findViewById(R.id.hourtitle)).getText().toString().endsWith("（数据单位：米/秒）"));

        // 返回按钮把站点交回 WeatherActivity
        forecast.findViewById(R.id.fragement_forecast_refresh).performClick();
        // Finishing must set RESULT_OK and return a result intent carrying station code 54511.
        assertTrue(forecast.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(forecast).getResultCode());
        assertEquals("54511", ((StationTransmit) shadowOf(forecast).getResultIntent().getSerializableExtra("stationT")).stationCode);
        // Delivers surfaceDestroyed to every callback, pairing the surfaceCreated calls made
        // earlier.
        for (SurfaceHolder.Callback callback : ((ShadowSurfaceView.FakeSurfaceHolder) holder).getCallbacks()) {
            callback.surfaceDestroyed(holder);
        }
    }
}
