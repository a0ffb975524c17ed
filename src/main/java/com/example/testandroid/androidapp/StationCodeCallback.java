/*
 * Parses the station code from the response into stationTransmit, replacing any earlier code. It
 * then sends code 14 to blank the header when the code is null or empty, or code 11 to reload the
 * station. A failed request changes nothing.
 */
package com.example.testandroid.androidapp;

import com.example.testandroid.androidapp.parser.StringResultListener;
import com.example.testandroid.androidapp.parser.WeatherParser;

class StationCodeCallback implements StringResultListener {
    final FragmentCity city;

    StationCodeCallback(FragmentCity city) {
        this.city = city;
    }

    @Override
    public void onFailure(Exception e) {
    }

    @Override
    public void onStringLoaded(String result) {
        city.stationTransmit.stationCode = WeatherParser.parseStationCode(result);
        if (city.stationTransmit.stationCode == null || city.stationTransmit.stationCode.equals("")) {
            city.uiHandler.sendEmptyMessage(14);
        } else {
            city.uiHandler.sendEmptyMessage(11);
        }
    }
}
