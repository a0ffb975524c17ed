/*
 * Parses a high-station response into the city fragment and reports the outcome as a message code.
 * A failed load sends 6. In near mode, 3 means at least one data entry was parsed and 1 means none
 * was. Outside near mode, 4 is sent whatever the parse returned, including null.
 */
package com.example.testandroid.androidapp;

import com.example.testandroid.androidapp.parser.StringResultListener;
import com.example.testandroid.androidapp.parser.WeatherParser;

class CityHighDataCallback implements StringResultListener {
    final FragmentCity city;
    final boolean nearMode;

    CityHighDataCallback(FragmentCity city, boolean nearMode) {
        this.city = city;
        this.nearMode = nearMode;
    }

    @Override
    public void onFailure(Exception e) {
        city.uiHandler.sendEmptyMessage(6);
    }

    @Override
    public void onStringLoaded(String result) {
        WeatherParser parser = new WeatherParser();
        city.highStation = parser.parseHighStation(result);
        if (nearMode) {
            // The checks run left to right, so each one stops the chain before a null is
            // dereferenced.
            if (city.highStation != null && city.highStation.highStationDatas != null && city.highStation.highStationDatas.size() != 0) {
                city.uiHandler.sendEmptyMessage(3);
            } else {
                city.uiHandler.sendEmptyMessage(1);
            }
        } else {
            city.uiHandler.sendEmptyMessage(4);
        }
    }
}
