/*
 * Builds the hourly chart title from pendingUnit and unitLabel for every message. For message 0 it
 * chooses between rainChart and hourChart and drops elemKeys and elemValues entries for elapsed
 * three-hour steps. It then passes the remaining data, with axis limits computed from maxValue and
 * minValue, to the chosen chart. ForecastFragment fields are read and written directly, so the
 * lists must be mutable and filled before the message arrives.
 */
package com.example.testandroid.androidapp;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import java.util.Calendar;
import java.util.Iterator;

/**
 * 动态修改UI(小时)
 *
 */
class ForecastTimeHandler extends Handler {

    final ForecastFragment owner;

    ForecastTimeHandler(ForecastFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {

        // pendingUnit is cut by position into characters 0–4, 4–6, 6–8 and 8–10, so it needs at
        // least 10 characters. When it is null or empty, the previous text fields are reused in
        // the title.
        if (owner.pendingUnit != null && !owner.pendingUnit.equals("")) {
            owner.yearText = owner.pendingUnit.substring(0, 4);
            owner.monthText = owner.pendingUnit.substring(4, 6);
            owner.dayText = owner.pendingUnit.substring(6, 8);
            owner.hourText = owner.pendingUnit.substring(8, 10);
        }

        // An empty unitLabel becomes ℃; a null one is left as is and prints as "null".
        if ("".equals(owner.unitLabel)) {
            owner.unitLabel = "℃";
        }

        owner.hourTitle.setText("发布时间" + owner.yearText + "年" + owner.monthText + "月" + owner.dayText + "日 " + owner.hourText + "时（数据单位：" + owner.unitLabel + "）");

        switch (msg.what) {
            case 0: {
                // If either list is missing, both charts are hidden and nothing is drawn.
                if (owner.elemValues == null
                        || owner.elemKeys == null) {
                    if (owner.hourChart.getVisibility() == View.VISIBLE) {
                        owner.hourChart.setVisibility(View.INVISIBLE);
                    }
                    if (owner.rainChart.getVisibility() == View.VISIBLE) {
                        owner.rainChart.setVisibility(View.INVISIBLE);
                    }
                    break;
                }

                if (owner.showRain) {
                    if (owner.rainChart.getVisibility() == View.INVISIBLE) {
                        owner.rainChart.setVisibility(View.VISIBLE);
                    }
                    if (owner.hourChart.getVisibility() == View.VISIBLE) {
                        owner.hourChart.setVisibility(View.INVISIBLE);
                    }
                } else {
                    if (owner.rainChart.getVisibility() == View.VISIBLE) {
                        owner.rainChart.setVisibility(View.INVISIBLE);
                    }
                    if (owner.hourChart.getVisibility() == View.INVISIBLE) {
                        owner.hourChart.setVisibility(View.VISIBLE);
                    }
                }

                // Same step arithmetic as ChartRefreshHandler. For example, daySentinel 8 at hour
                // 14 with no +24 gives (14 - 8) / 3 = 2.
                owner.yearSentinel = owner.calendar.get(Calendar.HOUR_OF_DAY);
                owner.monthSentinel = owner.calendar.get(Calendar.DATE);

                if (owner.monthSentinel > owner.hourSentinel) {
                    owner.yearSentinel += 24;
                }
                // 已经过去的3小时时段数
                int passedSteps = (owner.yearSentinel - owner.daySentinel) / 3;

                // toLeft stays true unless entries are discarded below, and the chart receives it
                // as passed.
                boolean toLeft = true;
                if (passedSteps > 1) {
                    toLeft = false;
                    Iterator<String> strIterator = owner.elemKeys.iterator();
                    Iterator<Double> intIterator = owner.elemValues.iterator();

                    // passedSteps - 1 entries are removed from the front of both lists, stopping
                    // early if a list runs out.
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

                // Wind mode uses hourChart with upper bound ceil(maxValue * 1.8 + 6) and lower
                // bound floor(minValue - 3). For example, max 10 and min 4 give 24 and 1. The
                // break skips the rain branch.
                if (owner.showWind) {
                    owner.hourChart.setData(owner.isDecimalUnit, toLeft, owner.hourData, owner.daySentinel,
                            passedSteps, owner.elemValues, owner.elemKeys, (int) Math.ceil(owner.maxValue * 1.8 + 6.0),
                            (int) Math.floor(owner.minValue - 3.0), 5);
                    break;
                }

                // rainChart gets the raw maxValue. hourChart instead gets ceil(maxValue * 1.5 + 5)
                // and floor(minValue - 2); for example, max 10 and min 4 give 20 and 2.
                if (owner.showRain) {
                    owner.rainChart.setHourData(owner.isDecimalUnit, toLeft, owner.hourData, owner.daySentinel,
                            passedSteps, owner.elemValues, owner.elemKeys, owner.maxValue);
                } else {
                    owner.hourChart.setData(owner.isDecimalUnit, toLeft, owner.hourData, owner.daySentinel,
                            passedSteps, owner.elemValues, owner.elemKeys, (int) Math.ceil(owner.maxValue * 1.5 + 5.0),
                            (int) Math.floor(owner.minValue - 2.0), 5);
                }
            }
            break;
        }
    }
}
