/*
 * A custom View that draws a horizontally scrollable time-series chart: up to three integer series
 * keyed by time label, each drawn as a polyline with value-labelled dots, plus a row of text
 * categories, time labels near the top and alternating vertical background stripes. onLayout
 * derives the geometry that onDraw and onTouchEvent rely on: plotLeft from the widest row title,
 * plotHeight, and the scroll limits. scrollOffset is the shared state: it is the x of the first
 * column's centre, every drawing helper reads it, and ACTION_MOVE shifts it within [scrollMin,
 * scrollMax]. Content is drawn in an offscreen layer so the strip left of plotLeft can be cleared
 * afterwards, hiding anything scrolled past it while the row titles stay visible. A tap calls the
 * click listener, and when fling is enabled a release starts a ValueAnimator whose updates go to a
 * separate updater object.
 */
package com.example.testandroid.androidapp.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.animation.DecelerateInterpolator;

import com.example.testandroid.androidapp.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 卫星时间序列曲线，云顶高，光学厚度，云类型，云顶温、
 * 左右移动时折线跟着显示，有背景色，手指抬起手时回弹动画
 */
public class LineChartTimeH8 extends View {

    private Paint linePaint; // 线条的画笔
    private Paint textPaint; // 文字的画笔
    /**
     * circlePaint is shared by the curves, dots, value text and the CLEAR mask, so each user sets
     * its own style and colour before drawing.
     */
    private Paint circlePaint; // 圆形的画笔
    private Paint rectPaint; // 矩形的画笔

    private int lineColor = 0xFFE2E2E2; // 折线的颜色
    /**
     * Field initializers run after the View super constructor, so getContext() inside dpToPx
     * already has a context here.
     */
    private int lineWidth = dpToPx(1); // 折线的宽度 1dp
    private int textColor = 0xFF7E7E7E; // 文字的颜色
    private int textSize = spToPx(12); // 文字的大小12sp
    private int opticalThicknessColor = 0xFF02BBB7;
    private int cloudTopHeightColor = 0xFF02BBB7;
    private int extraColor = 0xFF02BBB7;
    private int cloudTopTempColor = 0xFF02BBB7; // 云顶温度线颜色
    private int oddStripeColor = 0xFFFFFFFF; // 背景色条纹 1 3 5 奇数
    private int evenStripeColor = 0xFF888888; // 背景色条纹 2 4 6 偶数
    private int columnSpacing = dpToPx(25); // 横坐标之间的间距 25dp
    private int backgroundColor = 0xFFFFFFFF; // 背景颜色
    private boolean flingEnabled = false; // 速度追踪器 false

    /**
     * Set in onLayout to the widest bounds among "000" and every time label.
     */
    private Rect maxLabelBounds; // 通过最大的数字标签获取长和高


    private int viewWidth, viewHeight; // view的宽高
    private int plotLeft; // 左边绘制原点的位置
    private int plotHeight; // 曲线图的高度

    /**
     * A value equal to valueRange maps to 90% of plotHeight; e.g. value 150 with plotHeight 400
     * gives y = 400 - 360 * 0.5 = 220.
     */
    private int valueRange = 300; // 纵坐标数值总范围

    private List<String> timeLabels = new ArrayList<>(); // 横坐标下标时间标签
    private Map<String, Integer> opticalThicknessData; // 光学厚度
    private Map<String, Integer> cloudTopHeightData; // 云顶高
    private Map<String, Integer> cloudTopTempData; // 云顶温度
    private Map<String, String> cloudTypeData; // 云类型
    private List<Integer> yValues; // 纵坐标详细值

    private int selectIndex = 1; // 选择下标

    /**
     * Column i is centred at scrollOffset + columnSpacing * i, so changing this one value scrolls
     * every stripe, point and label together.
     */
    float scrollOffset; // 曲线起始的X位置
    float scrollMin, scrollMax; // 左右滑动最大值和最小值

