/*
 * Lets a finger draw freehand strokes onto an off-screen bitmap, which onDraw then copies to the
 * screen. Each size change fills a bitmap with the background color and copies it into a new cover
 * bitmap, along with a new paint, path and canvas. Touch events extend one path that is painted
 * onto that bitmap, so strokes drawn before a resize are lost.
 */
package com.example.testandroid.androidapp.view;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.example.testandroid.androidapp.R;

/**
 * A view that draws freehand strokes onto a cover bitmap filled with the background color.
 */

public class HandleView extends View {
    private int viewHeight;

    private int viewWidth;

    private Paint paint;

    private Path path;

    private Bitmap coverBitmap;

    private Canvas bitmapCanvas;

    private int strokeColor = Color.RED;

    private int backgroundColor = Color.WHITE;

    private int strokeWidth = 20;

    /**
     * Last accepted touch point, used as the control point of the next curve segment and as the
     * end point when the stroke finishes.
     */
    private float lastX, lastY;

    public HandleView(Context context) {
        this(context, null);
    }

    public HandleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HandleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs);
    }

    /**
     * Uses one int per pixel, so a 100 by 200 view allocates a 20,000-element array with every
     * entry set to the given color.
     */
    private Bitmap createFilledBitmap(int color, final int width, final int height) {
        int length = width * height;
        int[] ints = new int[length];
        for (int i = 0; i < ints.length; i++) {
            ints[i] = color;
        }

        return Bitmap.createBitmap(ints, width, height, Bitmap.Config.ARGB_8888);
    }

    /**
     * Adds a segment only when the finger has moved at least 4 pixels on either axis. The previous
     * point is the control and the midpoint is the end, so moving from (10,10) to (20,10) ends the
     * segment at (15,10). The whole path is repainted onto the bitmap on every move, even when no
     * segment is added.
     */
    private void continueStroke(float x, float y) {
        float dx = Math.abs(x - lastX);
        float dy = Math.abs(y - lastY);
        if (dx >= 4 || dy >= 4) {
            path.quadTo(lastX, lastY, (x + lastX) / 2, (y + lastY) / 2);
            lastX = x;
            lastY = y;
        }
        bitmapCanvas.drawPath(path, paint);
    }

    /**
     * Ends the stroke at the last accepted point, paints it once more and clears the path so the
     * next touch starts a separate stroke.
     */
    private void finishStroke() {
        path.lineTo(lastX, lastY);
        bitmapCanvas.drawPath(path, paint);
        path.reset();
    }

    private void startStroke(float x, float y) {
        path.reset();
        path.moveTo(x, y);
        lastX = x;
        lastY = y;
        bitmapCanvas.drawPath(path, paint);
    }

    private void readAttributes(Context context, AttributeSet attrs) {
        // Index 1 is read as the stroke width dimension, index 2 as the stroke color and index 0
        // as the background color; missing values keep the field defaults.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HandleView);
        strokeWidth = (int) typedArray.getDimension(1, strokeWidth);
        strokeColor = typedArray.getColor(2, strokeColor);
        backgroundColor = typedArray.getColor(0, backgroundColor);
        typedArray.recycle();
    }

    /**
     * The paint, path and drawing canvas are first created here, so the stroke methods depend on a
     * size change having happened.
     */
    private void setCoverBitmap(Bitmap bitmap) {
        paint = new Paint();
        paint.setColor(strokeColor);
        paint.setAlpha(0xff);
        paint.setAntiAlias(true);
        paint.setDither(true);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setStrokeWidth(strokeWidth);
        path = new Path();
        coverBitmap = Bitmap.createBitmap(viewWidth, viewHeight, Bitmap.Config.ARGB_8888);

        bitmapCanvas = new Canvas();
        bitmapCanvas.setBitmap(coverBitmap);
        bitmapCanvas.drawBitmap(bitmap, 0, 0, null);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (coverBitmap != null) {
            canvas.drawBitmap(coverBitmap, 0, 0, null);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
        setCoverBitmap(createFilledBitmap(backgroundColor, viewWidth, viewHeight));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        float x = event.getX();
        float y = event.getY();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                startStroke(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_MOVE:
                continueStroke(x, y);
                invalidate();
                break;
            case MotionEvent.ACTION_UP:
                finishStroke();
                invalidate();
                break;
        }
        // Returning true claims the gesture, so later move and up events keep reaching this view.
        return true;
    }

}
