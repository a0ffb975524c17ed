/*
 * Bitmap LRU cache keyed by string where each entry weighs its byte count, so maxSize is a total
 * byte budget.
 */
package com.example.testandroid.androidapp;

import android.graphics.Bitmap;
import android.util.LruCache;

class BitmapCache extends LruCache<String, Bitmap> {

    BitmapCache(MyApplication application, int maxSize) {
        super(maxSize);
    }

    @Override
    protected int sizeOf(String key, Bitmap value) {
        return value.getByteCount();
    }
}
