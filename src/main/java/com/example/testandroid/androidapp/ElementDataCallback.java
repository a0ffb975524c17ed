/*
 * Parses the daily forecast response with WeatherParser and rebuilds the ForecastFragment's
 * dayLabels and dayData in ascending key order. It then posts message 2 to extraHandler so
 * CityNameHandler redraws the day chart. A null parse result clears and nulls both lists and still
 * posts message 2, which hides the chart. Failures are ignored, so earlier data stays.
 */
package com.example.testandroid.androidapp;

import android.os.Message;

import com.example.testandroid.androidapp.data.CityDayForecastData;
import com.example.testandroid.androidapp.data.CityDayForecastListData;
import com.example.testandroid.androidapp.parser.StringResultListener;
import com.example.testandroid.androidapp.parser.WeatherParser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

class ElementDataCallback implements StringResultListener {

    final ForecastFragment owner;

    ElementDataCallback(ForecastFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStringLoaded(String response) {
        CityDayForecastListData cityDayData = WeatherParser.parseCityDayForecastList(response);
        if (cityDayData != null) {
            String forecastTime = cityDayData.getTime();

            // Characters 8 and 9 of the time string become minuteSentinel. For example, "07" there
            // gives 7. A string shorter than 10 characters, or non-digits there, makes substring
            // or valueOf throw.
            if (!forecastTime.equals("")) {
                String dayStr = forecastTime.substring(8, 10);
                owner.minuteSentinel = Integer.valueOf(dayStr);
            }

            HashMap<Integer, CityDayForecastData> elemDataMap = cityDayData.getElemDataMap();
            // An empty or missing map returns without posting a message, so the chart keeps
            // whatever it showed before.
            if (elemDataMap == null || elemDataMap.size() == 0) {
                return;
            }
            // Locks on the ForecastFragment class object, so the swap of both lists is exclusive
            // only against other code locking the same object.
            synchronized (ForecastFragment.class) {
                // 对数据按键排序
                Set<Integer> minuteSet = elemDataMap.keySet();
                Integer[] minuteKeys = new Integer[minuteSet.size()];
                minuteSet.toArray(minuteKeys);
                // Sorting keeps labels and data in numeric key order. For example, keys {12, 3, 6}
                // give labels "3", "6", "12", with dayData matching index for index.
                Arrays.sort(minuteKeys);

                owner.dayLabels = new ArrayList<String>(minuteSet.size());
                owner.dayData = new ArrayList<CityDayForecastData>(minuteSet.size());
                int i = 0;
                for (i = 0; i < minuteSet.size(); i++) {
                    int minute = minuteKeys[i];
                    owner.dayLabels.add(String.valueOf(minuteKeys[i]));
                    owner.dayData.add(elemDataMap.get(minute));
                }

                // 设置更新UI消息 send to ui handler
                Message message = new Message();
                message.what = 2;
                owner.extraHandler.sendMessage(message);
            }// dayData change synchronize
        } else {
            // Lists are cleared before being nulled, so any chart still holding the old list
            // references sees them empty.
            if (owner.dayLabels != null) {
                owner.dayLabels.clear();
                owner.dayLabels = null;
            }
            if (owner.dayData != null) {
                owner.dayData.clear();
                owner.dayData = null;
            }

            // 设置更新UI消息 send to ui handler
            Message message = new Message();
            message.what = 2;
            owner.extraHandler.sendMessage(message);
        }
    }

    @Override
    public void onFailure(Exception e) {
    }
}
