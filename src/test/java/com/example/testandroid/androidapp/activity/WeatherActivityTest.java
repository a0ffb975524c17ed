/*
 * Opens the weather screen for station 54511 against the stub server and waits for the hourly and
 * daily forecasts. It then follows the day-detail row to WeatherDayDetailActivity and checks the
 * first row of its list.
 */
package com.example.testandroid.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.data.StationTransmit;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class WeatherActivityTest {

    /** 城市页 ll_forecast 打开逐时/逐日预报，点逐日进入每日详情 */
    @Test
    public void showsForecastAndOpensDayDetail() throws Exception {
        WeatherServer.start();
        StationTransmit station = new StationTransmit();
        station.cityName = "北京";
        station.stationCode = "54511";
        station.lat = 39.8;
        station.lng = 116.47;
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WeatherActivity.class).putExtra("stationT", station);
        WeatherActivity activity = Robolectric.buildActivity(WeatherActivity.class, intent).setup().get();
        // Waits until the daily update label is visible and the hourly list has an adapter, for at
        // most 250 rounds of 20 ms with the main looper drained each time.
        for (int i = 0; i < 250 && (activity.tvDayUpdate.getVisibility() != View.VISIBLE || activity.rvWeatherHour.getAdapter() == null); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("2026年12月10日 08时发布", activity.tvDayUpdate.getText().toString());
        assertEquals(View.VISIBLE, activity.hsvHourData.getVisibility());

        activity.findViewById(R.id.ll_day_detail).performClick();
        // The click only records the intent; the detail screen is built from it by hand.
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WeatherDayDetailActivity.class.getName(), next.getComponent().getClassName());
        WeatherDayDetailActivity detail = Robolectric.buildActivity(WeatherDayDetailActivity.class, next).setup().get();
        RecyclerView list = (RecyclerView) detail.findViewById(R.id.rv_weather_day_detail);
        // A RecyclerView creates child views only when laid out. Measuring it and laying it out in
        // a 480x4000 box makes getChildAt(0) return the first day's row.
        list.measure(0, 0);
        list.layout(0, 0, 480, 4000);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("最高气温:7℃", ((TextView) list.getChildAt(0).findViewById(R.id.MXTValue)).getText().toString());
    }
}
