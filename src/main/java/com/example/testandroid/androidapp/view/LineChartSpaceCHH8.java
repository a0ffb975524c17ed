/*
 * Draws a horizontally scrollable chart on a rounded panel. A cloud-top line with labelled points
 * sits in an upper band and a brightness-temperature line sits in a lower band, one column per
 * entry of the top label list, with label rows above and cloud-type text below. Callers supply
 * labels with setLabels, values with setValues and fixed scale bounds with setRange. onLayout then
 * derives row height, baselines, the fixed left sidebar width and the scroll limits. All drawing
 * shares offsetX, which dragging and autoScroll move, and a tap of under 10 px of travel calls the
 * listener's onFinish.
 */
package com.example.testandroid.androidapp.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.drawable.ShapeDrawable;
import android.graphics.drawable.shapes.RoundRectShape;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import java.util.List;
import java.util.Map;

public class LineChartSpaceCHH8 extends View {
    // 颜色
    private int textColor = 0xFFFFFE98; //文字颜色
    private int unitColor = 0xFF919191; //单位颜色
    private int labelColor = 0xFFFFFFFF; //标签文字颜色
    private int backgroundColor = 0x992A2A30; //背景颜色
    private int panelColor = 0xE6434751; //面板颜色

    // 大小
    private int labelTextSize = dp(12);
    private int textSize = dp(14);
    private int margin = dp(50);
    private int padding = dp(10);
    private int lineWidth = 5;
    private int pointRadius = 8;
    private int cloudColor = 0xFF31A4FD; //云框颜色
    private int tempColor = 0xFFFF7676; //温度颜色
    private int columnWidth = dp(50);
    private boolean canScroll = false;

    //数据最大值
    private int cloudMax = -999999; //云框最大
    private int cloudMin = 999999; //云框最小
    private int tempMax = -999999; //温度最大
    private int tempMin = 999999; //温度最小

    //数据
    private Map<String, Integer> temperatureValues; // 温度值
    private Map<String, Integer> cloudValues; // 云框值
    private Map<String, String> cloudTypes; // 云类
    private List<String> xLabels; // 顶部值
    private List<String> bottomLabels; // 底部值
    /**
     * Only stored and returned by the accessors below; setting it forces a redraw.
     */
    private int selectIndex = 1; // 选中索引
    private String title = "葵花-8二级产品"; //图表标题

    // 绘图相关
    private Paint textPaint, labelPaint, linePaint, fillPaint;
    private RectF tempRect;
    private int viewWidth, viewHeight;
    private int leftMargin;
    private int plotHeight;
    /**
     * Pixel y where a value equal to tempMin is drawn; tempMax lands plotHeight above it.
     */
    private int tempBaseY; // 底部温度基准线
    /**
     * Pixel y of cloudMin; it is four rows above tempBaseY, so the two bands, each two rows tall,
     * never overlap.
     */
    private int cloudBaseY; // 云框基准线
    private Rect labelBounds;
    private float labelWidth;
    /**
     * The panel height minus top and bottom padding is split into this many equal rows, and the
     * title, label rows and both plot bands are placed by row.
     */
    private int rowCount = 10; // 分成10行
    private int rowHeight;

    // 手势控制
    private float lastTouchX;
    /**
     * Screen x of column 0's centre; column i is drawn at offsetX + i * columnWidth.
     */
    float offsetX;
    private VelocityTracker velocityTracker;
    /**
     * Bounds for offsetX during a drag, set in onLayout.
     */
    float minScrollX, maxScrollX;
    private float downX, downY;
    private float absDeltaX;
    private float absDeltaY;
    /**
     * When true, touches get the default View handling, with no scrolling or click detection.
     */
    boolean passThroughTouch = false;

    SpaceH8FinishCallback clickListener;

    public LineChartSpaceCHH8(Context context) {
        this(context, null);
    }

