/*
 * Receives the hourly forecast string, parses it into the activity's hourForecast, and takes the
 * base hour, dayStartHour and cachedTime from its forecast-time string. It then posts message 0 to
 * the activity's handler. A null parse result or a load failure posts message 1 instead.
 */
package com.example.testandroid.androidapp.activity;

import com.example.testandroid.androidapp.parser.StringResultListener;
import com.example.testandroid.androidapp.parser.WeatherParser;
import com.example.testandroid.androidapp.utils.DateUtils;

class ForecastCallback implements StringResultListener {
    final WeatherActivity activity;
    ForecastCallback(WeatherActivity activity){
        this.activity = activity;
    }
    @Override
    public void onStringLoaded(String forecast) {
        activity.hourForecast = WeatherParser.parseCityHourForecast(forecast);
        if(activity.hourForecast != null) {
            activity.cityId = activity.hourForecast.getForecastTime();
            if(!activity.cityId.equals("")){
                // If characters 6–7 are "15" and characters 8–9 are "08", then dayStartHour
                // becomes 15 and baseHour becomes 8, and the first 12 characters are parsed into
                // cachedTime. This requires at least 12 characters, with digits in those
                // positions.
                String hourStr = activity.cityId.substring(8, 10);
                activity.baseHour = Integer.valueOf(hourStr);
                activity.dayStartHour = Integer.parseInt(activity.cityId.substring(6, 8));
                activity.cachedTime = DateUtils.parseDateTime(activity.cityId.substring(0,12));
            }

            // Sent even when the time string was empty, in which case the derived hour and time
            // fields keep their earlier values.
            activity.handler.sendEmptyMessage(0);
        } else {
            activity.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onFailure(Exception e) {
        activity.handler.sendEmptyMessage(1);
    }
}
