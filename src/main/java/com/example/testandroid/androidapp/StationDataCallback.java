/*
 * Parses a loaded station response and posts its live weather text to the fragment's text handler,
 * using the same message code as the airport callback. Failures produce nothing.
 */
package com.example.testandroid.androidapp;

import android.os.Message;

import com.example.testandroid.androidapp.data.Station;
import com.example.testandroid.androidapp.parser.StringResultListener;
import com.example.testandroid.androidapp.parser.WeatherParser;

class StationDataCallback implements StringResultListener {
    final ForecastFragment owner;

    StationDataCallback(ForecastFragment fragment) {
        owner = fragment;
    }

    @Override
    public void onFailure(Exception error) {

    }

    @Override
    public void onStringLoaded(String response) {
        Station parseStation = WeatherParser.parseStation(response);
        if (null != parseStation) {
            //传递天气实况文字
            String text1 = parseStation.getValueWTHC();
            // A new Message is built here instead of taken from the pool with Message.obtain.
            // Either way, the handler reads the text from obj.
            Message msg = new Message();
            msg.what = 110;
            msg.obj = text1;
            owner.textHandler.sendMessage(msg);
        }
    }
}
