/*
 * Draws a bar chart from a list of CurveViewData entries, one bar per entry with its value above
 * it and its x label below a horizontal baseline. computeRange finds the largest value when data
 * arrives, onMeasure picks the view size, and each onDraw recomputes layout and bar coordinates
 * before drawing. Pixel positions are written back into the caller's entries, and the drawing
 * steps read what computeCoordinates stored there.
 */
package com.example.testandroid.androidapp.view;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.View;
import android.view.WindowManager;

import com.example.testandroid.androidapp.data.CurveViewData;

import java.util.ArrayList;
import java.util.List;

/**
 * Histogram Views.
 */
public class HistogramView extends View {


    private List<CurveViewData> datas;

    private ArrayList<Integer> pendingValues = new ArrayList<>();

    private int leftMargin;

    private int barSpacing;

    private int textSize;

    private Paint linePaint;

    private Paint textPaint;

    private DisplayMetrics displayMetrics;

    private Context context;

    private int chartTop;

    private int chartBottom;

    private Resources resources;

    private int lastIndex;

    private int chartWidth;

    private float pixelsPerValue;

    /**
     * Largest data value, never below 5; it maps to the full chart height.
     */
    private float maxValue;

    private float baselineY;

    private int viewWidth;

    private int viewHeight;

    private int labelGap;

    private int topPadding;

    public HistogramView(Context context) {
        this(context, (AttributeSet) null);
    }

