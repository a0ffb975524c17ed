/*
 * Draws a gray ring, a coloured arc clockwise from the top covering progress out of max, and the
 * whole percentage centred inside. setProgress clamps to 0..max and uses postInvalidate, so it can
 * be called off the UI thread. setMax neither redraws nor re-clamps the stored progress.
 */
package com.example.testandroid.androidapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** 圆环进度条，中间显示百分比 */
public class RoundProgressBar extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF oval = new RectF();
    private int max = 100;
    private int progress;

    public RoundProgressBar(Context context) {
        super(context);
    }

    public RoundProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RoundProgressBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public synchronized void setMax(int max) {
        this.max = max;
    }

    public synchronized void setProgress(int progress) {
        this.progress = Math.max(0, Math.min(progress, max));
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Ring thickness is a fifteenth of the width. The radius is shrunk by it so the stroke
        // stays inside: 150x150 gives ring 10, radius 65, outer edge 70.
        float ring = getWidth() / 15f;
        float radius = Math.min(getWidth(), getHeight()) / 2f - ring;
        float cx = getWidth() / 2f, cy = getHeight() / 2f;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(ring);
        paint.setColor(Color.LTGRAY);
        canvas.drawCircle(cx, cy, radius, paint);
        oval.set(cx - radius, cy - radius, cx + radius, cy + radius);
        paint.setColor(0xFF02BBB7);
        // Integer division truncates: progress 33 of max 200 shows 16%. A max of zero or less
        // shows 0% instead of dividing by zero.
        int percent = max > 0 ? progress * 100 / max : 0;
        canvas.drawArc(oval, -90, 360f * percent / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setStrokeWidth(0);
        paint.setTextSize(radius / 2);
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(percent + "%", cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
