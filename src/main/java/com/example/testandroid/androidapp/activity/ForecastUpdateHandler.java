/*
 * Main-thread handler for the forecast activity that manages the weather background and redraws
 * the symbol and wind rows of the hourly charts. Message 110 carries the string posted by
 * AirportWthResultListener and StationValueResultListener and sets or clears the background from
 * it; 111 clears it. Message 1 updates the city name. Outside wind mode it then draws wwTimes and
 * wwValues; in wind mode it draws wdTimes and wdValues. In both cases it first trims the 3-hour
 * steps already past the forecast time. Other codes are ignored.
 */
package com.example.testandroid.androidapp.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Calendar;
import java.util.Iterator;

class ForecastUpdateHandler extends Handler {
    final ActivityForecast forecast;

    ForecastUpdateHandler(ActivityForecast activityForecast) {
        this.forecast = activityForecast;
    }

    @Override
    public void handleMessage(Message message) {
        int i2;
        int i3;
        switch (message.what) {
            case 110:
                String updatePerError = (String) message.obj;
                // A null or empty string counts as no weather code: errorText is reset and the
                // background cleared, as with message 111.
                if (updatePerError == null || updatePerError.equals("")) {
                    forecast.errorText = null;
                    forecast.clearBackground();
                    return;
                }
                forecast.errorText = updatePerError;
                forecast.updateWeatherBackground(forecast.errorText);
                return;
            case 111:
                forecast.errorText = null;
                forecast.clearBackground();
                return;
            case 0x01:
                try {
                    forecast.curCityForecast.setText(forecast.stationData.cityName);
                    // This block runs only outside wind mode, and the wd block below runs only in
                    // wind mode, so at most one pair of lists is drawn per message.
                    if ((!forecast.showWindMode) && (forecast.wwTimes != null) && (forecast.wwValues != null)) {
                        forecast.hourMaxIndex = forecast.calendar.get(Calendar.HOUR_OF_DAY);
                        forecast.hourMinIndex = forecast.calendar.get(Calendar.DAY_OF_MONTH);
                        // As in ForecastChartHandler, a later day of month adds 24 hours. At 01:00
                        // the day after a forecast issued at hour 19, i3 is (25 - 19) / 3 = 2.
                        if (forecast.hourMinIndex > forecast.dayMinIndex) {
                            forecast.hourMaxIndex += 24;
                        }
                        // number of 3-hour steps already past since the forecast was issued
                        i3 = (forecast.hourMaxIndex - forecast.dayMaxIndex) / 3;
                        if (i3 > 1) {
                            Iterator<String> itValueTimes = forecast.wwTimes.iterator();
                            Iterator<String> itValueNumbers = forecast.wwValues.iterator();
                            // One entry fewer than the elapsed steps is dropped from the front of
                            // each list, so with i3 = 2 one entry goes. The trim happens in place,
                            // so the activity's lists stay shortened afterwards.
                            i2 = Math.abs(i3 - 1);
                            int i4 = 0;
                            // Both lists lose the same count so times and values stay paired; a
                            // shorter list is emptied.
                            while (itValueTimes.hasNext() && (i4 < i2)) {
                                String s = itValueTimes.next();
                                itValueTimes.remove();
                                ++i4;
                            }
                            i4 = 0;
                            while (itValueNumbers.hasNext() && (i4 < i2)) {
                                String num = itValueNumbers.next();
                                itValueNumbers.remove();
                                ++i4;
                            }
                        }
                        // With rain selected, the symbols go to the bar chart and the line chart
                        // is hidden. Otherwise the line chart gets them through setWindData with
                        // showWindMode false, and the bar chart is hidden.
                        if (forecast.showRN) {
                            if (forecast.hourChart.getVisibility() == View.VISIBLE) {
                                forecast.hourChart.setVisibility(View.INVISIBLE);
                            }
                            forecast.rnBarChart.setSymbolData(forecast.dayMaxIndex, i3, forecast.wwTimes, forecast.wwValues);
                            // invalidate schedules a redraw so the new data appears.
                            forecast.rnBarChart.invalidate();
                        } else {
                            if (forecast.rnBarChart.getVisibility() == View.VISIBLE) {
                                forecast.rnBarChart.setVisibility(View.INVISIBLE);
                            }
                            forecast.hourChart.setWindData(forecast.showWindMode, forecast.dayMaxIndex, i3, forecast.wwTimes, forecast.wwValues);
                            forecast.hourChart.invalidate();
                        }
                    }
                    // Outside wind mode, or when either wind list is missing, processing ends
                    // here.
                    if ((forecast.wdTimes == null) || forecast.wdValues == null || (!forecast.showWindMode)) {
                        return;
                    }
                    forecast.hourMaxIndex = forecast.calendar.get(Calendar.HOUR_OF_DAY);
                    forecast.hourMinIndex = forecast.calendar.get(Calendar.DAY_OF_MONTH);
                    if (forecast.hourMinIndex > forecast.dayMinIndex) {
                        forecast.hourMaxIndex += 24;
                    }
                    // The same elapsed-step count and trimming as above are applied to wdTimes and
                    // wdValues.
                    i3 = (forecast.hourMaxIndex - forecast.dayMaxIndex) / 3;
                    if (i3 > 1) {
                        Iterator<String> itValueTimes = forecast.wdTimes.iterator();
                        Iterator<String> itValueNumbers = forecast.wdValues.iterator();
                        i2 = Math.abs(i3 - 1);
                        int i4 = 0;
                        while (itValueTimes.hasNext() && (i4 < i2)) {
                            String s = itValueTimes.next();
                            itValueTimes.remove();
                            ++i4;
                        }
                        i4 = 0;
                        while (itValueNumbers.hasNext() && (i4 < i2)) {
                            String num = itValueNumbers.next();
                            itValueNumbers.remove();
                            ++i4;
                        }
                    }
                    // i3 is passed even when nothing was trimmed, so the chart always receives the
                    // raw elapsed-step count.
                    forecast.hourChart.setWindData(forecast.showWindMode, forecast.dayMaxIndex, i3, forecast.wdTimes, forecast.wdValues);
                    forecast.hourChart.invalidate();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
        }
    }
};
