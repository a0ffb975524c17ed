package com.example.testandroid.androidapp;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class WeatherDetailClickListener extends DebouncingOnClickListener {
    final FragmentCity_ViewBinding binding;
    final FragmentCity city;

    WeatherDetailClickListener(FragmentCity_ViewBinding paramFragmentCity_ViewBinding, FragmentCity paramFragmentCity) {
        binding = paramFragmentCity_ViewBinding;
        city = paramFragmentCity;
    }

    @Override
    public void doClick(View paramView) {
        this.city.showWeatherDetail();
    }
}
