/*
 * Handles the text reply to an area-data request. Only when the text parses does it cache the raw
 * text under cacheKey for one hour (60 * 60 seconds) and post the parsed AreaData to the owner's
 * handler with what 1. A reply that fails to parse posts nothing. A transport failure posts an
 * empty message with what 0.
 */
package com.example.testandroid.androidapp.controller;

import android.os.Message;

import com.example.testandroid.androidapp.data.AreaData;
import com.example.testandroid.androidapp.parser.StringResultListener;
import com.example.testandroid.androidapp.parser.WeatherParser;

import org.afinal.simplecache.ACache;

class AreaDataCallback implements StringResultListener {
    final  WeatherOverlayController owner;
    final String cacheKey;

     AreaDataCallback(WeatherOverlayController owner, String cacheKey) {
        this.owner = owner;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onStringLoaded(String result) {
        AreaData areaData = WeatherParser.parseArea(result);
        if (areaData != null) {
            ACache.get(owner.context).put(cacheKey, result, 60 * 60);
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = areaData;
            owner.handler.sendMessage(msg);
        }
    }

    @Override
    public void onFailure(Exception e) {
        owner.handler.sendEmptyMessage(0);
    }
}
