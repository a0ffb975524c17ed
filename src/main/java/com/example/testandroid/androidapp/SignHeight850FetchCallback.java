/*
 * On success, stores the raw string in ACache, parses it into ColorData and posts it to
 * SignActivity's handler under what 5; on failure it posts what 5 with no data.
 */
package com.example.testandroid.androidapp;

import android.os.Message;

import com.example.testandroid.androidapp.data.ColorData;
import com.example.testandroid.androidapp.parser.StringResultListener;
import com.example.testandroid.androidapp.parser.WeatherParser;

class SignHeight850FetchCallback implements StringResultListener {
    final SignActivity activity;

    SignHeight850FetchCallback(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStringLoaded(String string) {
        // Stored before parseColorData runs, so an exception while parsing still leaves the raw
        // text cached.
        org.afinal.simplecache.ACache.get(activity).put("http://weather1.forecast.example/isolineattr/color?elem=HH&level=0850", string);
        ColorData colorData = WeatherParser.parseColorData(string);
        Message msg = Message.obtain();
        msg.what = 5;
        msg.obj = colorData;
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onFailure(Exception e) {
        // No obj is attached, so the handler gets null for this code instead of ColorData.
        activity.handler.sendEmptyMessage(5);
    }
}
