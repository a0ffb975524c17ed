/*
 * Receives the daily forecast string, parses it with WeatherParser, stores the sorted hour offsets
 * and the matching forecasts on WeatherActivity, and then posts message 2 to the activity's
 * handler. A null parse result clears and nulls both lists and posts message 3, and a load failure
 * also posts message 3. WeatherHandler reads hourOffsets, dayForecasts and baseTime while handling
 * message 2, so these fields must be written before that message is sent.
 */
package com.example.testandroid.androidapp.activity;

import com.example.testandroid.androidapp.ForecastFragment;
import com.example.testandroid.androidapp.data.CityDayForecastData;
import com.example.testandroid.androidapp.data.CityDayForecastListData;
import com.example.testandroid.androidapp.parser.StringResultListener;
import com.example.testandroid.androidapp.parser.WeatherParser;
import com.example.testandroid.androidapp.utils.DateUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Set;

class ElemDataCallback implements StringResultListener {
    final WeatherActivity activity;
    ElemDataCallback(WeatherActivity activity){
        this.activity = activity;
    }
    @Override
    public void onStringLoaded(String forecastList) {
        CityDayForecastListData weatherList = WeatherParser.parseCityDayForecastList(forecastList);
        if(weatherList != null) {
            String time = weatherList.getTime();
            // An empty time leaves baseTime unchanged; otherwise the first 12 characters are
            // parsed, so the time string must be at least 12 characters long.
            if(!time.equals("")){
                String timeStr = time.substring(0, 12);
                activity.baseTime = DateUtils.parseDateTime(timeStr);
            }

            HashMap<Integer, CityDayForecastData> dataMap = weatherList.getElemDataMap();
            // A null or empty map sends no message at all, so the day views keep whatever they
            // showed before.
            if(dataMap != null && dataMap.size() != 0) {

                //将hour数据转换成list，并且按照时间的前后排序
                synchronized (ForecastFragment.class) {//以类对象加锁
                    // Sorting the keys yields ascending offsets, e.g. keys {48, 12, 24} become 12,
                    // 24, 48. Both lists are filled in that order, so index i of hourOffsets
                    // always pairs with index i of dayForecasts.
                    Set<Integer> set = dataMap.keySet();
                    Integer[] array = new Integer[set.size()];
                    set.toArray(array);
                    Arrays.sort(array);
                    activity.hourOffsets = new ArrayList<>(set.size());
                    activity.dayForecasts = new ArrayList<>(set.size());
                    for(int i = 0; i < set.size(); i++) {
                        int hour = array[i];
                        activity.hourOffsets.add(array[i]);
                        activity.dayForecasts.add(dataMap.get(hour));
                    }
                    // Sent only after both lists are completely built, because message 2 reads
                    // them.
                    activity.handler.sendEmptyMessage(2);
                }
            }
        } else {
            // Setting these to null makes WeatherHandler's case 2 null check fail, so stale day
            // data is never redrawn.
            if(activity.hourOffsets != null) {
                activity.hourOffsets.clear();
                activity.hourOffsets = null;
            }

            if(activity.dayForecasts != null) {
                activity.dayForecasts.clear();
                activity.dayForecasts = null;
            }
            activity.handler.sendEmptyMessage(3);
        }
    }

    @Override
    public void onFailure(Exception e) {
        activity.handler.sendEmptyMessage(3);
    }
}
