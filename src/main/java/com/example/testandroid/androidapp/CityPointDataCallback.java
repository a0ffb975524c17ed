/*
 * Stores parsed city-point data on the fragment and posts message 5, or posts 6 when loading
 * fails. Message 5 goes out even when the parser returns null.
 */
package com.example.testandroid.androidapp;

import com.example.testandroid.androidapp.parser.StringResultListener;
import com.example.testandroid.androidapp.parser.WeatherParser;

class CityPointDataCallback implements StringResultListener {
    final FragmentCity city;

    CityPointDataCallback(FragmentCity city) {
        this.city = city;
    }

    @Override
    public void onFailure(Exception e) {
        city.uiHandler.sendEmptyMessage(6);
    }

    @Override
    public void onStringLoaded(String result) {
        WeatherParser parser = WeatherParser.getInstance();
        city.cityPointData = parser.parseCityPoint(result);
        city.uiHandler.sendEmptyMessage(5);
    }
}
