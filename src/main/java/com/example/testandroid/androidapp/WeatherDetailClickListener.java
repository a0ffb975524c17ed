/*
 * Forwards a click on the FragmentCity binding to showWeatherDetail. DebouncingOnClickListener
 * calls doClick and drops rapid repeat clicks.
 */
package com.example.testandroid.androidapp;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WeatherDetailClickListener extends DebouncingOnClickListener {
    final FragmentCity_ViewBinding binding;
    final FragmentCity city;

    WeatherDetailClickListener(FragmentCity_ViewBinding binding, FragmentCity city) {
        this.binding = binding;
        this.city = city;
    }

    @Override
    public void doClick(View view) {
        this.city.showWeatherDetail();
    }
}
