/*
 * Plots several series as lines on one shared vertical scale, with x labels from the first series.
 * setDatas finds the minimum and maximum over all non-missing points and requests layout, since
 * the wrap width depends on the point count. onDraw maps each value to a pixel, stores that
 * position back into the data object, and breaks the line at missing points.
 */
package com.example.testandroid.androidapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.example.testandroid.androidapp.data.CurveViewData;
import com.example.testandroid.androidapp.utils.DisplayUtils;

import java.util.List;

/** 多条折线（气候统计），共用纵坐标，缺测点断开；布局同 HistogramView */
public class CurveView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<List<CurveViewData>> series;
    private float maxValue, minValue;
    private int count;

    public CurveView(Context context) {
        super(context);
    }

    public CurveView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CurveView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private int dp(float v) {
        return DisplayUtils.dpToPx(getContext(), v);
    }

    public void setDatas(List<List<CurveViewData>> series) {
        // Null or empty input, or an empty first series, is ignored and the previous data stays.
        if (series == null || series.isEmpty() || series.get(0).isEmpty()) {
            return;
        }
        this.series = series;
        // Spacing for every series comes from this count, taken from the first series.
        count = series.get(0).size();
        maxValue = -Float.MAX_VALUE;
        minValue = Float.MAX_VALUE;
        for (List<CurveViewData> line : series) {
            for (CurveViewData d : line) {
                if (!d.isNull) {
                    maxValue = Math.max(maxValue, d.data);
                    minValue = Math.min(minValue, d.data);
                }
            }
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // When the width is not exact and there are at least two points, each gap gets 32dp plus
        // 20dp margins on both sides. For example, 12 points give 32·11 + 40 = 392dp.
        int w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY || count < 2
                ? MeasureSpec.getSize(widthMeasureSpec) : dp(32) * (count - 1) + dp(20) * 2;
        int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : dp(280);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (series == null) {
            return;
        }
        int left = dp(20), textSize = dp(12);
        // Values are drawn between top and one text height above the baseline, which sits at 6/7
        // of the height.
        float baseline = getHeight() * 6 / 7f, top = textSize + dp(5) + left;
        float spacing = count > 1 ? (getWidth() - left * 2f) / (count - 1) : 0;
        // At 1px per dp and height 700: baseline is 600 and top is 12+5+20 = 37, so the span is
        // 551px. The minimum lands at y 588 and the maximum at 37. Equal min and max give scale 0
        // and a flat line at 588.
        float scale = maxValue > minValue ? (baseline - top - textSize) / (maxValue - minValue) : 0;
        paint.setTextSize(textSize);
        paint.setTextAlign(Paint.Align.CENTER);
        paint.setStrokeWidth(dp(1));
        paint.setColor(Color.WHITE);
        canvas.drawLine(left - dp(10), baseline, getWidth() - left + dp(10), baseline, paint);
        List<CurveViewData> first = series.get(0);
        for (int i = 0; i < first.size(); i++) {
            if (first.get(i).Xdata != null) {
                canvas.drawText(first.get(i).Xdata, left + spacing * i, baseline + dp(5) + textSize, paint);
            }
        }
        for (List<CurveViewData> line : series) {
            // A series takes its first point's colour, or white when that is 0.
            int color = line.isEmpty() || line.get(0).color == 0 ? Color.WHITE : line.get(0).color;
            CurveViewData prev = null;
            for (int i = 0; i < line.size(); i++) {
                CurveViewData d = line.get(i);
                d.Xcoordinate = (int) (left + spacing * i);
                d.Ycoordinate = (int) (baseline - textSize - (d.data - minValue) * scale);
                if (d.isNull) {
                    // Clearing prev leaves a gap, so no segment joins the points on either side of
                    // a missing one.
                    prev = null;
                    continue;
                }
                paint.setColor(color);
                paint.setStrokeWidth(dp(2));
                if (prev != null) {
                    canvas.drawLine(prev.Xcoordinate, prev.Ycoordinate, d.Xcoordinate, d.Ycoordinate, paint);
                }
                canvas.drawCircle(d.Xcoordinate, d.Ycoordinate, dp(3), paint);
                paint.setColor(Color.WHITE);
                canvas.drawText(String.valueOf(d.data), d.Xcoordinate, d.Ycoordinate - dp(6), paint);
                prev = d;
            }
        }
    }
}
