/*
 * Parses a station label from the response into the FragmentCity's stationTransmit fields and then
 * asks the fragment to reload. A null or empty label sends empty message 14 to its uiHandler. Load
 * failures are ignored.
 */
package com.example.testandroid.androidapp;

import com.example.testandroid.androidapp.parser.StringResultListener;
import com.example.testandroid.androidapp.parser.WeatherParser;

class StationInfoCallback implements StringResultListener {
    final FragmentCity city;

    StationInfoCallback(FragmentCity city) {
        this.city = city;
    }

    @Override
    public void onFailure(Exception e) {
    }

    @Override
    public void onStringLoaded(String result) {
        String str = WeatherParser.parseCityLabel(result);
        if ((str != null) && (!str.equals(""))) {
            // label format: name-code(lat,lng)
            city.stationTransmit.cityName = str.substring(0, str.indexOf("-"));
            city.stationTransmit.stationCode = str.substring(1 + str.indexOf("-"), str.indexOf("("));
            // Example: the label "X-Y(1.5,2.5)" gives cityName X, stationCode Y, lat 1.5 and lng
            // 2.5. Each cut uses the first occurrence of its delimiter.
            city.stationTransmit.lat = Double.parseDouble(str.substring(1 + str.indexOf("("), str.indexOf(",")));
            city.stationTransmit.lng = Double.parseDouble(str.substring(1 + str.indexOf(","), str.indexOf(")")));
            this.city.reloadStation();
            return;
        }
        this.city.uiHandler.sendEmptyMessage(14);
    }
}
