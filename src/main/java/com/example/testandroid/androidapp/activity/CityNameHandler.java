/*
 * Main-thread handler that, on message 2, shows the station's city name and then redraws or hides
 * the day forecast chart. It reads the activity's dayTimes and dayForecastList, which
 * ElemDataResultListener fills before it posts code 2. Other codes are ignored.
 */
package com.example.testandroid.androidapp.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class CityNameHandler extends Handler {
    final ActivityForecast forecast;

    CityNameHandler(ActivityForecast activityForecast) {
        this.forecast = activityForecast;
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case 0x02:
                try {
                    forecast.curCityForecast.setText(forecast.stationData.cityName);
                    // If either list is missing, as after a failed parse, the chart is hidden and
                    // no data is drawn.
                    if (forecast.dayTimes == null || forecast.dayForecastList == null) {
                        if (forecast.dayChart.getVisibility() == View.VISIBLE) {
                            forecast.dayChart.setVisibility(View.INVISIBLE);
                            return;
                        }
                        return;
                    } else if (forecast.dayChart.getVisibility() == View.INVISIBLE){
                        forecast.dayChart.setVisibility(View.VISIBLE);
                        forecast.dayChart.setForecastData(forecast.rnIndex, forecast.dayTimes, forecast.dayForecastList);
                        return;
                    } else {
                        forecast.dayChart.setForecastData(forecast.rnIndex, forecast.dayTimes, forecast.dayForecastList);
                        return;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
        }
    }
};
