/*
 * Caches a loaded frame in radarBitmaps under key (when that map exists) and in ACache under path
 * for 10800 seconds. It then sends message 3 with the key, so the handler can update progress or
 * the time range and chain the next frame load. Failures are ignored, so a failed frame stops the
 * chain there.
 */
package com.example.testandroid.androidapp.controller;

import android.graphics.Bitmap;
import android.os.Message;

import com.example.testandroid.androidapp.parser.BitmapResultListener;

import org.afinal.simplecache.ACache;

class LatestFrameCallback implements BitmapResultListener
{
    final ImageDrawer drawer;
    final String key;
    final String path;

    LatestFrameCallback(ImageDrawer drawer, String key, String path)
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
            ACache.get(drawer.context).put(path, bitmap, 10800);
            // Message.obtain takes a message from the shared pool instead of allocating a new one.
            Message message = Message.obtain();
            message.obj = key;
            message.what = 3;
            drawer.handler.sendMessage(message);
        }
    }

    @Override
    public void onFailure(Exception e)
    {
        // 忽略
    }
}
