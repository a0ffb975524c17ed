/*
 * Receives one loaded tile bitmap for IsolineLayer at a given row and column. It records the
 * bitmap in the layer's list, caches it under its file path and posts it to the layer's handler as
 * message 3. A null bitmap or a failed load does nothing.
 */
package com.example.testandroid.androidapp.controller;

import android.graphics.Bitmap;
import android.os.Message;

import com.example.testandroid.androidapp.parser.BitmapResultListener;

import java.util.ArrayList;

import org.afinal.simplecache.ACache;

class ImageLoadCallback implements BitmapResultListener {
    final IsolineLayer controller;
    final int row;
    final int column;
    final String filePath;

    /**
     * Failures are ignored, so a tile that fails to load is never posted or retried here.
     */
    @Override // com.example.testandroid.androidapp.parser.BitmapResultListener
    public void onFailure(Exception e) {
    }

    ImageLoadCallback(IsolineLayer controller, int row, int column, String filePath) {
        this.controller = controller;
        this.row = row;
        this.column = column;
        this.filePath = filePath;
    }

    @Override // com.example.testandroid.androidapp.parser.BitmapResultListener
    public void onBitmapLoaded(Bitmap bitmap) {
        if (bitmap != null) {
            // The message carries the tile position in arg1 (row) and arg2 (column) and the bitmap
            // in obj, so the handler can place it without looking up this callback.
            Message message = Message.obtain();
            message.arg1 = this.row;
            message.arg2 = this.column;
            message.obj = bitmap;
            message.what = 3;
            // The bitmap list is created on first use, so the layer may start with it null.
            if (this.controller.bitmaps == null) {
                this.controller.bitmaps = new ArrayList();
            }
            this.controller.bitmaps.add(bitmap);
            // Cache the tile for three hours
            ACache.get(this.controller.context).put(this.filePath, bitmap, 10800);
            this.controller.handler.sendMessage(message);
        }
    }
}
