/*
 * Caches a loaded bitmap under its request URL in the ACache of the drawer's context, and does
 * nothing else.
 */
package com.example.testandroid.androidapp.controller;

import android.graphics.Bitmap;

import com.example.testandroid.androidapp.parser.BitmapResultListener;

import org.afinal.simplecache.ACache;

class BitmapCacheCallback implements BitmapResultListener {
    final ImageDrawer drawer;
    final String url;

    BitmapCacheCallback(ImageDrawer imageDrawer, String url) {
        this.drawer=imageDrawer;
        this.url=url;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        if(bitmap!=null){
            ACache.get(drawer.context).put(url, bitmap);
        }
    }

    /**
     * Failures are ignored, so nothing is cached or reported.
     */
    @Override
    public void onFailure(Exception e) {

    }
}
