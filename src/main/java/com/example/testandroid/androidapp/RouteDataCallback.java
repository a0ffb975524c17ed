/*
 * Network listener for typhoon route data. A loaded response is parsed into owner.typhoonData
 * before message 3 goes to playHandler. A failure sends message 5, the same code ListDataCallback
 * uses for its failure.
 */
package com.example.testandroid.androidapp;

import android.os.Message;

import com.example.testandroid.androidapp.parser.StringResultListener;
import com.example.testandroid.androidapp.parser.WeatherParser;

/* 台风路径回调 */
class RouteDataCallback implements StringResultListener {

    final FragmentRoute owner;

    RouteDataCallback(FragmentRoute owner){
        this.owner = owner;
    }

    @Override
    public void onStringLoaded(String response) {
        WeatherParser parser = new WeatherParser();
        owner.typhoonData = parser.parseTyphoon(response);
        Message msg = Message.obtain();
        msg.what = 3;
        owner.playHandler.sendMessage(msg);
    }

    @Override
    public void onFailure(Exception e) {
        Message msg = Message.obtain();
        msg.what = 5;
        owner.playHandler.sendMessage(msg);
    }
}
