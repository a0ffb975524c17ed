/*
 * Click listener that closes the day-detail screen by finishing its activity.
 */
package com.example.testandroid.androidapp.activity;

import android.view.View;

class DayDetailCloseListener implements View.OnClickListener {
    final WeatherDayDetailActivity activity;
    DayDetailCloseListener(WeatherDayDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
