/*
 * Draws small filled marker shapes into new ARGB_8888 bitmaps: a triangle, a notched flag shape
 * and an arrowhead. Each method takes a size and a colour, fills a path with the default Paint
 * style, and returns the bitmap with everything outside the path transparent.
 */
package com.example.testandroid.androidapp.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

public class ArrowBitmapFactory {
    public static Bitmap createTriangleBitmap(int i, int i2) {
        // Height is (i / 3) * 4 with integer division: i = 30 gives a 30×40 bitmap. Any i below 3
        // gives height 0, which Bitmap.createBitmap rejects.
        int i3 = ((i / 3) * 4);
        Paint paint = new Paint();
        paint.setColor(i2);
        Bitmap createBitmap = Bitmap.createBitmap(i, i3, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Path path = new Path();
        // Only the top half is painted: left middle, apex at the top centre, right middle. The
        // fill closes the path back to the start, so the bottom half stays transparent.
        path.moveTo(0.0f, (float) (i3 / 2));
        path.lineTo((float) (i / 2), 0.0f);
        path.lineTo((float) i, (float) (i3 / 2));
        canvas.drawPath(path, paint);
        return createBitmap;
    }

    public static Bitmap createFlagBitmap(int i, int i2) {
        Paint paint = new Paint();
        paint.setColor(i2);
        Bitmap createBitmap = Bitmap.createBitmap(i, i, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Path path = new Path();
        // Fills the lower half of an i×i square: a band from the middle line to the bottom edge,
        // with a V-notch rising to the centre point (i/2, i/2).
        path.moveTo(0.0f, (float) (i / 2));
        path.lineTo((float) i, (float) (i / 2));
        path.lineTo((float) i, (float) i);
        path.lineTo((float) (i / 2), (float) (i / 2));
        path.lineTo(0.0f, (float) i);
        canvas.drawPath(path, paint);
        return createBitmap;
    }

    public static Bitmap createArrowBitmap(int i, int i2) {
        Paint paint = new Paint();
        paint.setColor(i2);
        // The bitmap is 2i square. For i = 10 it is 20×20, with the tip at (10, 0), the base
        // corners at (0, 20) and (20, 20), and the notch at the centre (10, 10).
        int i3 = i * 2;
        int i4 = i * 2;
        Bitmap createBitmap = Bitmap.createBitmap(i3, i3, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(createBitmap);
        Path path = new Path();
        path.moveTo(0.0f, (float) i4);
        path.lineTo((float) (i3 / 2), 0.0f);
        path.lineTo((float) i3, (float) i4);
        path.lineTo((float) (i3 / 2), (float) (i4 / 2));
        canvas.drawPath(path, paint);
        return createBitmap;
    }
}
