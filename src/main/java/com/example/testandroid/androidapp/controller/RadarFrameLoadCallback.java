/*
 * Caches a loaded radar frame in radarBitmaps and ACache, then sends message 25 with the key and
 * the frame index. The handler draws the frame only if that index is still the current position.
 * On failure it sends message 26, which hides the loading views so they do not stay on screen.
 */
package com.example.testandroid.androidapp.controller;

import android.graphics.Bitmap;
import android.os.Message;

import com.example.testandroid.androidapp.parser.BitmapResultListener;

import org.afinal.simplecache.ACache;

class RadarFrameLoadCallback implements BitmapResultListener
{
    final ImageDrawer drawer;
    final String key;
    final String path;
    final int index;

    RadarFrameLoadCallback(ImageDrawer drawer, String key, String path, int index)
    {
        this.drawer = drawer;
        this.key = key;
        this.path = path;
        this.index = index;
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
            ACache.get(drawer.context).put(path, bitmap, 10800);
            Message message = Message.obtain();
            message.obj = key;
            // The index lets the handler ignore frames that finish loading after the position has
            // moved elsewhere.
            message.arg1 = index;
            message.what = 25;
            drawer.handler.sendMessage(message);
        }
    }

    @Override
    public void onFailure(Exception e)
    {
        drawer.handler.sendEmptyMessage(26);
    }
}
