/*
 * Butter Knife debounced click listener that, on a click, calls WeatherActivity's
 * openChartLineWeather; the clicked view itself is not passed on and the binding reference is only
 * stored.
 */
package com.example.testandroid.androidapp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ChartClickListener extends DebouncingOnClickListener{
    final WeatherActivity_ViewBinding binding;
    final WeatherActivity activity;
    ChartClickListener(WeatherActivity_ViewBinding binding, WeatherActivity activity){
        this.binding = binding;
        this.activity = activity;
    }
    @Override
    public void doClick(View view) {
        activity.openChartLineWeather();
    }
}
