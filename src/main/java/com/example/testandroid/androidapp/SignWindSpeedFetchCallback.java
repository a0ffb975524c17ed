/*
 * Handles one fetched string for SignActivity by caching it under its URL key, parsing it into
 * ColorData and posting the result to the activity's handler as message what 6.
 */
package com.example.testandroid.androidapp;

import android.os.Message;

import com.example.testandroid.androidapp.data.ColorData;
import com.example.testandroid.androidapp.parser.StringResultListener;
import com.example.testandroid.androidapp.parser.WeatherParser;

class SignWindSpeedFetchCallback implements StringResultListener {
    final SignActivity activity;

    SignWindSpeedFetchCallback(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStringLoaded(String string) {
        // Cached before parsing, so the raw text is stored even if parseColorData throws.
        org.afinal.simplecache.ACache.get(activity).put("http://weather1.forecast.example/isolineattr/color?elem=WS&level=0700", string);
        ColorData colorData = WeatherParser.parseColorData(string);
        Message msg = Message.obtain();
        msg.what = 6;
        msg.obj = colorData;
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onFailure(Exception e) {
        // Failure sends what 6 with no obj, so the handler gets null where ColorData would be.
        activity.handler.sendEmptyMessage(6);
    }
}
