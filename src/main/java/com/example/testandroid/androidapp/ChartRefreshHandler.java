/*
 * Redraws the ForecastFragment's hour chart, rain chart and weather scene from fields the fragment
 * holds. Message 1 drops leading entries from the ww or wd key and value lists according to how
 * many three-hour steps have passed since daySentinel. It then hands the trimmed lists to
 * rainChart or hourChart and invalidates that chart. Messages 110 and 111 set or clear the scene.
 * The owner's lists and sentinel fields are changed in place, so those lists must be mutable and
 * filled before message 1 is sent.
 */
package com.example.testandroid.androidapp;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Calendar;
import java.util.Iterator;

/**
 * 动态修改UI
 *
 */
class ChartRefreshHandler extends Handler {

    final ForecastFragment owner;

    ChartRefreshHandler(ForecastFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1: // 绘图
            {
                // The city label is refreshed first, even when neither chart block below runs.
                owner.curCityText.setText(owner.station.cityName);

                // Outside wind mode only the ww lists are used; if either is null the whole block
                // is skipped.
                if (!owner.showWind && owner.wwKeys != null
                        && owner.wwValues != null) {
                    // yearSentinel takes the calendar's hour of day and monthSentinel its day of
                    // month.
                    owner.yearSentinel = owner.calendar.get(Calendar.HOUR_OF_DAY);
                    owner.monthSentinel = owner.calendar.get(Calendar.DATE);

                    // When monthSentinel is greater than hourSentinel, 24 is added to the hour.
                    // For example, hourSentinel 14 and a calendar at day 15, hour 2 give
                    // yearSentinel 26.
                    if (owner.monthSentinel > owner.hourSentinel) {
                        owner.yearSentinel += 24;
                    }
                    // Integer division truncates. With daySentinel 20 and yearSentinel 26, the
                    // result is (26 - 20) / 3 = 2; a negative difference gives zero or a negative
                    // count.
                    int passedSteps = (owner.yearSentinel - owner.daySentinel) / 3;

                    // Only when more than one step has passed are passedSteps - 1 entries removed
                    // from the front of both lists, so keys and values of equal length stay
                    // paired. For example, 2 steps remove 1 entry; the loops stop early on shorter
                    // lists.
                    if (passedSteps > 1) {
                        Iterator<String> strIterator = owner.wwKeys.iterator();
                        Iterator<String> intIterator = owner.wwValues
                                .iterator();

                        int discardCount = Math.abs(passedSteps - 1);
                        for (int index = 0; strIterator.hasNext()
                                && index < discardCount; index++) {
                            strIterator.next();
                            strIterator.remove();
                        }
                        for (int index = 0; intIterator.hasNext()
                                && index < discardCount; index++) {
                            intIterator.next();
                            intIterator.remove();
                        }
                    }

                    // In rain mode hourChart is hidden and rainChart gets the symbol data;
                    // otherwise rainChart is hidden and hourChart gets the data with showWind,
                    // which is false here.
                    if (owner.showRain) {
                        if (owner.hourChart.getVisibility() == View.VISIBLE) {
                            owner.hourChart.setVisibility(View.INVISIBLE);
                        }
                        owner.rainChart.setSymbolData(owner.daySentinel,
                                passedSteps, owner.wwKeys, owner.wwValues);
                        owner.rainChart.invalidate();
                    } else {
                        if (owner.rainChart.getVisibility() == View.VISIBLE) {
                            owner.rainChart.setVisibility(View.INVISIBLE);
                        }
                        owner.hourChart.setWindData(owner.showWind,
                                owner.daySentinel, passedSteps,
                                owner.wwKeys, owner.wwValues);
                        owner.hourChart.invalidate();
                    }
                }

                // Wind mode repeats the same hour and step arithmetic on the wd lists and always
                // draws into hourChart.
                if (owner.showWind && owner.wdKeys != null && owner.wdValues != null) {
                    owner.yearSentinel = owner.calendar.get(Calendar.HOUR_OF_DAY);
                    owner.monthSentinel = owner.calendar.get(Calendar.DATE);

                    if (owner.monthSentinel > owner.hourSentinel) {
                        owner.yearSentinel += 24;
                    }
                    int passedSteps = (owner.yearSentinel - owner.daySentinel) / 3;

                    if (passedSteps > 1) {
                        Iterator<String> strIterator = owner.wdKeys.iterator();
                        Iterator<String> intIterator = owner.wdValues
                                .iterator();

                        int discardCount = Math.abs(passedSteps - 1);
                        for (int index = 0; strIterator.hasNext()
                                && index < discardCount; index++) {
                            strIterator.next();
                            strIterator.remove();
                        }
                        for (int index = 0; intIterator.hasNext()
                                && index < discardCount; index++) {
                            intIterator.next();
                            intIterator.remove();
                        }
                    }

                    owner.hourChart.setWindData(owner.showWind,
                            owner.daySentinel, passedSteps,
                            owner.wdKeys, owner.wdValues);
                    owner.hourChart.invalidate();
                }
            }
            break;
            // Message 110 carries weather text in obj. A null or empty string clears lastMessage
            // and the scene; any other text is stored and used to set the scene.
            case 110:

                String message = (String) msg.obj;

                if (message == null || message.equals("")) {
                    owner.lastMessage = null;
                    owner.clearScene();
                } else {
                    owner.lastMessage = message;
                    owner.setSceneByWeather(owner.lastMessage);
                }
                break;
            // Message 111 clears lastMessage and the scene without looking at the message
            // contents.
            case 111:
                owner.lastMessage = null;
                owner.clearScene();
                break;
        }
    }
}
