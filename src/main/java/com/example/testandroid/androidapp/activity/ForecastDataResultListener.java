/*
 * Parses the hourly forecast response into the activity's hourForecastData, takes from it the
 * forecast time and the station's name, code and coordinates, and then calls refreshForecast on
 * every path. The characters at indexes 6–7 and 8–9 of the time string become dayMinIndex and
 * dayMaxIndex, which both chart handlers use to count elapsed 3-hour steps. A failed parse empties
 * and nulls the four hourly list fields, so the handlers treat the data as missing.
 */
package com.example.testandroid.androidapp.activity;

import com.example.testandroid.androidapp.parser.StringResultListener;
import com.example.testandroid.androidapp.parser.WeatherParser;

class ForecastDataResultListener implements StringResultListener {
    final ActivityForecast forecast;

    ForecastDataResultListener(ActivityForecast activityForecast) {
        this.forecast = activityForecast;
    }

    @Override
    public void onStringLoaded(String resultString) {
        forecast.hourForecastData = WeatherParser.parseCityHourForecast(resultString);
        if (this.forecast.hourForecastData != null) {
            forecast.stationAddress = forecast.hourForecastData.getForecastTime();
            // An empty forecast time leaves dayMaxIndex and dayMinIndex at their earlier values; a
            // non-empty one must have at least ten characters.
            if (!forecast.stationAddress.equals("")) {
                String dayTimeText = forecast.stationAddress.substring(8, 10);
                forecast.dayMaxIndex = Integer.valueOf(dayTimeText).intValue();
                forecast.dayMinIndex = Integer.parseInt(forecast.stationAddress.substring(6, 8));
            }
            // Airport stations keep their own name. Other stations take the parsed name, or a
            // fixed placeholder when it is null or empty.
            if (!forecast.stationData.isAirport) {
                if (forecast.hourForecastData.getCityName() != null && !forecast.hourForecastData.getCityName().equals("")) {
                    forecast.stationData.cityName = forecast.hourForecastData.getCityName();
                } else {
                    forecast.stationData.cityName = "无名气象站";
                }
            }
            // autoRefresh is cleared here, so the station code is taken from the response only
            // once each time the flag is set.
            if (forecast.autoRefresh && 
                    !forecast.stationData.isAirport) {
                if (!forecast.stationData.isAirport && forecast.hourForecastData.getCityName() != null && !forecast.hourForecastData.getCityName().equals("")) {
                    forecast.stationData.cityName = forecast.hourForecastData.getCityName();
                }
                forecast.stationData.stationCode = forecast.hourForecastData.station_code;
                forecast.autoRefresh = false;
            }
            // Coordinates are copied for airports and other stations alike.
            forecast.stationData.lat = forecast.hourForecastData.lat;
            forecast.stationData.lng = forecast.hourForecastData.lng;
        } else {
            // Each list is cleared before it is nulled, so anything else holding the same
            // reference also sees it empty.
            if (forecast.wwTimes != null) {
                forecast.wwTimes.clear();
                forecast.wwTimes = null;
            }
            if (forecast.wwValues != null) {
                forecast.wwValues.clear();
                forecast.wwValues = null;
            }
            if (forecast.valueTimes != null) {
                forecast.valueTimes.clear();
                forecast.valueTimes = null;
            }
            if (forecast.valueNumbers != null) {
                forecast.valueNumbers.clear();
                forecast.valueNumbers = null;
            }
        }
        // This runs after both outcomes, so the screen reflects either the new data or the cleared
        // state.
        forecast.refreshForecast();
    }

    @Override
    public void onFailure(Exception exc) {
    }
}
