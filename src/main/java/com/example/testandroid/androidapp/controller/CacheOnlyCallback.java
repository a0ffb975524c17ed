/*
 * Keeps a loaded bitmap in the drawer's radarBitmaps map (when that map exists) under key, and in
 * ACache under path, without sending any handler message. A failed load or a null bitmap leaves
 * both caches unchanged.
 */
package com.example.testandroid.androidapp.controller;

import android.graphics.Bitmap;

import com.example.testandroid.androidapp.parser.BitmapResultListener;

import org.afinal.simplecache.ACache;

class CacheOnlyCallback implements BitmapResultListener
{
    final ImageDrawer drawer;
    final String key;
    final String path;

    CacheOnlyCallback(ImageDrawer drawer, String key, String path)
    {
        this.drawer = drawer;
        this.key = key;
        this.path = path;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap)
    {
        if (bitmap != null)
        {
            if (drawer.radarBitmaps != null)
            {
                drawer.radarBitmaps.put(key, bitmap);
            }
            // The third argument is ACache's lifetime in seconds, so this entry expires after
            // three hours.
            ACache.get(drawer.context).put(path, bitmap, 10800);
        }
    }

    @Override
    public void onFailure(Exception e)
    {
        // 忽略
    }
}
