/*
 * Handles message 2 by refreshing the ForecastFragment's city label and its daily forecast chart
 * from dayLabels and dayData, which ElementDataCallback fills before sending the message. If
 * either list is null the chart is hidden and left untouched. Otherwise it is made visible and
 * given minuteSentinel with both lists.
 */
package com.example.testandroid.androidapp;

import android.os.Handler;
import android.os.Message;
import android.view.View;

/**
 * 动态修改UI
 *
 */
class CityNameHandler extends Handler {

    final ForecastFragment owner;

    CityNameHandler(ForecastFragment owner) {
        this.owner = owner;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 2: {
                owner.curCityText.setText(owner.station.cityName);

                if (owner.dayLabels == null || owner.dayData == null) {
                    if (owner.dayChart.getVisibility() == View.VISIBLE) {
                        owner.dayChart.setVisibility(View.INVISIBLE);
                    }
                    break;
                }
                if (owner.dayChart.getVisibility() == View.INVISIBLE) {
                    owner.dayChart.setVisibility(View.VISIBLE);
                }
                owner.dayChart.setForecastData(owner.minuteSentinel, owner.dayLabels, owner.dayData);
            }
            break;
        }
    }
}
