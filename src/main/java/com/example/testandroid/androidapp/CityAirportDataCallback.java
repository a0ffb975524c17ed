/*
 * Fills the city fragment's airport record from a loaded response and reports back to the UI
 * through its handler. A failed load or an unparseable response sends message 14. Otherwise the
 * record gets the station's name, code and coordinates, and the station gets the record's time, TT
 * and WTH1 values, before message 0 is sent.
 */
package com.example.testandroid.androidapp;

import android.os.Message;

import com.example.testandroid.androidapp.parser.StringResultListener;
import com.example.testandroid.androidapp.parser.WeatherParser;

class CityAirportDataCallback implements StringResultListener {
    final FragmentCity city;

    CityAirportDataCallback(FragmentCity city) {
        this.city = city;
    }

    @Override
    public void onFailure(Exception e) {
        city.uiHandler.sendEmptyMessage(14);
    }

    @Override
    public void onStringLoaded(String result) {
        city.airport = WeatherParser.parseAirport(result);
        if (city.airport == null) {
            city.uiHandler.sendEmptyMessage(14);
            return;
        }
        city.airport.setCityName(city.stationTransmit.cityName);
        city.airport.setCode4(city.stationTransmit.stationCode);
        // lat and lng are held as strings, so Double.valueOf only succeeds when they hold numeric
        // text.
        city.airport.setLat(Double.valueOf(city.stationTransmit.lat));
        city.airport.setLon(Double.valueOf(city.stationTransmit.lng));
        city.stationTransmit.time = city.airport.getTime();
        city.stationTransmit.TTValue = String.valueOf(city.airport.getValueTT());
        city.stationTransmit.WTHValue = city.airport.getWTH1() + "";
        // Flags the shared station data as airport-sourced.
        city.stationTransmit.isAirport = true;
        android.os.Message showAirport = new android.os.Message();
        showAirport.what = 0;
        city.uiHandler.sendMessage(showAirport);
    }
}
