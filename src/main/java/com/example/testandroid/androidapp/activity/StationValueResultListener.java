/*
 * Parses a station response and posts its WTHC value string to the activity's refreshHandler as
 * message 110, the code ForecastUpdateHandler uses to set or clear the weather background;
 * failures are ignored.
 */
package com.example.testandroid.androidapp.activity;

import android.os.Message;

import com.example.testandroid.androidapp.data.Station;
import com.example.testandroid.androidapp.parser.StringResultListener;
import com.example.testandroid.androidapp.parser.WeatherParser;

class StationValueResultListener implements StringResultListener {
    final ActivityForecast forecast;
    StationValueResultListener(ActivityForecast activityForecast) {
        this.forecast = activityForecast;
    }

    @Override
    public void onStringLoaded(String resultString) {
        Station parseStation = WeatherParser.parseStation(resultString);
        // A null parse posts nothing. A null or empty value is still posted, and
        // ForecastUpdateHandler's 110 case treats it as clearing the background.
        if (parseStation != null) {
            String valueWTHC = parseStation.getValueWTHC();
            Message message = new Message();
            message.what = 110;
            message.obj = valueWTHC;
            this.forecast.refreshHandler.sendMessage(message);
        }
    }

    @Override
    public void onFailure(Exception exc) {
    }
}
