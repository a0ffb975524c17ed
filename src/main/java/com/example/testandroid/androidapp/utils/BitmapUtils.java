/*
 * Decodes a raw resource as RGB_565, which uses two bytes per pixel with no alpha channel, about
 * half the memory of ARGB_8888.
 */
package com.example.testandroid.androidapp.utils;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

public class BitmapUtils {

    public Bitmap loadBitmap(Resources res, int resId) {
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inPreferredConfig = Bitmap.Config.RGB_565;
        return BitmapFactory.decodeStream(res.openRawResource(resId), null, opts);
    }
}
