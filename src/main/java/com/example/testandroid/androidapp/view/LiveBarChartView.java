/*
 * A View that draws a bar chart from a sorted map of time-key strings to numeric value strings.
 * setData cuts each key into a date label (and an hour label in mode 2), collects the values and
 * their min/max, then computeBarLayout turns that range and the view width into a pixel-per-unit
 * scale, a bar pitch and a bar width. onMeasure sets the plot bounds those calculations read; if
 * data arrives before the first measure, onSizeChanged recomputes the layout once sizes are known.
 * onDraw draws a white baseline at 75% of the height, an optional title, the labels under each
 * bar, and each bar rising from the baseline with its value above it.
 */
package com.example.testandroid.androidapp.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;

import com.example.testandroid.androidapp.data.CurveViewData;
import com.example.testandroid.androidapp.utils.DisplayUtils;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.TreeMap;

public class LiveBarChartView extends View {
    public LiveBarChartView (Context context) {
        super(context);
        initialize(context);
    }
    public LiveBarChartView (Context context, AttributeSet attrs) {
        super(context, attrs);
        initialize(context);
    }
    public LiveBarChartView (Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialize(context);
    }

    /**
     * DecimalFormat "#.0" always prints one decimal and drops the leading zero below 1, e.g. 0.5
     * becomes ".5", which is why drawBars prepends "0" in that case.
     */
    private void initialize (Context context) {
        this.context = context;
        // 开启抗锯齿
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        path = new Path();

        valueFormat = new DecimalFormat("#.0");
    }

    private int viewWidth, viewHeight;
    private Paint paint;
    private Context context;
    private float chartLeft, chartRight, plotTop, plotBottom;

    private String title;
    // 标签模式为2时显示两行内容
    private List<String> bottomLabels, topLabels, valueStrings;
    private TreeMap<String, String> dataMap; // 数据
    private List<CurveViewData> curveData;
    private int barColor; // 柱状条颜色
    private int barSpacing; //  柱与柱之间的间隔
    private boolean showValues; // 显示值模式
    private boolean showAlternateLabels; // 隔一个显示标签
    private float maxValue, minValue;
    /**
     * Set only when max differs from min; otherwise it keeps its previous value, zero at first.
     */
    private float valueScale; // 像素 / 数值
    private int barWidth; // 柱宽

    private Path path;
    private DecimalFormat valueFormat;

    private int labelMode; // 标签模式

    /**
     * 在onMeasure()计算出控件的宽高，
     图表的 plotTop plotBottom 的高度是 由 控件总高度 *0.3  *0.7   的比例得出，chartLeft chartRight 由控件宽度 *0.05 *0.95 得出
     */

