/*
 * Caches the fetched string, parses it into ColorData and sends it to SignActivity's handler under
 * what 1; on failure the same code arrives without data.
 */
package com.example.testandroid.androidapp;

import android.os.Message;

import com.example.testandroid.androidapp.data.ColorData;
import com.example.testandroid.androidapp.parser.StringResultListener;
import com.example.testandroid.androidapp.parser.WeatherParser;

class SignTemperatureFetchCallback implements StringResultListener {
    final SignActivity activity;

    SignTemperatureFetchCallback(SignActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStringLoaded(String string) {
        // The raw text is cached ahead of parsing, so it survives a parse exception.
        org.afinal.simplecache.ACache.get(activity).put("http://weather1.forecast.example/isolineattr/color?elem=TT&level=0850", string);
        ColorData colorData = WeatherParser.parseColorData(string);
        // Message.obtain takes a Message from Android's shared pool; after sendMessage the handler
        // owns it, so it is not touched here again.
        Message msg = Message.obtain();
        msg.what = 1;
        msg.obj = colorData;
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onFailure(Exception e) {
        // With no obj set, the handler sees null in place of ColorData for what 1.
        activity.handler.sendEmptyMessage(1);
    }
}
