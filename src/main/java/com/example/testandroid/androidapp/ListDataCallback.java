/*
 * Network listener for the volcano list. A loaded response is parsed into owner.volcanoData before
 * message 4 goes to playHandler, so the handler sees the new data. A failure sends message 5 and
 * leaves volcanoData unchanged.
 */
package com.example.testandroid.androidapp;

import android.os.Message;

import com.example.testandroid.androidapp.parser.StringResultListener;
import com.example.testandroid.androidapp.parser.WeatherParser;

/* 火山列表回调 */
class ListDataCallback implements StringResultListener {

    final FragmentRoute owner;

    ListDataCallback(FragmentRoute owner){
        this.owner = owner;
    }

    @Override
    public void onStringLoaded(String response) {
        WeatherParser parser = new WeatherParser();
        owner.volcanoData = parser.parseVolcano(response);
        Message msg = Message.obtain();
        msg.what = 4;
        owner.playHandler.sendMessage(msg);
    }

    @Override
    public void onFailure(Exception e) {
        Message msg = Message.obtain();
        msg.what = 5;
        owner.playHandler.sendMessage(msg);
    }
}
