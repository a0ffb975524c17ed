/*
 * Helpers that render a laid-out view into a new bitmap and draw one bitmap over a copy of
 * another.
 */
package com.example.testandroid.androidapp.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.view.View;

/** 截图、叠加图片 */
public class ImageUtils {
    public static Bitmap fromView(View v) {
        // Returns null before layout, since a bitmap cannot be created with a zero dimension.
        if (v.getWidth() == 0 || v.getHeight() == 0) {
            return null;
        }
        Bitmap bitmap = Bitmap.createBitmap(v.getWidth(), v.getHeight(), Bitmap.Config.ARGB_8888);
        v.draw(new Canvas(bitmap));
        return bitmap;
    }

    public static Bitmap mergeBitmap(Bitmap base, Bitmap overlay, int left, int top, int alpha) {
        // A mutable ARGB copy, so base stays untouched. alpha, from 0 to 255, fades the overlay
        // drawn at left, top.
        Bitmap result = base.copy(Bitmap.Config.ARGB_8888, true);
        Paint paint = new Paint();
        paint.setAlpha(alpha);
        new Canvas(result).drawBitmap(overlay, left, top, paint);
        return result;
    }

    public static Bitmap mergeWatermark(Bitmap base, Bitmap mark, int left, int top, int alpha) {
        return mergeBitmap(base, mark, left, top, alpha);
    }
}
