/*
 * Receives the bitmap requested by loadImage and caches it under the image URL for three hours (3
 * * 60 * 60 = 10800 seconds). It then posts the bitmap to the owner's handler with what 3. A null
 * bitmap posts nothing, and a failure posts an empty message with what 0.
 */
package com.example.testandroid.androidapp.controller;

import android.graphics.Bitmap;
import android.os.Message;

import com.example.testandroid.androidapp.parser.BitmapResultListener;

import org.afinal.simplecache.ACache;

class ImageCallback implements BitmapResultListener {
    final WeatherOverlayController owner;
    final String cacheKey;

    ImageCallback(WeatherOverlayController owner, String cacheKey) {
        this.owner = owner;
        this.cacheKey = cacheKey;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            ACache.get(owner.context).put(cacheKey, bitmap, 3 * 60 * 60);
            Message msg = Message.obtain();
            msg.what = 3;
            msg.obj = bitmap;
            owner.handler.sendMessage(msg);
        }
    }

    @Override
    public void onFailure(Exception e) {
        owner.handler.sendEmptyMessage(0);
    }
}