    public LineChartSpaceCHH8(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChartSpaceCHH8(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    // 设置点击事件监听器
    public void setClickListener(SpaceH8FinishCallback listener) {
        this.clickListener = listener;
    }

    // 自动滚动至最后有效值的位置
    public void autoScroll() {
        // Does nothing when there are no labels or all columns fit right of the sidebar; it relies
        // on viewWidth and leftMargin set by onLayout.
        if (xLabels == null || xLabels.size() <= 0 || columnWidth * xLabels.size() <= viewWidth - leftMargin) {
            return;
        }
        // Stays on the last column if every cloud value is the missing marker.
        int lastValidIndex = xLabels.size() - 1;
        for (int i = xLabels.size() - 1; i >= 0; i--) {
            if (cloudValues.get(xLabels.get(i)) != -999999) {
                lastValidIndex = i;
                break;
            }
        }
        //默认从自动定位一下上校值的位置
        if(lastValidIndex > 5){
            // Shifting by (index - 4) columns brings the last valid column to the fifth slot; for
            // example, index 9 moves offsetX left by five columns, so column 9 lands where column
            // 4 was. The shift is relative to the current offsetX, so each call moves it again.
            offsetX -= (lastValidIndex - 4) * columnWidth;
            invalidate();
        }
    }

    // 设置标签、底部标签和云类
    public void setLabels(List<String> labels, List<String> bottomLabels, Map<String, String> cloudTypes) {
        // Stores references only, with no redraw; cloudTypes is keyed by the same label strings,
        // and bottomLabels is matched to columns by index.
        this.xLabels = labels;
        this.cloudTypes = cloudTypes;
        this.bottomLabels = bottomLabels;
    }

    // 设置两个数据集并触发重绘
    public void setValues(Map<String, Integer> cloudValues, Map<String, Integer> temperatureValues) {
        // Both maps are keyed by the label strings and must hold an entry for every label, because
        // the drawing code unboxes values.get for each column; -999999 marks a gap.
        this.cloudValues = cloudValues;
        this.temperatureValues = temperatureValues;
        invalidate();
    }

    // 绘制统一的Y轴标签和单位
    private void drawAxisLabels(Canvas canvas) {
        // 顶部X轴
        if(xLabels != null){
            // Sidebar captions use x = leftMargin / 2 because textPaint is centre-aligned; this
            // caption shares the second row with the top labels.
            Rect titleBound = measureText("位置", textPaint);
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);
            canvas.drawText("位置",
                    leftMargin / 2,
                    padding + rowHeight / 2 + rowHeight ,
                    textPaint);
        }

        // 云框Y轴
        if(cloudValues != null){
            float cloudY = 0;
            // 位置计算：上半部分中央
            cloudY = cloudBaseY - plotHeight / 2;
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);
            Rect gBound = measureText("云顶", textPaint);

            canvas.drawText("云顶",
                    leftMargin / 2,
                    cloudY - gBound.height() - dp(2),
                    textPaint);

            textPaint.setColor(unitColor);
            canvas.drawText("(米)",
                    leftMargin / 2,
                    cloudY + dp(2),
                    textPaint);
        }

        // 温度Y轴
        if(temperatureValues != null){
            float tempY =  0;
            // 位置计算：下半部分中央
            tempY = tempBaseY - plotHeight / 2;
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);
            Rect liangWenbound = measureText("亮温", textPaint);
            canvas.drawText("亮温",
                    leftMargin / 2,
                    tempY - liangWenbound.height() - dp(2),
                    textPaint);

            textPaint.setColor(unitColor);
            canvas.drawText("(℃)",
                    leftMargin / 2,
                    tempY + dp(2),
                    textPaint);
        }

