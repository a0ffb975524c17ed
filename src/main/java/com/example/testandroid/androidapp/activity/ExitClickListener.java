/*
 * Click listener that stores the station result on the forecast activity and then closes it.
 */
package com.example.testandroid.androidapp.activity;

import android.view.View;

class ExitClickListener implements View.OnClickListener {
    final ActivityForecast forecast;

    ExitClickListener(ActivityForecast activityForecast) {
        this.forecast = activityForecast;
    }

    @Override
    public void onClick(View view) {
        // This runs before finish, so whatever it records happens while the activity is still
        // open.
        this.forecast.setStationResult();
        this.forecast.finish();
    }
};
