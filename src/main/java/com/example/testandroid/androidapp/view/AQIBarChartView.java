/*
 * Hourly bar chart for one air-quality element. setData stores the element type, values and label
 * lists. onDraw scales every bar against the largest value, colours it through the element's
 * colour scale, writes its value above it, and adds date and hour labels below. A value of -9999
 * is drawn as -- with no bar.
 */
package com.example.testandroid.androidapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.example.testandroid.androidapp.utils.AqiUtils;
import com.example.testandroid.androidapp.utils.DisplayUtils;

import java.util.List;

/** 空气质量各要素的逐时柱状图，柱的颜色按等级，-9999 为缺测 */
public class AQIBarChartView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String type;
    private List<Integer> values;
    private List<String> dateLabels, hourLabels;

    public AQIBarChartView(Context context) {
        super(context);
    }

    public AQIBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public AQIBarChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(String type, List<Integer> values, List<String> dateLabels, List<String> hourLabels) {
        this.type = type;
        this.values = values;
        this.dateLabels = dateLabels;
        this.hourLabels = hourLabels;
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height is the exact size or 150dp; the width always takes the spec's size.
        int height = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : DisplayUtils.dpToPx(getContext(), 150);
        setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height);
    }

    private int colorOf(int v) {
        if ("PM25".equals(type)) return AqiUtils.getPm25Color(v);
        if ("PM10".equals(type)) return AqiUtils.getPm10Color(v);
        if ("CO".equals(type)) return AqiUtils.getCoColor(v);
        if ("NO2".equals(type)) return AqiUtils.getNo2Color(v);
        if ("SO2".equals(type)) return AqiUtils.getSo2Color(v);
        if ("O3".equals(type)) return AqiUtils.getO3Color(v);
        // Any other type, null included, falls back to the AQI scale.
        return AqiUtils.getAqiColor(v);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (values == null || values.isEmpty()) {
            return;
        }
        int w = getWidth(), h = getHeight();
        float left = w * 0.05f, base = h * 0.75f, top = h * 0.15f;
        // Bars span 90% of the width, each in an equal slot and 60% as wide as it. With width 400,
        // height 200 and four values: left 20, baseline 150, top 30, slot 90, bar 54.
        float spacing = w * 0.9f / values.size(), barWidth = spacing * 0.6f;
        // Starting at 1 keeps the divisor positive and leaves -9999 out of the maximum.
        int max = 1;
        for (int v : values) {
            max = Math.max(max, v);
        }
        paint.setColor(Color.WHITE);
        canvas.drawLine(left, base, w * 0.95f, base, paint);
        paint.setTextSize(DisplayUtils.dpToPx(getContext(), 10));
        paint.setTextAlign(Paint.Align.CENTER);
        // With more than eight values, only even indexes get date and hour labels.
        int labelStep = values.size() > 8 ? 2 : 1;
        for (int i = 0; i < values.size(); i++) {
            float x = left + spacing * i, cx = x + barWidth / 2;
            int v = values.get(i);
            if (v == -9999) {
                paint.setColor(Color.WHITE);
                canvas.drawText("--", cx, base - 4, paint);
            } else {
                // A value equal to max reaches top. With max 200, base 150 and top 30, value 100
                // gives y = 150 − 120·100/200 = 90.
                float y = base - (base - top) * v / max;
                paint.setColor(colorOf(v));
                canvas.drawRect(x, y, x + barWidth, base, paint);
                paint.setColor(Color.WHITE);
                canvas.drawText(String.valueOf(v), cx, y - 4, paint);
            }
            if (i % labelStep == 0) {
                // The label lists may be shorter than values; a bar past their end gets no label.
                if (dateLabels != null && i < dateLabels.size()) {
                    canvas.drawText(dateLabels.get(i), cx, h * 0.86f, paint);
                }
                if (hourLabels != null && i < hourLabels.size()) {
                    canvas.drawText(hourLabels.get(i), cx, h * 0.96f, paint);
                }
            }
        }
    }
}