        // 底部X轴
        if(cloudTypes != null){
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);
            Rect yuLbound = measureText("云类", textPaint);
            // Uses the same y as the cloud-type text drawn by drawCloudTypes, so the caption lines
            // up with that row.
            canvas.drawText("云类",
                    leftMargin / 2,
                    tempBaseY + rowHeight / 2 + dp(4),
                    textPaint);
        }
    }

    /**
     * Runs once from the constructor. textPaint is centre-aligned, so x values passed with it are
     * text centres, while labelPaint keeps left alignment and its callers subtract half the
     * measured width. linePaint is shared by lines, points and the sidebar clear, so each user
     * sets style and colour first.
     */
    private void initPaints() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(textSize);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(textColor);
        textPaint.setTextAlign(Paint.Align.CENTER);

        labelPaint = new Paint();
        labelPaint.setAntiAlias(true);
        labelPaint.setTextSize(labelTextSize);
        labelPaint.setStrokeCap(Paint.Cap.ROUND);
        labelPaint.setColor(labelColor);
        labelPaint.setStyle(Paint.Style.STROKE);

        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(cloudColor);
        linePaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(backgroundColor);

        tempRect = new RectF();
    }

    private void drawTopLabels(Canvas c, List<String> labels) {
        if (labels == null) return;
        for (int i = 0; i < labels.size(); i++) {
            float x = (offsetX + i * columnWidth);
            String s = labels.get(i);
            Rect r = measureText(s, labelPaint);
            // Centres the label on its column; its baseline is half a text height below the middle
            // of the second row.
            float textX = x - r.width() / 2;
            int rowY = padding + rowHeight + (rowHeight / 2);
            float textY = rowY + r.height() / 2;
            c.drawText(s, textX, textY, labelPaint);
        }
    }

    private void drawBottomLabels(Canvas c, List<String> labels) {
        if (labels == null) return;
        for (int i = 0; i < labels.size(); i++) {
            float x = (offsetX + i * columnWidth);
            String s = labels.get(i);
            Rect r = measureText(s, labelPaint);
            float textX = x - r.width() / 2;
            int rowY = padding + rowHeight + (rowHeight / 2);
            // Same row middle as the top labels but with the baseline one full text height above
            // it, so this text sits just above the top labels in the same row.
            float textY = rowY - r.height();
            c.drawText(s, textX, textY, labelPaint);
        }
    }

    private void drawCloudTypes(Canvas c, Map<String, String> types) {
        if (types == null) return;
        float pr = dp(2);
        float pb = dp(4);
        float oh = dp(7);
        // Walks xLabels rather than the map, so types are matched to columns by label key, and
        // columns without a type are skipped.
        for (int i = 0; i < xLabels.size(); i++) {
            float x = (offsetX + i * columnWidth);
            String s = types.get(xLabels.get(i));

            if (s != null) {
                Rect r = measureText(s, labelPaint);
                float textX = x - r.width() / 2;
                int rowY = tempBaseY + rowHeight / 2 + dp(4);
                float textY = rowY ;
                c.drawText(s, textX, textY, labelPaint);
            }
        }
    }

    // 绘制温度线
    private void drawTemperatureLine(Canvas c, Map<String, Integer> values, int line) {
        // Draws nothing for a null or empty map.
        if (values == null || values.size() == 0) return;

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(line);
        Path p = new Path();

        int i = 0;
        // 初始点
        for (i = 0; i < xLabels.size(); i++) {
            if (values.get(xLabels.get(i)) == -999999) {
                continue;
            }
            float x = (offsetX + i * columnWidth);
            // Maps [tempMin, tempMax] linearly onto [tempBaseY, tempBaseY - plotHeight] in integer
            // arithmetic. For example, min -60, max 20, value -20 and plotHeight 100 give 40 * 100
            // / 80 = 50, so y = tempBaseY - 50. When min equals max, every point sits on the
            // baseline, which avoids dividing by zero.
            float y = (tempMax == tempMin) ? tempBaseY :
                    tempBaseY - (values.get(xLabels.get(i)) - tempMin) * plotHeight /
                            (tempMax - tempMin);
            p.moveTo(x, y);
            i++;
            break;
        }
        // Missing columns are skipped without breaking the path, so the line joins the points on
        // either side of a gap.
        for (; i < xLabels.size(); i++) {
            if (values.get(xLabels.get(i)) != -999999) {
                float x = (offsetX + i * columnWidth);
                float y = (tempMax == tempMin) ? tempBaseY :
                        tempBaseY - (values.get(xLabels.get(i)) - tempMin) * plotHeight /
                                (tempMax - tempMin);

                p.lineTo(x, y);
            }
        }
        c.drawPath(p, linePaint);
    }

    // 绘制云框线
    private void drawCloudLine(Canvas c, Map<String, Integer> values, int line) {
        if (values == null || values.size() == 0) return;

        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setColor(line);
        Path p = new Path();

        int i = 0;
        // 初始点
        for (i = 0; i < xLabels.size(); i++) {
            if (values.get(xLabels.get(i)) == -999999) {
                continue;
            }
            float x = (offsetX + i * columnWidth);
            // Same scaling as the temperature line, but against the cloud range and cloudBaseY.
            float y = (cloudMax == cloudMin) ? cloudBaseY :
                    cloudBaseY - (values.get(xLabels.get(i)) - cloudMin) * plotHeight /
                            (cloudMax - cloudMin);
            p.moveTo(x, y);
            i++;
            break;
        }
        for (; i < xLabels.size(); i++) {
            if (values.get(xLabels.get(i)) != -999999) {
                float x = (offsetX + i * columnWidth);
                float y = (cloudMax == cloudMin) ? cloudBaseY :
                        cloudBaseY - (values.get(xLabels.get(i)) - cloudMin) * plotHeight /
                                (cloudMax - cloudMin);
                p.lineTo(x, y);
            }
        }
        c.drawPath(p, linePaint);
    }

    // 绘制温度点
    private void drawTemperaturePoints(Canvas c, Map<String, Integer> values, int color) {
        if (values == null) return;

        float pr = dp(2);
        float pb = dp(4);
        float oh = dp(7);
        for (int i = 0; i < xLabels.size(); i++) {
            if (values.get(xLabels.get(i)) == -999999) {
                continue;
            }
            float x = (offsetX + i * columnWidth ) ;
            float y = (tempMax == tempMin) ? tempBaseY :
                    tempBaseY - (values.get(xLabels.get(i)) - tempMin) * plotHeight /
                            (tempMax - tempMin);

            // Style and colour are reset on the shared linePaint for each point, since the lines
            // were drawn with the same paint in stroke style.
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(color);
            c.drawCircle(x, y, pointRadius, linePaint);

            //画数字
            String s = "" + String.valueOf(values.get(xLabels.get(i)));
            linePaint.setTextSize(sp(12));
            Rect r = measureText(s, linePaint);
            c.drawText(s, x - r.width() / 2, y - pb, linePaint);
        }
    }

    // 绘制云框点
    private void drawCloudPoints(Canvas c, Map<String, Integer> values, int color) {
        if (values == null) return;

        float pr = dp(2);
        float pb = dp(4);
        float oh = dp(7);
        for (int i = 0; i < xLabels.size(); i++) {
            if (values.get(xLabels.get(i)) == -999999) {
                continue;
            }
            // Identical to the temperature points except for the cloud range and baseline used for
            // y.
            float x = (offsetX + i * columnWidth ) ;
            float y = (cloudMax == cloudMin) ? cloudBaseY :
                    cloudBaseY - (values.get(xLabels.get(i)) - cloudMin) * plotHeight /
                            (cloudMax - cloudMin);

            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(color);
            c.drawCircle(x, y, pointRadius, linePaint);

            //画数字
            String s = "" + String.valueOf(values.get(xLabels.get(i)));
            linePaint.setTextSize(sp(12));
            Rect r = measureText(s, linePaint);
            c.drawText(s, x - r.width() / 2, y - pb, linePaint);
        }
    }

    // 轨迹追踪
    private void trackVelocity(MotionEvent e) {
        // Samples are collected only when canScroll is true; it starts false and nothing in this
        // class sets it, so without it getVelocity returns 0 and startFling does nothing.
        if (canScroll) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(e);
        }
    }

    // 获取当前速度
    private float getVelocity() {
        float xVelocity = 0;
        if (velocityTracker != null) {
            // Units of 1000 give pixels per second.
            velocityTracker.computeCurrentVelocity(1000);
            xVelocity = velocityTracker.getXVelocity();
        }
        return xVelocity;
    }

    private void releaseVelocityTracker() {
        // Returns the tracker to its pool; the next gesture then obtains a new one in
        // trackVelocity.
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    // 开始惯性滚动
    private void startFling() {
        if (canScroll) {
            float v = getVelocity();
            float maxDistance = maxScrollX - minScrollX;
            float distance = maxDistance;
            // Speeds of 10000 px/s or more use the whole scroll range, and slower ones scale
            // linearly. For example, a 1000 px range and v = -2500 give distance 250 and a 250 ms
            // duration.
            if (Math.abs(v) < 10000) {
                distance = maxDistance * Math.abs(v) / 10000;
            }

            ValueAnimator a = ValueAnimator.ofFloat(0, distance);
            a.setDuration((long) (distance / maxDistance * 1000));
            a.setInterpolator(new DecelerateInterpolator());
            // The updater receives v with its sign, while distance is always non-negative.
            a.addUpdateListener(new LineChartOffsetUpdater(this, v));
            a.addListener(new LineChartAnimatorListener(this));
            a.start();
        }
    }

    // 绘制图表
    private void drawChart(Canvas c) {
        if (xLabels.size() > 0) {
            // Draws into an offscreen layer so the CLEAR rectangle below erases only chart content
            // scrolled under the sidebar, leaving the panel and captions drawn earlier in onDraw
            // intact.
            int saveCount = c.saveLayer(0, 0, viewWidth, viewHeight, null, Canvas.ALL_SAVE_FLAG);
            drawCloudLine(c, cloudValues, cloudColor);
            drawTemperatureLine(c, temperatureValues, tempColor);
            // Points are drawn after both lines so the dots and their numbers sit on top.
            drawCloudPoints(c, cloudValues, cloudColor);
            drawTemperaturePoints(c, temperatureValues, tempColor);
            drawCloudTypes(c, cloudTypes);
            drawTopLabels(c, xLabels);
            drawBottomLabels(c, bottomLabels);

            // 清除固定侧栏区域
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(backgroundColor);
            // CLEAR ignores the colour and zeroes the layer pixels; the xfermode must be set back
            // to null, or later draws with linePaint would also erase.
            linePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            c.drawRect(new RectF(0, 0, leftMargin, viewHeight), linePaint);
            linePaint.setXfermode(null);

            c.restoreToCount(saveCount);
        }

    }

    // 测量文字边界
    private Rect measureText(String text, Paint paint) {
        Rect bounds = new Rect();
        // Gives the ink bounds of the text, not its advance width; a new Rect is returned on each
        // call.
        paint.getTextBounds(text, 0, text.length(), bounds); // 传入 bounds 会修改其值
        return bounds;
    }

    // dp 转 像素
    private int dp(int value) {
        // Field initialisers call this, which works because they run after the View constructor
        // has stored the context. It rounds half away from zero: 3 at density 1.5 gives 4.5 + 0.5
        // = 5.
        final float scale = getContext().getResources().getDisplayMetrics().density;
        return (int) (value * scale + 0.5f * (value >= 0 ? 1 : -1));
    }

    // sp 转 像素
    private int sp(int value) {
        // scaledDensity includes the user's font scale, so text sized with this follows system
        // font settings.
        final float scale = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (value * scale + 0.5f * (value >= 0 ? 1 : -1));
    }

    // 设置最大最小值
    public void setRange(int c_max, int c_min, int t_max, int t_min) {
        // Nothing is redrawn here; these bounds become the fixed scale of both bands, and values
        // outside them are drawn beyond their band.
        this.cloudMax = c_max;
        this.cloudMin = c_min;
        this.tempMax = t_max;
        this.tempMin = t_min;
    }

    // 选中索引
    public int getSelectIndex() {
        return selectIndex;
    }

    public void setSelectIndex(int i) {
        selectIndex = i;
        invalidate();
    }

    //设置标题
    public void setTitle(String t) {
        // Nothing is redrawn here; the new title appears at the next draw.
        title = t;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing, not even the panel, is drawn without labels, matching onLayout, which leaves
        // the geometry unset in that case.
        if (xLabels == null || xLabels.size() == 0) {
            return;
        }


        // 绘制panel背景
        float[] panelRadii = new float[]{padding, padding, padding, padding,
                padding, padding, padding, padding};
        ShapeDrawable panel = new ShapeDrawable(new RoundRectShape(panelRadii, null, null));
        panel.getPaint().setColor(panelColor);
        panel.setBounds(0, 0, viewWidth, viewHeight);
        panel.draw(canvas);

        // 绘制背景
        float[] bgRadii = new float[]{padding, padding, 0, 0,
                0, 0, padding, padding};
        ShapeDrawable bg = new ShapeDrawable(new RoundRectShape(bgRadii, null, null));
        bg.getPaint().setColor(backgroundColor);
        bg.setBounds(0, 0, leftMargin, viewHeight);
        bg.draw(canvas);

        // 绘制顶部标题
        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        Rect gBound = measureText(title, textPaint);
        // Centred over the chart area right of the sidebar, with its baseline half a text height
        // above the middle of the first row.
        canvas.drawText(title,
                leftMargin + (viewWidth - leftMargin) / 2,
                padding + rowHeight / 2 - gBound.height() / 2,
                textPaint);

        // 绘制Y轴标签和单位
        drawAxisLabels(canvas);

        // 绘制图表
        drawChart(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Geometry is computed only when labels exist and the bounds changed; otherwise the fields
        // keep earlier values, which are zero before the first pass.
        if (xLabels == null || xLabels.size() == 0) {
            return;
        }
        if (changed) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            // For example, a height of 520 px and padding of 10 px give rowHeight 50 and
            // plotHeight 100, so tempBaseY = 460 and cloudBaseY = 260.
            rowHeight = (viewHeight - 2 * padding) / rowCount;
            plotHeight = 2 * rowHeight;

            // 固定侧栏宽度
            textPaint.setTextSize(textSize);
            // The sidebar is as wide as this sample caption measured at textSize, plus padding.
            labelBounds = measureText("云顶高m", textPaint);
            labelWidth = labelBounds.width();
            leftMargin = (int) (padding + labelWidth);

            // 计算基准线位置
            tempBaseY = viewHeight - padding - rowHeight;
            cloudBaseY = viewHeight - padding - 5 * rowHeight;

            // 计算原始偏移
            offsetX = columnWidth / 2 + leftMargin;
            // 偏移计算范围
            minScrollX = viewWidth - (viewWidth - leftMargin) * 0.1f - columnWidth * (xLabels.size() - 1);
            maxScrollX = offsetX;
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    // 触摸事件拦截
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (passThroughTouch) {
            return super.onTouchEvent(event);
        }

        // Stops scrolling parents from taking the gesture; UP and CANCEL release this again.
        getParent().requestDisallowInterceptTouchEvent(true);
        boolean result = true;
        trackVelocity(event);
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                lastTouchX = event.getX();

                downX = lastTouchX;
                downY = event.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                // 使用实际像素宽度计算滚动范围
                if (columnWidth * xLabels.size() > viewWidth - leftMargin) {
                    float dx = event.getX() - lastTouchX;
                    lastTouchX = event.getX();

                    // 更新偏移量
                    if (offsetX + dx < minScrollX) {
                        offsetX = minScrollX;
                    } else if (offsetX + dx > maxScrollX) {
                        offsetX = maxScrollX;
                    } else {
                        offsetX += dx;
                    }

                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                absDeltaX = Math.abs(event.getX() - downX);
                absDeltaY = Math.abs(event.getY() - downY);
                // A tap means under 10 px of combined x and y travel between DOWN and UP; a fling
                // is still started afterwards.
                if (absDeltaY + absDeltaX < 10) {
                    if (clickListener != null) {
                        clickListener.onFinish();
                    }
                }
                // startFling reads the velocity before releaseVelocityTracker recycles the
                // tracker, so this order must be kept.
                startFling();
                getParent().requestDisallowInterceptTouchEvent(false);
                releaseVelocityTracker();
                break;
            case MotionEvent.ACTION_CANCEL:
                // A cancelled gesture gets neither a click nor a fling.
                getParent().requestDisallowInterceptTouchEvent(false);
                releaseVelocityTracker();
                break;
        }
        // Every event is consumed so this view keeps receiving MOVE and UP after DOWN.
        return result;
    }
}
