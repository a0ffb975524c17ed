/*
 * A RelativeLayout that paints its own background yellow and draws a black horizontal line across
 * the top tenth of its area. The constructors set up the paint, onSizeChanged caches the measured
 * size, and onDraw uses that size to place the line.
 */
package com.example.testandroid.androidapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

public class CustomWeatherRelativeLayout extends RelativeLayout {
    /**
     * Cached in onSizeChanged and read by drawDiagonal; both stay 0 until the first size change,
     * so the line has zero length until then.
     */
    private int measuredWidth,measuredHeight;
    private Paint paint=null;
    public CustomWeatherRelativeLayout(Context context) {
        super(context);
        init();
    }

    public CustomWeatherRelativeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();

    }

    public CustomWeatherRelativeLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();

    }
    private void init(){
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.BLACK);
        // ViewGroups skip onDraw by default, so without this neither the yellow fill nor the line
        // would appear.
        setWillNotDraw(false);
    }
    private void drawDiagonal(Canvas canvas){
        // The endpoints are 10% and 90% of the width at 10% of the height; for 200x100 the line
        // runs from (20,10) to (180,10).
        canvas.drawLine(measuredWidth*0.1f,measuredHeight*0.1f, measuredWidth*0.9f,measuredHeight*0.1f,paint);
    }
    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // The whole canvas is filled before the line is drawn; child views are drawn after onDraw,
        // so they appear over both.
        canvas.drawColor(Color.YELLOW);
        drawDiagonal(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }


    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        measuredWidth=this.getMeasuredWidth();
        measuredHeight=this.getMeasuredHeight();
    }
}
