/*
 * Draws a legend of equal-width colour blocks standing on a baseline at 80% of the height, with a
 * short left axis, the title at top left and threshold numbers under the blocks. setData supplies
 * the arrays and title and redraws; nothing is drawn until all three are non-null. Every position
 * is a fraction of the view's width and height, so the layout scales with the view.
 */
package com.example.testandroid.androidapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.example.testandroid.androidapp.utils.DisplayUtils;

import java.text.DecimalFormat;

/** 固定分级的图例（颠簸、积冰），与 SignView 的非渐变模式同样布局 */
public class SignFixValueView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * Drops trailing zeros and keeps at most two decimals, so 2.0 prints "2" and 1.5 prints "1.5".
     */
    private final DecimalFormat format = new DecimalFormat("0.##");
    private int[] colors;
    private float[] thresholds;
    private String title;

    public SignFixValueView(Context context) {
        super(context);
    }

    public SignFixValueView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SignFixValueView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(int[] colors, float[] thresholds, String title) {
        this.colors = colors;
        this.thresholds = thresholds;
        this.title = title;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (colors == null || thresholds == null || title == null) {
            return;
        }
        int w = getWidth(), h = getHeight();
        paint.setColor(Color.WHITE);
        paint.setTextSize(DisplayUtils.dpToPx(getContext(), 16));
        paint.setTextAlign(Paint.Align.LEFT);
        canvas.drawLine(w * 0.1f, h * 0.8f, w * 0.95f, h * 0.8f, paint);
        canvas.drawLine(w * 0.1f, h * 0.4f, w * 0.1f, h * 0.8f, paint);
        canvas.drawText(title, w * 0.025f, h * 0.22f, paint);
        // The blocks share 80% of the width from the 10% mark: five colours on a 500px view make
        // 80px blocks.
        float step = w * 0.8f / colors.length;
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setTextSize(DisplayUtils.dpToPx(getContext(), 12));
        for (int i = 0; i < colors.length; i++) {
            paint.setColor(colors[i]);
            canvas.drawRect(w * 0.1f + step * i, h * 0.5f, w * 0.1f + step * (i + 1), h * 0.8f, paint);
        }
        paint.setColor(Color.WHITE);
        // Threshold i sits at the left edge of block i, so one more threshold than colours puts
        // the last at the right end of the final block. Surplus thresholds fall further right.
        for (int i = 0; i < thresholds.length; i++) {
            canvas.drawText(format.format(thresholds[i]), w * 0.1f + step * i, h * 0.9f, paint);
        }
    }
}
