/*
 * Click listener that keeps a reference to the forecast activity but does nothing on click, so
 * taps on its view have no effect.
 */
package com.example.testandroid.androidapp.activity;

import android.view.View;

class EmptyClickListener implements View.OnClickListener {
    final ActivityForecast forecast;

    EmptyClickListener(ActivityForecast activityForecast) {
        this.forecast = activityForecast;
    }

    @Override
    public void onClick(View view) {
    }
};
