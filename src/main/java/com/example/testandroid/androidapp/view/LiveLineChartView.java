/*
 * Time-series line chart. setData scales to the data, setDataWithRange uses a given max and min,
 * and setWindData also keeps one wind direction per point for arrows. All three set the mode
 * fields first and then call apply. apply turns each key of the sorted map into day and hour
 * labels and each value into a float, rescales if needed, and redraws.
 */
package com.example.testandroid.androidapp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.utils.DisplayUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.TreeMap;

/** 实况要素的时间序列折线图，布局同 LiveBarChartView；风速图在各点画风向箭头 */
public class LiveLineChartView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final DecimalFormat valueFormat = new DecimalFormat("0.0");
    private final List<String> dayLabels = new ArrayList<>(), hourLabels = new ArrayList<>();
    private final List<Float> values = new ArrayList<>();
    private List<Float> directions;
    private boolean showValues, showAlternateLabels, fixedRange;
    private String title;
    private int lineColor;
    private float maxValue, minValue;
    private Bitmap arrow;

    public LiveLineChartView(Context context) {
        super(context);
    }

    public LiveLineChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LiveLineChartView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(TreeMap<String, String> data, boolean showValues, boolean showAlternateLabels, String title, int lineColor) {
        fixedRange = false;
        directions = null;
        // Clearing directions here stops arrows from a previous wind chart from appearing.
        apply(data, showValues, showAlternateLabels, title, lineColor);
    }

    public void setDataWithRange(TreeMap<String, String> data, boolean showValues, boolean showAlternateLabels, String title,
                                 int lineColor, int max, int min, String elem) {
        // Set before apply, which skips its own min/max scan when this is true.
        fixedRange = true;
        maxValue = max;
        minValue = min;
        directions = null;
        apply(data, showValues, showAlternateLabels, title, lineColor);
    }

    public void setWindData(TreeMap<String, String> speeds, TreeMap<String, String> directionData, boolean showValues,
                            boolean showAlternateLabels, String title, int lineColor, String elem) {
        fixedRange = false;
        directions = new ArrayList<>();
        // Directions follow the speed map's key order, which apply also walks, so entry i matches
        // point i. A speed time with no direction gets null and no arrow.
        for (String key : speeds.keySet()) {
            String d = directionData.get(key);
            directions.add(d == null ? null : Float.parseFloat(d));
        }
        apply(speeds, showValues, showAlternateLabels, title, lineColor);
    }

    private void apply(TreeMap<String, String> data, boolean showValues, boolean showAlternateLabels, String title, int lineColor) {
        this.showValues = showValues;
        this.showAlternateLabels = showAlternateLabels;
        this.title = title;
        this.lineColor = lineColor;
        dayLabels.clear();
        hourLabels.clear();
        values.clear();
        for (String key : data.keySet()) {
            // TreeMap iterates keys in string order, so points run in time order only when keys
            // share one fixed-width form. Each key needs at least 10 characters: characters 4–5
            // and 6–7 form the day label joined by /, and characters 8–9 form the hour label with
            // 时.
            dayLabels.add(key.substring(4, 6) + "/" + key.substring(6, 8));
            hourLabels.add(key.substring(8, 10) + "时");
            values.add(Float.parseFloat(data.get(key)));
        }
        // An empty map keeps the old range, which has no effect because onDraw then draws nothing.
        if (!fixedRange && !values.isEmpty()) {
            maxValue = -Float.MAX_VALUE;
            minValue = Float.MAX_VALUE;
            for (float v : values) {
                maxValue = Math.max(maxValue, v);
                minValue = Math.min(minValue, v);
            }
        }
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(widthMeasureSpec) : DisplayUtils.getScreenWidth(getContext());
        int h = MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY
                ? MeasureSpec.getSize(heightMeasureSpec) : DisplayUtils.dpToPx(getContext(), 150);
        setMeasuredDimension(w, h);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (values.isEmpty()) {
            return;
        }
        int w = getWidth(), h = getHeight();
        // Points fill the band from 30% to 70% of the height. The axis sits at 75%, hour labels at
        // 85%, day labels at 96% and arrows at 22.5%.
        float left = w * 0.05f, top = h * 0.3f, bottom = h * 0.7f;
        float spacing = w * 0.9f / values.size();
        float scale = maxValue == minValue ? 0 : (bottom - top) / (maxValue - minValue);
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(DisplayUtils.dpToPx(getContext(), 1));
        canvas.drawLine(left, h * 0.75f, w * 0.95f, h * 0.75f, paint);
        paint.setTextAlign(Paint.Align.LEFT);
        if (title != null) {
            paint.setTextSize(DisplayUtils.dpToPx(getContext(), 16));
            canvas.drawText(title, w * 0.02f, h * 0.12f, paint);
        }
        paint.setTextSize(DisplayUtils.dpToPx(getContext(), 12));
        paint.setTextAlign(Paint.Align.CENTER);
        float prevX = 0, prevY = 0;
        for (int i = 0; i < values.size(); i++) {
            // Each point sits at the centre of its slot. Width 1000 and ten values give left 50
            // and slot 90, so x runs from 95 to 905.
            float x = left + spacing * (i + 0.5f);
            // With height 200 the band runs from 60 to 140. Min 10 and max 30 give scale 4, so 20
            // lands at 140 − 10·4 = 100. A flat series sits at the band's middle.
            float y = minValue == maxValue ? (top + bottom) / 2 : bottom - (values.get(i) - minValue) * scale;
            paint.setColor(lineColor);
            if (i > 0) {
                canvas.drawLine(prevX, prevY, x, y, paint);
            }
            canvas.drawCircle(x, y, DisplayUtils.dpToPx(getContext(), 3), paint);
            paint.setColor(Color.WHITE);
            // showValues picks one decimal place; otherwise the value is rounded to a whole
            // number.
            canvas.drawText(showValues ? valueFormat.format(values.get(i)) : String.valueOf(Math.round(values.get(i))),
                    x, y - DisplayUtils.dpToPx(getContext(), 8), paint);
            // With alternate labelling, labels are written only at even indexes.
            if (!showAlternateLabels || i % 2 == 0) {
                canvas.drawText(hourLabels.get(i), x, h * 0.85f, paint);
                canvas.drawText(dayLabels.get(i), x, h * 0.96f, paint);
            }
            if (directions != null && directions.get(i) != null) {
                drawArrow(canvas, x, top * 0.75f, directions.get(i));
            }
            prevX = x;
            prevY = y;
        }
    }

    private void drawArrow(Canvas canvas, float x, float y, float degrees) {
        // The arrow is decoded and scaled to 14dp once, then cached for later points.
        if (arrow == null) {
            int size = DisplayUtils.dpToPx(getContext(), 14);
            arrow = Bitmap.createScaledBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.winddirection), size, size, true);
        }
        Matrix matrix = new Matrix();
        // Rotating about the bitmap centre before translating keeps the arrow centred on x, y.
        // Positive degrees turn it clockwise on screen.
        matrix.postRotate(degrees, arrow.getWidth() / 2f, arrow.getHeight() / 2f);
        matrix.postTranslate(x - arrow.getWidth() / 2f, y - arrow.getHeight() / 2f);
        canvas.drawBitmap(arrow, matrix, null);
    }
}