    private float downX, downY;
    private float lastTouchX;
    private float absDeltaX, absDeltaY;
    TimeH8FinishCallback clickListener;
    /**
     *  惯性滑动控制的速度追踪的追踪器
     **/
    private VelocityTracker velocityTracker;

    /**
     * When true, all touch events go to View's default handling and none of the click, scroll or
     * fling logic runs.
     */
    boolean useSuperTouch = false; // 使用超类进行触摸

    public LineChartTimeH8(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChartTimeH8(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        readAttributes(context, attrs, defStyleAttr); // 设置 attr
        initPaints();
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    /**
     * 读取自定义属性
     */
    private void readAttributes(Context context, AttributeSet attrs, int defStyleAttr) {
        // getIndexCount counts only the attributes that actually have values, so any attribute
        // left unset keeps its field default.
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.chartView, defStyleAttr, 0);
        int N = array.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = array.getIndex(i);
            switch (attr) {
                case 0: // 背景颜色
                    backgroundColor = array.getColor(attr, backgroundColor); // 0xFFFFFFFF;
                    break;
                case 1: // 云顶高颜色
                    cloudTopHeightColor = array.getColor(attr, cloudTopHeightColor); // 0xFF02BBB7;
                    break;
                case 2: // 光学厚度颜色
                    opticalThicknessColor = array.getColor(attr, opticalThicknessColor);
                    break;
                case 3: // 预留颜色
                    extraColor = array.getColor(attr, extraColor);
                    break;
                case 4: // 云顶温颜色
                    cloudTopTempColor = array.getColor(attr, cloudTopTempColor);
                    break;
                case 5: // 列间距
                    // applyDimension with COMPLEX_UNIT_PX returns the value unchanged, so the
                    // default is the current pixel value.
                    columnSpacing = (int) array.getDimension(attr, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, columnSpacing, getResources().getDisplayMetrics()));
                    break;
                case 6: // 惯性滚动移动 false
                    flingEnabled = array.getBoolean(attr, flingEnabled);
                    break;
                case 7: // 折线颜色
                    lineColor = array.getColor(attr, lineColor); // 0xFFE2E2E2
                    break;
                case 8: // 折线宽度
                    lineWidth = (int) array.getDimension(attr, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, lineWidth, getResources().getDisplayMetrics()));
                    break;
                case 9: // 文字颜色
                    textColor = array.getColor(attr, textColor); // 0xFF7E7E7E
                    break;
                case 10: // 文字大小
                    textSize = (int) array.getDimension(attr, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, textSize, getResources().getDisplayMetrics()));
                    break;
            }
        }
        // The TypedArray goes back to the shared pool and must not be read after this.
        array.recycle();
    }

    /**
     * Must run after readAttributes so the paints pick up attribute colours and sizes;
     * circlePaint's initial colour is overwritten before each use.
     */
    private void initPaints() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStrokeCap(Paint.Cap.ROUND);
        linePaint.setColor(lineColor);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(textColor);
        textPaint.setStyle(Paint.Style.STROKE);

        circlePaint = new Paint();
        circlePaint.setAntiAlias(true);
        circlePaint.setStrokeWidth(lineWidth);
        circlePaint.setStrokeCap(Paint.Cap.ROUND);
        circlePaint.setColor(opticalThicknessColor);
        circlePaint.setStyle(Paint.Style.STROKE);

        rectPaint = new Paint();
        rectPaint.setAntiAlias(true);
        rectPaint.setStyle(Paint.Style.FILL);

    }

    /**
     * 返回所需的 px数 由 dp数去匹配,四舍五入
     *
     * @param dp
     * @return
     */
    private int dpToPx(int dp) {
        // Rounds half away from zero; e.g. 25dp at density 2.75 gives 68.75 + 0.5 = 69.25,
        // truncated to 69.
        return (int) (dp * getContext().getResources().getDisplayMetrics().density + (dp >= 0 ? 0.5f : -0.5f));
    }

    /**
     * 返回所需的 px数 由 sp数去匹配,四舍五入
     *
     * @param sp
     * @return
     */
    private int spToPx(int sp) {
        return (int) (sp * getContext().getResources().getDisplayMetrics().scaledDensity + (sp >= 0 ? 0.5f : -0.5f));
    }

    /**
     * view布局的时候调用的方法，此处确定绘制区域的大小
     *
     * @param changed 值如果发生改变了
     * @param left    此view相对左边父view的距离
     * @param top     此view相对上边父view的距离
     * @param right   此view与左边父view的长度距离
     * @param bottom  此view与上边父view的高度距离
     */
    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Geometry is recomputed only when the bounds change; until the first layout all these
        // values are zero.
        if (changed) {
            viewWidth = getWidth(); // 宽度
            viewHeight = getHeight(); // 改变后的高度
            Rect rect = measureText("光学厚度", textPaint); // 通过最长的纵坐标标签得到宽度
            // Leaves room for the widest row title, "光学厚度", right-aligned 2dp plus the line width
            // to the left of the plot.
            plotLeft = (int) (rect.width() + dpToPx(2) + dpToPx(2) + lineWidth); // 左边绘制原点的位置 左边绘制矩形left
      ////////////标准高度值///////////
            maxLabelBounds = measureText("000", textPaint);
            float maxHeight = maxLabelBounds.height(); // 纵坐标最大高度
            for (int i = 0; i < timeLabels.size(); i++) { // 底部横坐标标签遍历量
                Rect bounds = measureText(timeLabels.get(i) + "", textPaint); // 此矩形的宽、高
                if (bounds.height() > maxHeight) { // 当大于后才改变
                    maxHeight = bounds.height();
                }
                if (bounds.width() > maxLabelBounds.width()) {
                    maxLabelBounds = bounds;
                }
            }
            // Subtracts two label heights, two 3dp gaps, a 2dp margin and the line width from the
            // view height.
            plotHeight = (int) (viewHeight - dpToPx(2) - maxHeight * 2 - dpToPx(3) * 2 - lineWidth); // 曲线图的高度  另外算了一次纵坐标高度2倍

            // The first column's centre sits half a column right of plotLeft; a layout change
            // therefore scrolls the chart back to its start.
            scrollOffset = plotLeft + columnSpacing / 2; //  曲线起始的X位置
            // Chosen so that at full left scroll the last column sits 10% of the plot width from
            // the right edge; e.g. width 1080, plotLeft 180, spacing 69 and 20 labels give 1080 -
            // 90 - 1311 = -321, placing column 19 at 990.
            scrollMin = viewWidth - ((viewWidth - plotLeft) * 0.1f) - columnSpacing * (timeLabels.size() - 1); // 左右滑动最小值
            // The first column cannot be dragged further right than its starting position.
            scrollMax = scrollOffset;
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    private Rect measureText(String string, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(string, 0, string.length(), bounds);
        return bounds;
    }





    @Override
    protected void onDraw(Canvas canvas) {
        // The row titles go straight onto the canvas before drawContent's layer, so the CLEAR
        // rectangle erases only layer pixels and the titles survive it.
        canvas.drawColor(backgroundColor); // 背景颜色
        drawAxisLabels(canvas); // 测量下标名称长宽并画下来
        drawContent(canvas); // 其余数据绘制
    }

    /**
     * 绘制标签轴
     *
     * @param canvas
     */
    private void drawAxisLabels(Canvas canvas) {
        // Each row title ends 2dp plus the line width left of plotLeft, with its baseline at the
        // series' first value, using the same y formula as drawCurve so it sits beside the start
        // of its line.
        if(cloudTopHeightData != null) { // 云顶高
            float value = cloudTopHeightData.get(timeLabels.get(0)); // 通过key获取value
            float ratio = value / valueRange; // 所占总值比例
            float height = plotHeight * 0.90f; // 部分总高度
            float valueTop = plotHeight - height * ratio; // 此曲线跟总高减去部分比例得到坐标
            Rect rect = measureText("云顶高", textPaint);
            canvas.drawText("云顶高", 0, "云顶高".length(), plotLeft - lineWidth - dpToPx(2) - rect.width(), valueTop, textPaint);
        }

        if(opticalThicknessData != null) { // 光学厚度
            float value = opticalThicknessData.get(timeLabels.get(0));
            float ratio = value / valueRange;
            float height = plotHeight * 0.90f;
            float valueTop = plotHeight - height * ratio;
            Rect rect = measureText("光学厚度", textPaint);
            canvas.drawText("光学厚度", 0, "光学厚度".length(), plotLeft - lineWidth - dpToPx(2) - rect.width(), valueTop, textPaint);
        }

        if(cloudTopTempData != null) { // 云顶温
            float value = cloudTopTempData.get(timeLabels.get(0));
            float ratio = value / valueRange;
            float height = plotHeight * 0.90f;
            float valueTop = plotHeight - height * ratio;
            Rect rect = measureText("云顶温", textPaint);
            canvas.drawText("云顶温", 0, "云顶温".length(), plotLeft - lineWidth - dpToPx(2) - rect.width(), valueTop, textPaint);
        }

        if(cloudTypeData != null) { // 云类型
            Rect rect = measureText("云类型", textPaint);
            // Same baseline that drawCloudTypes uses for the category row.
            canvas.drawText("云类型", plotLeft - lineWidth - dpToPx(2) - rect.width(), plotHeight + rect.height(), textPaint);
        }
        if( timeLabels != null) { // 时间
            Rect rect = measureText("时间", textPaint);
            // Same baseline as drawXLabels, so this title lines up with the time labels.
            canvas.drawText("时间", plotLeft - lineWidth - dpToPx(2) - rect.width(), plotHeight * 0.10f, textPaint);
        }
    }

    /**
     * 其余数据绘制
     * @param canvas
     */
    private void drawContent(Canvas canvas) {
        if (timeLabels.size() > 0) { // 有数据时候
            // Everything up to restoreToCount is drawn into an offscreen buffer, which is what
            // lets the CLEAR mode below erase pixels without punching through to the window.
            int count = canvas.saveLayer(0, 0, viewWidth, viewHeight, null, Canvas.ALL_SAVE_FLAG);
            // 绘制背景条纹
            drawBackgroundStripes(canvas);
            drawCurve(canvas, opticalThicknessData, opticalThicknessColor); // 光学厚度曲线
            drawCurve(canvas, cloudTopHeightData, cloudTopHeightColor); // 云顶高曲线
            drawCurve(canvas, cloudTopTempData, cloudTopTempColor); // 云顶温度曲线
            drawPoints(canvas, opticalThicknessData, opticalThicknessColor); // 绘制光学厚度 曲线的小圆点
            drawPoints(canvas, cloudTopHeightData, cloudTopHeightColor); // 云顶高
            drawPoints(canvas, cloudTopTempData, cloudTopTempColor); // 云顶温
            drawCloudTypes(canvas, cloudTypeData); // 云类型名称 横坐标

            drawXLabels(canvas, timeLabels); // 横坐标数字时间

            // Under CLEAR the colour has no effect; only coverage matters.
            circlePaint.setStyle(Paint.Style.FILL);
            circlePaint.setColor(backgroundColor); // 画布颜色
            circlePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR)); // 清除模式
            // Sets layer pixels in [0, plotLeft) to transparent, erasing stripes, curves, dots and
            // labels that scrolled left of the plot.
            canvas.drawRect(new RectF(0, 0, plotLeft, viewHeight), circlePaint); //根据视图左起 绘制一个覆盖原点到任意点的矩形 用于在滑动到左边的时候遮住折线
            // Without this reset, every later drawing with circlePaint would erase instead of
            // paint.
            circlePaint.setXfermode(null); // 默认模式
            canvas.restoreToCount(count);
        }
    }

    /**
     * 绘制横坐标下标数字, 注意 这个横坐标是由宽度推算出来的
     * @param canvas
     * @param xLabels 横坐标标签
     */
    private void drawXLabels(Canvas canvas, List<String> xLabels) {
        if (xLabels != null) {
            for (int i = 0; i < xLabels.size(); i++) { // 时间标签
                float x = scrollOffset + columnSpacing * i;
                String label = xLabels.get(i);
                Rect rect = measureText(label, textPaint);
                // Centred on the column, with its baseline 10% down the plot like the "时间" title.
                canvas.drawText(label, x - rect.width() / 2, plotHeight * 0.10f, textPaint);
            }
        }
    }

    /**
     * 绘制云类型名称 横坐标
     * @param cloudNames 云的名字
     */
    private void drawCloudTypes(Canvas canvas, Map<String, String> cloudNames) {
        if (cloudNames != null) {
            float radius = dpToPx(2);
            float lineWidth = dpToPx(4);
            float textMargin = dpToPx(7); // 文字的间隙
            // The count comes from the map while each key comes from timeLabels at the same index,
            // so column i shows the type stored under the i-th time label.
            for (int i = 0; i < cloudNames.size(); i++) {
                float x = scrollOffset + columnSpacing * i;
                String label = cloudNames.get(timeLabels.get(i));
                Rect rect = measureText(label, textPaint);
                // Baseline one text height below plotHeight, under the curve area.
                canvas.drawText(label, x - rect.width() / 2, plotHeight + rect.height(), textPaint);
            }
        }
    }



    /**
     * 绘制每层曲线的点
     * @param canvas
     * @param yData 纵坐标数据
     * @param pointsColor 圆点颜色
     */
    private void drawPoints(Canvas canvas, Map<String, Integer> yData, int pointsColor) {
        if (yData != null) {
            float radius = dpToPx(2); // 半径 2dp
            float lineWidth = dpToPx(4); // 空心圆环宽度 4dp
            float textMargin = dpToPx(7); // 文字的间隙
            for (int i = 0; i < timeLabels.size(); i++) { // 绘制这部分的数据量
                float x = scrollOffset + columnSpacing * i; // 横坐标 起点横坐标 + 横坐标之间的间距*标签的下标量
                // The Integer is unboxed into float arithmetic, so there is no integer truncation;
                // e.g. value 120, range 300, plotHeight 500 gives 500 - 450 * 0.4 = 320. Value 0
                // sits on plotHeight.
                float valueTop = plotHeight - plotHeight * 0.90f * (yData.get(timeLabels.get(i))/*本点的数据值*/) / valueRange; //  纵坐标 y = plotHeight - plotHeight * 0.90f * 值 / 总范围
                // A white filled disc and then a ring in the series colour of the same radius, so
                // each dot looks hollow and hides the line joint beneath it.
                circlePaint.setStyle(Paint.Style.FILL);
                circlePaint.setColor(Color.WHITE); // 内圆点
                canvas.drawCircle(x, valueTop, radius, circlePaint);

                circlePaint.setStyle(Paint.Style.STROKE); // 空心圆形
                circlePaint.setColor(pointsColor);
                canvas.drawCircle(x, valueTop, radius, circlePaint);
                // 圆点上的数字
                    String label = "" + yData.get(timeLabels.get(i));
                    // The value text uses circlePaint, so it takes the series colour and stroke
                    // style, 7dp above the dot.
                    circlePaint.setTextSize(spToPx(12));
                    Rect rect = measureText(label, circlePaint);
                    canvas.drawText(label, x - rect.width() / 2, valueTop - textMargin, circlePaint); // 上方文字
            }
        }
    }

    /**
     * 绘制背景色
     */
    private void drawBackgroundStripes(Canvas canvas) {
        // This first grey stripe is fixed from plotLeft to plotLeft + columnSpacing and does not
        // move with scrolling; at the start position it lies exactly behind column 0.
        rectPaint.setColor(evenStripeColor); // 偶数条纹
        canvas.drawRect(plotLeft, 0, plotLeft + columnSpacing, viewHeight, rectPaint);
        for (int i = 1; i < timeLabels.size(); i++) { // 从第二个开始计算
            float x = scrollOffset + columnSpacing * i; // 横坐标计算
            // Odd columns get the light colour and even ones the grey, so with the fixed first
            // stripe the pattern runs grey, white, grey.
            if (i % 2 == 1) { // 奇数条纹
                rectPaint.setColor(oddStripeColor); // 白色
            } else { // 偶数条纹
                rectPaint.setColor(evenStripeColor); // 灰色
            }
            canvas.drawRect(x - columnSpacing / 2/*左*/, 0/*上*/, x + columnSpacing / 2/*右*/, viewHeight/*下*/, rectPaint); // 画矩形背景
        }
    }

    /**
     * 绘制曲线
     */
    private void drawCurve(Canvas canvas, Map<String, Integer> yData, int curveColor) {
        if (yData != null) {
            circlePaint.setStyle(Paint.Style.STROKE);
            circlePaint.setColor(curveColor);
            Path curvePath = new Path(); // 新增的一个path里面记录这次移动的点位
            float x = scrollOffset + columnSpacing * 0; // 横坐标第一个标点x0  跟后面不相同的是 此处*0(根据时间标签下标*间隔量得到点位区间)
            // The first point opens the path with moveTo; every following point is joined with
            // lineTo below.
            float valueTop = plotHeight - plotHeight * 0.90f * ((float) yData.get(timeLabels.get(0)) ) / valueRange; // 纵坐标 = 底部坐标 - 总高*0.90*值/总范围
            curvePath.moveTo(x, valueTop); // 新增的一个path曲线上第一个移动的点
            // Points are joined in timeLabels order with straight segments, so the map's own key
            // order does not matter.
            for (int i = 1; i < timeLabels.size(); i++) {
                x = scrollOffset + columnSpacing * i; // 横坐标 起点横坐标 + 横坐标之间的间距*标签的下标量
                valueTop = plotHeight - plotHeight * 0.90f * (yData.get(timeLabels.get(i)))/*本点的数据值*/ / valueRange; //  纵坐标 y = plotHeight - plotHeight * 0.90f * 值 / 总范围
                // 第2+个点或后面的点动态跟随数据而产生不同的横纵坐标
                curvePath.lineTo(x, valueTop); // 连接到下一个点位，绘制连续折线
            }
            // 最后完成根据画笔的风格编绘曲线的样子
            canvas.drawPath(curvePath, circlePaint); // 只会绘制path里面新增的点位和路线
        }
    }

    private void trackVelocity(MotionEvent event) { // 追踪移动
        // With fling disabled no tracker is created, and getVelocity then returns 0.
        if (flingEnabled) { // 是否允许惯性滑动，默认不允许
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain(); // 实例化一个VelocityTracker
            }
            velocityTracker.addMovement(event);
        }
    }

    /**
     * 释放追踪器
     */
    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * 获取当前的速度 x的移动速度
     * @return x移动速度
     */
    private float getVelocity() {
        float x = 0;
        if (velocityTracker != null) {
            // Units of 1000 give pixels per second; the x velocity is positive for a rightward
            // swipe.
            this.velocityTracker.computeCurrentVelocity(1000); // 单位定义1000ms
            x = this.velocityTracker.getXVelocity();
        }
        return x;
    }

    private void startFling() {
        if (flingEnabled) {
            float velocity = getVelocity();
            // Swipes at or above 10000 px/s animate the full scroll span; slower ones animate a
            // proportional part. E.g. span 600 at 2500 px/s gives 150, and duration 150 / 600 *
            // 1000 = 250 ms, so the full span takes 1000 ms.
            float animatorValue = scrollMax - scrollMin;
            if (Math.abs(velocity) < 10000) {
                animatorValue = (scrollMax - scrollMin) * Math.abs(velocity) / 10000;
            }
            ValueAnimator animator = ValueAnimator.ofFloat(0, animatorValue);
            animator.setDuration((long) (animatorValue / (scrollMax - scrollMin) * 1000)); // 设置完成时间
            animator.setInterpolator(new DecelerateInterpolator()); // 设置插值器
            // The updater gets this view and the signed velocity; the animator itself only runs
            // from 0 to animatorValue.
            animator.addUpdateListener(new TimeH8AnimationUpdater(this, velocity)); // 更新数据
            animator.addListener(new TimeH8AnimatorListener(this)); // 监听
            animator.start();
        }
    }

    /**
     * 处理触摸事件：点击回调与左右滑动
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handler = true;
        if (useSuperTouch) {
            handler = super.onTouchEvent(event);
        } else {
            // Repeated on every event so the parent cannot take over the gesture mid-scroll.
            getParent().requestDisallowInterceptTouchEvent(true); // 取消父View事件的拦截
            // Tracking comes before the switch so the ACTION_UP sample counts toward the fling
            // velocity.
            trackVelocity(event);
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    lastTouchX = event.getX();
                    downX = event.getX();
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_UP:
                    absDeltaX = Math.abs(event.getX() - downX);
                    absDeltaY = Math.abs(event.getY() - downY);
                    // Tap threshold is total x plus y movement under 20 px; e.g. dx 12 and dy 5
                    // sum to 17, a tap. A fling is still started after a tap.
                    if (absDeltaX + absDeltaY < 20) {
                        if (clickListener != null) {
                            clickListener.onFinish();
                        }
                    }
                    // startFling reads the tracker's velocity, so it must run before the tracker
                    // is released.
                    startFling();
                    getParent().requestDisallowInterceptTouchEvent(false);  // 恢复父View事件的拦截
                    releaseVelocityTracker();
                    break;
                case MotionEvent.ACTION_CANCEL: // 恢复父View事件的拦截并释放追踪器
                    getParent().requestDisallowInterceptTouchEvent(false);  // 恢复父View事件的拦截
                    releaseVelocityTracker();
                    break;
                case MotionEvent.ACTION_MOVE: // 移动时改变scrollOffset值，使横坐标轴移动, 达到动态滑动
                // 左划查看数据, 当横坐标宽度大于view的时候进行移动时
                if (columnSpacing * timeLabels.size() > viewWidth - plotLeft) {
                    // The delta is measured from the previous move event, not from the down point,
                    // so each move adds only its own step.
                    float deltaX = event.getX() - lastTouchX;
                    lastTouchX = event.getX();
                    // Clamps instead of ignoring the step, so a fast drag still lands exactly on
                    // the limit.
                    if (scrollOffset + deltaX < scrollMin) {
                        scrollOffset = scrollMin;
                    } else if (scrollOffset + deltaX > scrollMax) { // x最大值应该为原点的x
                        scrollOffset = scrollMax;
                    } else {
                        scrollOffset += deltaX;
                    }
                    invalidate(); // 调用onDraw，包含了 drawAxisLabels(); 和 drawContent(canvas);
                }
                break;
            }
        }
        // Returns true outside super mode, so this view keeps receiving the rest of each gesture.
        return handler;
    }

    public void setClickListener(TimeH8FinishCallback callback) {
        this.clickListener = callback;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        invalidate();
    }

    public void setYData(List<Integer> yData) {
        this.yValues = yData;
    }
}
