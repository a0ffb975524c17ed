/*
 * Parses the day forecast response into two parallel lists on the forecast activity, dayTimes and
 * dayForecastList, ordered by hour key, and posts message 2 so the day chart redraws from them. It
 * also stores rnIndex from the response time. A failed parse empties and nulls both lists before
 * posting, which makes the chart hide. An empty element map posts nothing and keeps the previous
 * lists.
 */
package com.example.testandroid.androidapp.activity;

import android.os.Message;

import com.example.testandroid.androidapp.data.CityDayForecastData;
import com.example.testandroid.androidapp.data.CityDayForecastListData;
import com.example.testandroid.androidapp.parser.StringResultListener;
import com.example.testandroid.androidapp.parser.WeatherParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

class ElemDataResultListener implements StringResultListener {
    final ActivityForecast forecast;

    ElemDataResultListener(ActivityForecast activityForecast) {
        this.forecast = activityForecast;
    }

    @Override
    public void onStringLoaded(String resultString) {
        CityDayForecastListData forecastListParse = WeatherParser.parseCityDayForecastList(resultString);
        if (forecastListParse != null) {
            String time = forecastListParse.getTime();
            // rnIndex comes from the characters at indexes 8 and 9 of the time string, so a
            // non-empty time needs at least ten characters; if those two are "08", rnIndex becomes
            // 8.
            if (!time.equals("")) {
                String dayTimeText = time.substring(8, 10);
                forecast.rnIndex = Integer.valueOf(dayTimeText);
            }
            HashMap<Integer, CityDayForecastData> elemDataMap = forecastListParse.getElemDataMap();
            if (elemDataMap != null && elemDataMap.size() != 0) {
                // Both lists are replaced while holding the activity's monitor, so other code that
                // synchronizes on it never sees a half-built pair.
                synchronized (forecast) {
                    Set<Integer> keySet = elemDataMap.keySet();
                    Integer[] numArr = new Integer[keySet.size()];
                    keySet.toArray(numArr);
                    // Sorting fixes the order: keys {12, 3, 7} give dayTimes "3", "7", "12", and
                    // dayForecastList gets the entries for 3, 7 and 12 at the same indexes.
                    Arrays.sort(numArr);
                    // New lists are created rather than cleared, so any earlier reference to the
                    // old lists still holds the old data.
                    forecast.dayTimes = new ArrayList<>(keySet.size());
                    forecast.dayForecastList = new ArrayList<>(keySet.size());
                    for (int i = 0; i < keySet.size(); i++) {
                        int i2 = numArr[i];
                        forecast.dayTimes.add(String.valueOf(numArr[i].intValue()));
                        forecast.dayForecastList.add(elemDataMap.get(Integer.valueOf(i2)));
                    }
                    Message msg = new Message();
                    msg.what = 2;
                    forecast.chartHandler.sendMessage(msg);
                }
            }
        } else {
            if (forecast.dayTimes != null) {
                // Clearing before nulling also empties the list for anything else holding the same
                // reference.
                forecast.dayTimes.clear();
                forecast.dayTimes = null;
            }
            if (forecast.dayForecastList != null) {
                forecast.dayForecastList.clear();
                forecast.dayForecastList = null;
            }
            Message cMsg = new Message();
            cMsg.what = 2;
            forecast.chartHandler.sendMessage(cMsg);
        }
    }

    @Override
    public void onFailure(Exception exc) {
    }
}
