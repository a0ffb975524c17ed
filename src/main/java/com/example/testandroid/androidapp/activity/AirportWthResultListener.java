/*
 * Parses an airport weather response and posts its WTH1C string to the forecast activity's
 * refreshHandler as message 110, the code ForecastUpdateHandler uses to set or clear the weather
 * background; failures are ignored.
 */
package com.example.testandroid.androidapp.activity;

import android.os.Message;

import com.example.testandroid.androidapp.data.Ariport;
import com.example.testandroid.androidapp.parser.StringResultListener;
import com.example.testandroid.androidapp.parser.WeatherParser;

class AirportWthResultListener implements StringResultListener {
    final ActivityForecast forecast;

    AirportWthResultListener(ActivityForecast activityForecast) {
        this.forecast = activityForecast;
    }

    @Override
    public void onStringLoaded(String resultString) {
        Ariport parseAirport = WeatherParser.parseAirport(resultString);
        // A null parse posts nothing, so nothing changes through this path.
        if (parseAirport != null) {
            String wth1C = parseAirport.getWTH1C();
            // Message.obtain takes a message from the platform pool, and the handler owns it once
            // it is sent.
            Message message = Message.obtain();
            message.what = 110;
            message.obj = wth1C;
            this.forecast.refreshHandler.sendMessage(message);
        }
    }

    @Override
    public void onFailure(Exception exc) {
    }
}
