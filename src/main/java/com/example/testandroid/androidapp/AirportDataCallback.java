/*
 * Parses a loaded airport response and forwards its weather text to the owning fragment's text
 * handler as a message. Failures are accepted but send nothing.
 */
package com.example.testandroid.androidapp;

import android.os.Message;

import com.example.testandroid.androidapp.data.Ariport;
import com.example.testandroid.androidapp.parser.StringResultListener;
import com.example.testandroid.androidapp.parser.WeatherParser;

class AirportDataCallback implements StringResultListener {
    final ForecastFragment owner;

    AirportDataCallback(ForecastFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onFailure(Exception error) {

    }

    @Override
    public void onStringLoaded(String response) {
        // A null parse result sends no message, so whatever text the handler last received stays
        // in place.
        Ariport parseAirport = WeatherParser.parseAirport(response);
        if (parseAirport != null) {
            String text = parseAirport.getWTH1C();
            Message msg = Message.obtain();
            msg.what = 110;
            msg.obj = text;
            owner.textHandler.sendMessage(msg);
        }
    }
}