    @Override
    protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec) {
        int wMode = MeasureSpec.getMode(widthMeasureSpec);  // 获取测量模式
        int wSize = MeasureSpec.getSize(widthMeasureSpec);   // 获取测量大小
        int hMode = MeasureSpec.getMode(heightMeasureSpec);
        int hSize = MeasureSpec.getSize(heightMeasureSpec);
        // Unless a mode is EXACTLY, the given size is ignored and the screen width or 150dp is
        // used instead.
        viewWidth = DisplayUtils.getScreenWidth(this.context);
        viewHeight = DisplayUtils.dpToPx(this.context, 150.0f);

        if (wMode == MeasureSpec.EXACTLY) {
            viewWidth = wSize; // 获取测量宽度值
        }
        if (hMode == MeasureSpec.EXACTLY) {
            viewHeight = hSize;
        }
        // E.g. width 1080 and height 300 give chartLeft 54, chartRight 1026, plotTop 90 and
        // plotBottom 210.
        chartLeft = viewWidth * 0.05f;
        plotTop = viewHeight * 0.3f;
        chartRight = viewWidth * 0.95f;
        plotBottom = viewHeight * 0.7f;


        setMeasuredDimension(viewWidth, viewHeight);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // The bar pitch depends on viewWidth, so it must be recomputed after a resize.
        if (dataMap != null && dataMap.size() > 0) {
            computeBarLayout();
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (dataMap != null && dataMap.size() != 0) {
            drawAxisAndLabels(canvas);
            drawBars(canvas);
        }
    }

    /**
     * 整个画布的大小是由上层容器提供控制的
     * 当前图形控件的内容的矩形大小 仅仅是 由画布的左右各自的5%以及顶部的30%, 底部70% 得出
     *
     * 绘制底线、标题和横坐标标签，文字大小是 dpToPx(context, 12)这个计算出来的;
     */
    private void drawAxisAndLabels(Canvas canvas) {
        paint.setColor(Color.WHITE);
        // The baseline at 75% lies below plotBottom (70%), so a bar at minValue still draws a 5%
        // stub.
        canvas.drawLine(chartLeft, 0.75f * viewHeight, chartRight, 0.75f * viewHeight, paint);
        paint.setTextAlign(Paint.Align.LEFT);
        if (this.title != null) { // 标题不为空
            paint.setTextSize(DisplayUtils.dpToPx(context, 16.0f));
            canvas.drawText(this.title, 0.02f * viewWidth, 0.12f * viewHeight, paint);
        }

        paint.setTextSize(DisplayUtils.dpToPx(context, 12.0f));
        // Each label is left-aligned with its bar's left edge at chartLeft + barSpacing * i.
        for (int i = 0; i < this.bottomLabels.size(); i++) {

            if (showAlternateLabels) { // 相间的标签，只显示偶数下标
                if (i % 2 == 0) {
                    // Mode 2 stacks the hour line at 85% and the date at 96% of the height; other
                    // modes draw only the date, at 90%.
                    if (labelMode == 2) {
                        if (topLabels != null && topLabels.size() > 0) {
                            canvas.drawText(topLabels.get(i), chartLeft + barSpacing * i, viewHeight * 0.85f, paint);
                        }
                        if (bottomLabels != null && bottomLabels.size() > 0) {
                            canvas.drawText(bottomLabels.get(i), chartLeft + barSpacing * i, viewHeight * 0.96f, paint);
                        }
                    } else {
                        if (bottomLabels != null && bottomLabels.size() > 0) {
                            canvas.drawText(bottomLabels.get(i), chartLeft + barSpacing * i, viewHeight * 0.90f, paint); // y轴坐标
                        }
                    }
                }
            } else {
                if (labelMode == 2) {
                    if (topLabels != null && topLabels.size() > 0) {
                        canvas.drawText(topLabels.get(i), chartLeft + barSpacing * i, viewHeight * 0.85f, paint);
                    }
                    if (bottomLabels != null && bottomLabels.size() > 0) {
                        canvas.drawText(bottomLabels.get(i), chartLeft + barSpacing * i, viewHeight * 0.96f, paint);
                    }
                } else {
                    if (bottomLabels != null && bottomLabels.size() > 0) {
                        canvas.drawText(bottomLabels.get(i), chartLeft + barSpacing * i, viewHeight * 0.90f, paint); // y轴坐标
                    }
                }
            }
        }
    }

    /**
     * 绘制柱状条及其上方的数值
     */
    private void drawBars(Canvas canvas) {
        if (dataMap != null && dataMap.size() > 0) {
            for (int i = 0; i < valueStrings.size(); i++) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(barColor);
                // Top = plotBottom - (value - min) * scale; e.g. min 0, max 40, plotTop 90,
                // plotBottom 210 gives scale 3, so value 10 tops at 180 and the bar ends at the
                // 225 baseline.
                canvas.drawRect(chartLeft + barSpacing * i,
                        plotBottom - (Float.parseFloat(valueStrings.get(i)) - minValue) * valueScale,
                        chartLeft + barSpacing * i + barWidth, 0.75f * viewHeight, paint);

                paint.setColor(Color.WHITE);
                paint.setTextSize(DisplayUtils.dpToPx(context, 12.0f));
                if (showValues) {
                    // Negative values print "0.0"; values in [0, 1) get a "0" prefix so 0.46
                    // prints "0.5" instead of ".5".
                    if (Float.parseFloat(valueStrings.get(i)) < 1) {
                        if (Float.parseFloat(valueStrings.get(i)) < 0) {
                            canvas.drawText("0.0", chartLeft + barSpacing * i,
                                    plotBottom - (Float.parseFloat(valueStrings.get(i)) - minValue) * valueScale - DisplayUtils.dpToPx(context, 8.0f),
                                    paint);
                        } else {
                            canvas.drawText("0" + valueFormat.format(Float.parseFloat(valueStrings.get(i))), chartLeft + barSpacing * i,
                                    plotBottom - (Float.parseFloat(valueStrings.get(i)) - minValue) * valueScale - DisplayUtils.dpToPx(context, 8.0f),
                                    paint);
                        }
                    } else {
                        canvas.drawText(valueFormat.format(Float.parseFloat(valueStrings.get(i))), chartLeft + barSpacing * i,
                                plotBottom - (Float.parseFloat(valueStrings.get(i)) - minValue) * valueScale - DisplayUtils.dpToPx(context, 8.0f),
                                paint);
                    }
                } else {
                    // Without showValues the value is rounded to an integer, e.g. 2.5 prints 3.
                    canvas.drawText(Math.round(Float.parseFloat(valueStrings.get(i))) + "", chartLeft + barSpacing * i,
                            plotBottom - (Float.parseFloat(valueStrings.get(i)) - minValue) * valueScale - DisplayUtils.dpToPx(context, 8.0f),
                            paint);
                }

            }
        } else if (curveData != null && curveData.size() > 0) {
            for (int i = 0; i < curveData.size(); i++) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(barColor);
                canvas.drawRect(chartLeft + barSpacing * i,
                        plotBottom - (Float.parseFloat(valueStrings.get(i)) - minValue) * valueScale,
                        chartLeft + barSpacing * i + barWidth, 0.75f * viewHeight, paint);

                paint.setColor(Color.WHITE);
                paint.setTextSize(DisplayUtils.dpToPx(context, 12.0f));
                canvas.drawText(curveData.get(i).data + "", chartLeft + barSpacing * i,
                        plotBottom - (Float.parseFloat(valueStrings.get(i)) - minValue) * valueScale - DisplayUtils.dpToPx(context, 8.0f),
                        paint);
            }
        }
    }

    /**
     * 根据给定的数据加载数据集
     * @param TimeValueSet 数据的map集合 时间:值
     * @param showValues true 按一位小数格式化显示数值， false 四舍五入为整数显示
     * @param showAlternateLabels 隔一个显示标签
     * @param title   标题
     * @param barColor   柱状条颜色
     * @param labelMode   标签时间模式， 一行还是两行
     */
    public void setData (TreeMap<String, String> TimeValueSet, boolean showValues, boolean showAlternateLabels, String title, int barColor, int labelMode) {
        this.dataMap = TimeValueSet;
        this.showValues = showValues;
        this.showAlternateLabels = showAlternateLabels;
        this.title = title;
        this.barColor = barColor;
        this.labelMode = labelMode;

        // A null or empty map still replaces dataMap and the flags but keeps the old lists and
        // range, and triggers no redraw.
        if (TimeValueSet != null && TimeValueSet.size() > 0) {
            Iterator<String> iterator = TimeValueSet.keySet().iterator();
            bottomLabels = new ArrayList<String>(TimeValueSet.size());
            topLabels = new ArrayList<String>(TimeValueSet.size());
            valueStrings = new ArrayList<String>(TimeValueSet.size());
            // Sentinel starting values that the first parsed value replaces.
            maxValue = -100000000;
            minValue = 100000000;

            while (iterator.hasNext()) {
                String key = iterator.next(); // key是时间字符串
                // Characters 4–5 and 6–7 become the date label and 8–9 the hour, so keys need at
                // least 8 characters, or 10 in mode 2; e.g. "AAAABBCCDD" gives "BB/CC" and "DD时".
                bottomLabels.add(key.substring(4, 6) + "/" + key.substring(6, 8)); // 底部标签取 [4,6)位和[6,8)位
                if (labelMode == 2) {
                    topLabels.add(key.substring(8, 10) + "时"); // 顶部取[8,10)位加时
                }
                maxValue = maxValue >= Float.parseFloat(TimeValueSet.get(key)) ? maxValue : Float.parseFloat(TimeValueSet.get(key));
                minValue = minValue <= Float.parseFloat(TimeValueSet.get(key)) ? minValue : Float.parseFloat(TimeValueSet.get(key));
                // 小于原先的最小值的值，原先的最小值被代替
                valueStrings.add(TimeValueSet.get(key)); // key对应的value
            }

            // Only the minimum is clamped, so bars are measured from zero whenever any value is
            // negative.
            if (minValue < 0) {
                minValue = 0;
            }
            computeBarLayout();

            invalidate(); // 刷新
        }
    }

    private void computeBarLayout() {
        if (maxValue != minValue) {
            valueScale = (plotBottom - plotTop) / (maxValue - minValue); // 全局的缩放系数
        }
        // Up to 8 bars use a fixed 25dp width; with more, each bar is its pitch minus 5dp, so bars
        // never overlap.
        if (dataMap.size() <= 8) {
            // Pitch is 90% of the width divided by the bar count, e.g. 1080 px and 6 bars give
            // 162.
            barSpacing = (int) ((viewWidth * 0.9f) / dataMap.size()); // 此处是 宽度/bar个数 = 间隔
            barWidth = DisplayUtils.dpToPx(context, 25.0f);
        } else {
            barSpacing = (int) ((viewWidth * 0.9f) / dataMap.size());
            barWidth = barSpacing - DisplayUtils.dpToPx(context, 5.0f); // 柱与柱之间的间隔，实际柱是窄点的
        }
    }
}
