/*
 * Turns the forecast response into a UI message. Parsed days go to the city handler as code 15
 * with the list attached, while a failed request or a null parse result sends code 16, which hides
 * the forecast panel.
 */
package com.example.testandroid.androidapp;

import android.os.Message;

import com.example.testandroid.androidapp.data.WeatherDayData;
import com.example.testandroid.androidapp.parser.JsonParser2;
import com.example.testandroid.androidapp.parser.StringResultListener;

import java.util.List;

class ForecastCallback implements StringResultListener {
    final FragmentCity city;

    ForecastCallback(FragmentCity city) {
        this.city = city;
    }

    @Override
    public void onFailure(Exception e) {
        city.uiHandler.sendEmptyMessage(16);
    }

    @Override
    public void onStringLoaded(String result) {
        List<WeatherDayData> days = JsonParser2.parseWeatherDays(result);
        if (days != null) {
            // Message.obtain takes a message from the shared pool instead of allocating a new one.
            Message msg = Message.obtain();
            msg.obj = days;
            msg.what = 15;
            city.uiHandler.sendMessage(msg);
        } else {
            city.uiHandler.sendEmptyMessage(16);
        }
    }
}
