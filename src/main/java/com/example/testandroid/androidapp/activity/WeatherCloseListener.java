/*
 * Click listener that calls the weather activity's finishWithStation and only then finishes it, so
 * that step runs while the activity is still open.
 */
package com.example.testandroid.androidapp.activity;

import android.view.View;

class WeatherCloseListener implements View.OnClickListener {
    final WeatherActivity activity;

    WeatherCloseListener(WeatherActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.finishWithStation();
        activity.finish();
    }
}
