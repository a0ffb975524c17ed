/*
 * Parses the isosurface reply. On success it caches the raw response for one hour under cacheKey
 * and posts the bean with what 2; an unparseable reply posts what 0 instead. Unlike the area and
 * image callbacks, every reply therefore yields exactly one message.
 */
package com.example.testandroid.androidapp.controller;

import android.os.Message;

import com.example.testandroid.androidapp.data.InflateImageTURBData;
import com.example.testandroid.androidapp.parser.JsonParser2;
import com.example.testandroid.androidapp.parser.StringResultListener;

import org.afinal.simplecache.ACache;

class IsosurfaceCallback implements StringResultListener {


    final  WeatherOverlayController owner;
    /**
     * Key built by refreshIsosurface; it is used only as a cache key, not as the address the POST
     * is sent to.
     */
    final String cacheKey;


     IsosurfaceCallback(WeatherOverlayController owner, String cacheKey) {
        this.owner = owner;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onStringLoaded(String response) {
        InflateImageTURBData bean = JsonParser2.parseInflateImageTurb(response);
        Message msg = Message.obtain();
        if (bean == null) {
            msg.what = 0;
        } else {
            msg.what = 2;
            ACache.get(owner.context).put(cacheKey, response, 60 * 60);
            msg.obj = bean;
        }
        owner.handler.sendMessage(msg);
    }

    @Override
    public void onFailure(Exception e) {
        owner.handler.sendEmptyMessage(0);
    }
}