    public HistogramView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistogramView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.context = context;
        init();
        // datas is still null here, so computeRange returns at once; the list constructor calls it
        // again after setting the data.
        computeRange();
    }

    public HistogramView(Context context, List<CurveViewData> datas) {
        this(context);
        this.datas = datas;
        computeRange();
    }

    /**
     * Rounds to the nearest pixel, e.g. 5 dp at density 1.5 is 7.5 + 0.5 = 8 px.
     */
    private int dpToPx(float dp) {
        return (int) (displayMetrics.density * dp + 0.5f);
    }

    private void init() {
        resources = context.getResources();
        linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        displayMetrics = new DisplayMetrics();
        ((WindowManager) context.getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay()
                .getMetrics(displayMetrics);
        int screenWidth = displayMetrics.widthPixels;
        textSize = dpToPx(12);
        leftMargin = dpToPx(20);
        labelGap = dpToPx(5);
        topPadding = dpToPx(30);
        textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(textSize);
    }

    private void drawBaseline(Canvas canvas) {
        canvas.drawLine(leftMargin - dpToPx(10), baselineY, leftMargin + chartWidth + dpToPx(10), baselineY, linePaint);
    }

    /**
     * Every bar uses the first entry's color, or white when that color is 0. Each bar is 20 dp
     * wide, centered on its x coordinate, and runs from its top down to one pixel above the
     * baseline; isNull entries are skipped.
     */
    private void drawBars(Canvas canvas, List<CurveViewData> curveData) {
        if (curveData == null || curveData.size() == 0)
            return;
        linePaint.setStrokeWidth(dpToPx(2));
        linePaint.setStyle(Paint.Style.FILL);
        if (curveData.get(0).color != 0) {
            linePaint.setColor(curveData.get(0).color);
        } else {
            linePaint.setColor(Color.WHITE);
        }
        for (int i = 0; i < curveData.size(); i++) {
            CurveViewData curve = curveData.get(i);
            if (!curve.isNull) {
                int left = curve.Xcoordinate - dpToPx(10);
                int right = curve.Xcoordinate + dpToPx(10);
                int top = curve.Ycoordinate;
                float bottom = baselineY - 1;
                canvas.drawRect(left, top, right, bottom, linePaint);
            }
        }
    }

    private void drawLabel(String text, float xPos, float yPos, int color, Canvas canvas) {
        textPaint.setColor(color);
        canvas.drawText(text, xPos, yPos, textPaint);
    }

    /**
     * Scales values linearly between chartTop and chartBottom. With chartTop 37, chartBottom 600
     * and maxValue 5, each unit is 112.6 px, so a value of 3 gets y = (int)(600 - 337.8) = 262.
     * isNull entries sit on the baseline, and bar i is placed at leftMargin + barSpacing * i.
     */
    private void computeCoordinates(List<CurveViewData> curveData) {
        if (maxValue != 0) {
            pixelsPerValue = (chartBottom - chartTop) / maxValue;
        } else {
            pixelsPerValue = 0;
        }
        for (int i = 0; i < curveData.size(); i++) {
            CurveViewData curve = curveData.get(i);
            curve.Xcoordinate = leftMargin + barSpacing * i;
            if (!curve.isNull) {
                curve.Ycoordinate = (int) (chartBottom - curve.data * pixelsPerValue);
            } else {
                curve.Ycoordinate = chartBottom;
            }
        }
    }

    private void computeRange() {
        if (datas == null || datas.size() == 0)
            return;
        lastIndex = datas.size() - 1;
        maxValue = 0;
        for (CurveViewData data : datas) {
            maxValue = maxValue >= data.data ? maxValue : data.data;
        }
        // The floor of 5 keeps small data sets from filling the whole height; values 2 and 3 are
        // scaled against 5, not 3.
        maxValue = maxValue >= 5 ? maxValue : 5;
    }

    private void drawXLabels(Canvas canvas) {
        for (int i = 0; i < datas.size(); i++) {
            CurveViewData data = datas.get(i);
            String xAxisDate = data.Xdata;
            float xPixel = data.Xcoordinate;
            // Labels sit below the baseline by the gap plus one text height, centered on the bar
            // because textPaint uses center alignment.
            float yPixel = baselineY + labelGap + textSize;
            drawLabel(xAxisDate, xPixel, yPixel, Color.WHITE, canvas);
        }
    }

    private void drawValueLabels(Canvas canvas, List<CurveViewData> curveData) {
        for (int i = 0; i < curveData.size(); i++) {
            CurveViewData data = curveData.get(i);
            if (data != null && !data.isNull) {
                // The 18 offset is in raw pixels, not converted from dp.
                drawLabel("" + data.data, data.Xcoordinate, data.Ycoordinate - 18, Color.WHITE, canvas);
            }
        }
    }

    private void computeLayout() {
        // With a single entry lastIndex is 0, so the division is skipped and barSpacing keeps its
        // earlier value; only index 0 is placed, so that value has no effect.
        if (lastIndex != 0) {
            chartWidth = viewWidth - leftMargin * 2;
            barSpacing = chartWidth / lastIndex;
        }

        // The integer arithmetic runs before the float assignment, so a 700 px and a 701 px height
        // both give a baseline at 600.
        baselineY = viewHeight * 6 / 7;
        chartTop = textSize + labelGap + leftMargin;
        chartBottom = (int) baselineY;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (datas == null || datas.size() == 0)
            return;
        computeLayout();
        computeCoordinates(datas);
        // drawBars changes the shared linePaint's width and color, so it is reset to 1 dp white
        // here, and the baseline must be drawn before the bars.
        linePaint.setStrokeWidth(dpToPx(1));
        linePaint.setAntiAlias(true);
        linePaint.setColor(Color.rgb(255, 255, 255));
        drawBaseline(canvas);
        drawXLabels(canvas);
        drawBars(canvas, datas);
        drawValueLabels(canvas, datas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (datas == null || datas.size() == 0) {
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthTemp = widthSize;
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightTemp = heightSize;

        // Set default barSpacing value.
        if (widthMode == MeasureSpec.EXACTLY) {
            viewWidth = widthTemp;
        } else {
            // This branch is reached without data only when super.onMeasure has already set a
            // size, so returning leaves that size in place.
            if (lastIndex == 0 && (datas == null || datas.size() == 0))
                return;

            // Without an exact width the view grows with the data. For example, 5 entries at
            // density 2 give 64 px spacing, a 256 px chart and, with 40 px margins on each side, a
            // width of 336 px.
            barSpacing = dpToPx(32);
            chartWidth = barSpacing * lastIndex;
            viewWidth = chartWidth + leftMargin * 2;
        }

        if (heightMode == MeasureSpec.EXACTLY) {
            viewHeight = heightTemp;
        } else {
            // Any non-exact height mode, including AT_MOST, uses 280 dp regardless of the space
            // offered.
            viewHeight = dpToPx(280);
        }

        setMeasuredDimension(viewWidth, viewHeight);

    }

    /**
     * Null or empty lists are ignored and the previous data stays shown; otherwise the range is
     * recomputed before the redraw.
     */
    public void setDatas(List<CurveViewData> datas) {
        if(datas==null||datas.size()==0)
            return;
        this.datas = datas;
        computeRange();
        invalidate();
    }
}
