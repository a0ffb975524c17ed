/*
 * Opens the trend screen for station 54511 against the stub server and checks that both the live
 * curve and the climate panel fill in. The station code, city name and isAirport flag travel as
 * plain intent extras.
 */
package com.example.testandroid.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.example.testandroid.androidapp.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class TrendActivityTest {

    /** 城市页 iv_city_one 打开趋势页：实况曲线与气候统计两个标签都有数据 */
    @Test
    public void showsLiveTrendAndClimate() throws Exception {
        WeatherServer.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TrendActivity.class)
                .putExtra("stationCode", "54511").putExtra("cityName", "北京").putExtra("isAirport", false);
        TrendActivity activity = Robolectric.buildActivity(TrendActivity.class, intent).setup().get();
        View pressure = activity.findViewById(R.id.llcv_PR);
        View climate = activity.findViewById(R.id.sv_climate_vis);
        // The two panels load independently. The loop waits up to 250 rounds of 20 ms, draining
        // the main looper each round, until both are visible; the asserts below then show which
        // one did not appear.
        for (int i = 0; i < 250 && (pressure.getVisibility() != View.VISIBLE || climate.getVisibility() != View.VISIBLE); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("北京", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals(View.VISIBLE, pressure.getVisibility());
        assertEquals(View.VISIBLE, climate.getVisibility());
        // The climate label is compared exactly, including its two spaces.
        assertEquals("1981-2010年  日气候统计", ((TextView) activity.findViewById(R.id.tv_climate_day)).getText().toString());
    }
}
