/*
 * Main-thread handler that rebuilds the hourly chart title on every message. On message 0 it shows
 * either the rain bar chart or the line chart and feeds it the activity's valueTimes and
 * valueNumbers. Before drawing, it drops the entries for 3-hour steps already past the forecast
 * time held in stationAddress, dayMaxIndex and dayMinIndex, removing them in place from the
 * activity's lists. The y-axis range depends on the selected element and is derived from maxValue
 * and minValue. Any exception is printed and swallowed.
 */
package com.example.testandroid.androidapp.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Calendar;
import java.util.Iterator;

class ForecastChartHandler extends Handler {
    final ActivityForecast forecast;

    ForecastChartHandler(ActivityForecast activityForecast) {
        this.forecast = activityForecast;
    }

    @Override
    public void handleMessage(Message message) {
        try {
            // stationAddress holds the forecast time string. Its first ten characters are split
            // into the parts the title labels as year, month, day and hour, so it must hold at
            // least ten characters.
            if (forecast.stationAddress != null) {
                forecast.tempText = forecast.stationAddress.substring(0, 4);
                forecast.humidityText = forecast.stationAddress.substring(4, 6);
                forecast.pressureText = forecast.stationAddress.substring(6, 8);
                forecast.windText = forecast.stationAddress.substring(8, 10);
            }
            // An empty unit text falls back to the same temperature unit that the TT radio button
            // sets.
            if ("".equals(forecast.emptyText)) {
                forecast.emptyText = "\u2103";
            }
            forecast.hourTitle.setText("发布时间" + forecast.tempText + "年" + forecast.humidityText + "月" + forecast.pressureText + "日 " + forecast.windText + "时（数据单位：" + forecast.emptyText + "）");
            boolean ww = false;
            switch (message.what) {
                case 0x00:

                    // Without data, both charts are hidden and nothing is drawn.
                    if (forecast.valueNumbers == null || forecast.valueTimes == null) {
                        if (forecast.hourChart.getVisibility() == View.VISIBLE) {
                            forecast.hourChart.setVisibility(View.INVISIBLE);
                        }
                        if (forecast.rnBarChart.getVisibility() == View.VISIBLE) {
                            forecast.rnBarChart.setVisibility(View.INVISIBLE);
                        }
                        return;
                    }
                    int i2;
                    int i3;
                    // Only one chart stays visible: the bar chart for rain and the line chart
                    // otherwise.
                    if (forecast.showRN) {
                        if (forecast.rnBarChart.getVisibility() == View.INVISIBLE) {
                            forecast.rnBarChart.setVisibility(View.VISIBLE);
                        }
                        if (forecast.hourChart.getVisibility() == View.VISIBLE) {
                            forecast.hourChart.setVisibility(View.INVISIBLE);
                        }
                    } else {
                        if (forecast.rnBarChart.getVisibility() == View.VISIBLE) {
                            forecast.rnBarChart.setVisibility(View.INVISIBLE);
                        }
                        if (forecast.hourChart.getVisibility() == View.INVISIBLE) {
                            forecast.hourChart.setVisibility(View.VISIBLE);
                        }
                    }
                    forecast.hourMaxIndex = forecast.calendar.get(Calendar.HOUR_OF_DAY);
                    // hourMinIndex holds today's day of month. When it is past the forecast's day,
                    // 24 is added so the hour counts from the forecast day; for example, 02:00 the
                    // next day becomes hour 26.
                    forecast.hourMinIndex = forecast.calendar.get(Calendar.DAY_OF_MONTH);
                    if (forecast.hourMinIndex > forecast.dayMinIndex) {
                        forecast.hourMaxIndex += 24;
                    }
                    // number of 3-hour steps already past since the forecast was issued
                    i2 = (forecast.hourMaxIndex - forecast.dayMaxIndex) / 3;
                    // With the forecast at hour 8 and the time now at hour 14, i2 is 2 and one
                    // entry is dropped from each list. At hour 10, i2 is 0, so nothing is dropped
                    // and ww is set.
                    if (i2 > 1) {
                        Iterator<String> itValueTimes = forecast.valueTimes.iterator();
                        Iterator<Double> ite = forecast.valueNumbers.iterator();
                        // The count removed is one fewer than the elapsed steps, so one past step
                        // stays at the head of each list.
                        i3 = Math.abs(i2 - 1);
                        int i4 = 0;
                        // Both lists are trimmed by the same count so times and values stay
                        // paired; a list shorter than the count is simply emptied.
                        while (itValueTimes.hasNext() && (i4 < i3)) {
                            String task = itValueTimes.next();
                            itValueTimes.remove();
                            ++i4;
                        }
                        i4 = 0;
                        while (ite.hasNext() && (i4 < i3)) {
                            Double ts = ite.next();
                            ite.remove();
                            ++i4;
                        }
                    } else {
                        ww = true;
                    }
                    if (forecast.showWindMode) {
                        // showWindMode is checked first, so it wins if showRN is also set. Wind
                        // uses a wider range: maxValue 10 and minValue 2 give a top of ceil(24) =
                        // 24 and a bottom of floor(-1) = -1.
                        forecast.hourChart.setData(forecast.showFlag, ww, forecast.hourForecastData, forecast.dayMaxIndex, i2, forecast.valueNumbers, forecast.valueTimes, (int) Math.ceil((forecast.maxValue * 1.8D) + 6.0D), (int) Math.floor(forecast.minValue - 3.0D), 5);
                    } else if (forecast.showRN) {
                        // The rain bar chart takes maxValue as it is rather than a derived range.
                        forecast.rnBarChart.setHourData(forecast.showFlag, ww, forecast.hourForecastData, forecast.dayMaxIndex, i2, forecast.valueNumbers, forecast.valueTimes, forecast.maxValue);
                    } else {
                        // Other elements use a narrower scale: maxValue 10 and minValue 2 give a
                        // top of 20 and a bottom of 0.
                        forecast.hourChart.setData(forecast.showFlag, ww, forecast.hourForecastData, forecast.dayMaxIndex, i2, forecast.valueNumbers, forecast.valueTimes, (int) Math.ceil((forecast.maxValue * 1.5D) + 5.0D), (int) Math.floor(forecast.minValue - 2.0D), 5);
                    }
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
};
