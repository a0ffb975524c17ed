/*
 * Draws one bar per value, an hour label under each column and, once symbol data is set, a weather
 * icon and name above the columns. setHourData supplies values, labels and scaling and redraws.
 * setSymbolData only stores its lists, which appear at the next redraw. A column's hour is its
 * label plus hourOffset; past midnight the label gains a day of month counted from the forecast
 * start date. Bar heights scale to maxValue within the area left between MARGIN_TOP and
 * MARGIN_BOTTOM.
 */
package com.example.testandroid.androidapp.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.city.WeatherIconResolver;
import com.example.testandroid.androidapp.data.CityHourForecastData;
import com.example.testandroid.androidapp.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Calendar;

/** 逐3小时降水量柱状图，与 HourForecastChatView 同样的布局（两者叠放切换） */
public class RNBarChartView extends View {
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Rect iconRect = new Rect();
    private boolean roundValues, dayMode = true;
    private CityHourForecastData forecastData;
    /**
     * startFlag starts at 9999, which is non-zero, so in night mode the first column is greyed
     * until a caller sets it to 0.
     */
    private int hourOffset, startFlag = 9999;
    private ArrayList<Double> values;
    private ArrayList<String> labels, symbolTimes, symbolNames;
    private double maxValue;
    /**
     * These margins are raw pixels, unlike the dp-converted sizes used elsewhere, so the chart
     * area does not scale with screen density.
     */
    private static final int MARGIN_TOP = 40, MARGIN_BOTTOM = 80;

    public RNBarChartView(Context context) {
        super(context);
    }

    public RNBarChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setHourData(boolean roundValues, boolean dayMode, CityHourForecastData data, int hourOffset, int startFlag,
                            ArrayList<Double> values, ArrayList<String> labels, double maxValue) {
        this.roundValues = roundValues;
        this.dayMode = dayMode;
        this.forecastData = data;
        this.hourOffset = hourOffset;
        this.startFlag = startFlag;
        this.values = values;
        this.labels = labels;
        // A maxValue of zero or less becomes 1 so bar heights never divide by zero; all-zero
        // values then draw flat bars.
        this.maxValue = maxValue <= 0 ? 1 : maxValue;
        invalidate();
    }

    public void setSymbolData(int hourOffset, int startFlag, ArrayList<String> times, ArrayList<String> weatherNames) {
        this.hourOffset = hourOffset;
        this.startFlag = startFlag;
        this.symbolTimes = times;
        this.symbolNames = weatherNames;
    }

    private int dp(float v) {
        return DisplayUtils.dpToPx(getContext(), v);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (values == null || labels == null || values.isEmpty()) {
            return;
        }
        int left = dp(30), w = getWidth();
        int chartHeight = getHeight() - MARGIN_TOP - MARGIN_BOTTOM, base = MARGIN_TOP + chartHeight;
        // Columns share the width right of the left gutter: with a 30px gutter, width 630 and 10
        // values, each column is 60px.
        float column = (w - left) / (float) values.size();
        paint.setStrokeWidth(dp(1));
        paint.setColor(Color.WHITE);
        canvas.drawLine(left, base, w, base, paint);
        paint.setTextSize(dp(12));
        paint.setTextAlign(Paint.Align.CENTER);
        int lastDay = 0;
        for (int i = 0; i < values.size(); i++) {
            float x = left + column * i;
            // Only the first column can be grey, and only when dayMode is false and startFlag is
            // non-zero; the bar and text colours below both follow this choice.
            int color = !dayMode && i == 0 && startFlag != 0 ? Color.rgb(200, 200, 200) : Color.WHITE;
            double v = values.get(i);
            // A value of exactly 9999 draws no bar or number, but its column keeps its place and
            // hour label.
            if (v != 9999) {
                // Bars rise from base in proportion to maxValue: chartHeight 200, v 5 and maxValue
                // 20 put the top 50px above base.
                float top = base - (float) (chartHeight * v / maxValue);
                paint.setColor(color == Color.WHITE ? Color.argb(200, 64, 160, 255) : Color.argb(100, 200, 200, 200));
                canvas.drawRect(x + column * 0.2f, top, x + column * 0.8f, base, paint);
                paint.setColor(color);
                // With roundValues true the raw double is printed, so 2.5 shows "2.5"; with false
                // it is rounded, so 2.5 shows "3".
                canvas.drawText(roundValues ? v + "" : Math.round(v) + "", x + column / 2, top - dp(4), paint);
            }
            if (i < labels.size()) {
                // Labels are numeric strings. Label "3.0" with hourOffset 20 gives hour 23, shown
                // as "23时". Label "6" with the same offset gives 26, which is day 1 and "02时".
                int hour = (int) Float.valueOf(labels.get(i)).floatValue() + hourOffset;
                int day = hour / 24;
                String text = String.format("%02d时", hour % 24);
                // lastDay makes only the first column of each later day carry the date prefix; day
                // 0 never gets one.
                if (day != 0 && day != lastDay && forecastData != null && forecastData.getForecastTime() != null) {
                    lastDay = day;
                    String t = forecastData.getForecastTime();
                    Calendar c = Calendar.getInstance();
                    // The first eight characters of the forecast time are read as year, month and
                    // day, so a shorter string throws here.
                    c.set(Integer.valueOf(t.substring(0, 4)), Integer.valueOf(t.substring(4, 6)) - 1, Integer.valueOf(t.substring(6, 8)));
                    c.add(Calendar.DAY_OF_YEAR, day);
                    text = c.get(Calendar.DAY_OF_MONTH) + "日" + text;
                }
                paint.setColor(color);
                canvas.drawText(text, x + column / 2, base + dp(32), paint);
            }
        }
        drawSymbols(canvas, left, column);
    }

    private void drawSymbols(Canvas canvas, int left, float column) {
        if (symbolTimes == null || symbolNames == null) {
            return;
        }
        paint.setTextSize(dp(10));
        paint.setColor(Color.WHITE);
        for (int i = 0; i < symbolNames.size() && i < symbolTimes.size(); i++) {
            String ww = symbolNames.get(i);
            // Only the hour of day matters here. Between 20:00 and 08:00 the four listed
            // conditions swap to their night icons; others keep the resolver's icon.
            int hour = ((int) Float.valueOf(symbolTimes.get(i)).floatValue() + hourOffset) % 24;
            int icon = WeatherIconResolver.getWeatherIconByCondition(ww);
            if (hour < 8 || hour >= 20) {
                if ("晴".equals(ww)) icon = R.drawable.wqingye;
                if ("多云".equals(ww)) icon = R.drawable.wduoyunye;
                if ("阵雨".equals(ww)) icon = R.drawable.wzhenyuye;
                if ("阵雪".equals(ww)) icon = R.drawable.wzhenxueye;
            }
            Bitmap bm = BitmapFactory.decodeResource(getResources(), icon);
            // Each icon is a 24dp square centred on its column and on MARGIN_TOP, with its name
            // drawn just below.
            int x = (int) (left + column * i + column / 2), half = dp(12);
            if (bm != null) {
                iconRect.set(x - half, MARGIN_TOP - half, x + half, MARGIN_TOP + half);
                canvas.drawBitmap(bm, null, iconRect, null);
            }
            canvas.drawText(ww, x, MARGIN_TOP + dp(18), paint);
        }
    }
}
