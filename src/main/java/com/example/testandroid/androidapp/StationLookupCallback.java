/*
 * Turns a city-label response into the fragment's current station by filling in its name, code and
 * coordinates, then triggers a forecast refresh. A null or empty label leaves the station
 * untouched and skips the refresh.
 */
package com.example.testandroid.androidapp;

import com.example.testandroid.androidapp.parser.StringResultListener;
import com.example.testandroid.androidapp.parser.WeatherParser;

class StationLookupCallback implements StringResultListener {
    final ForecastFragment owner;

    StationLookupCallback(ForecastFragment fragment) {
        owner = fragment;
    }


    @Override
    public void onFailure(Exception error) {

    }

    @Override
    public void onStringLoaded(String response) {
        String airportCode = WeatherParser.parseCityLabel(response);
        if (airportCode == null || airportCode.equals("")) {
            return;
        }
        // 格式: 名称-代码(纬度,经度)
        owner.station.cityName = airportCode.substring(0, airportCode.indexOf("-"));
        // Each part is cut at the first "-", "(", "," and ")". For example, "Abc-XYZ(30.5,114.2)"
        // gives name "Abc", code "XYZ", lat 30.5 and lng 114.2. If a delimiter is missing,
        // substring throws.
        owner.station.stationCode = airportCode.substring(airportCode.indexOf("-") + 1, airportCode.indexOf("("));
        owner.station.lat = Double.parseDouble(airportCode.substring(airportCode.indexOf("(") + 1, airportCode.indexOf(",")));
        owner.station.lng = Double.parseDouble(airportCode.substring(airportCode.indexOf(",") + 1, airportCode.indexOf(")")));
        owner.refreshForecast();
    }
}
