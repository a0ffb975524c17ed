/*
 * A custom view that draws up to three integer series, each keyed by a column label, as lines with
 * labelled points. It also draws a row of text per column and two header rows, all over
 * alternating column stripes, and lets the user drag and fling them sideways. onLayout derives
 * plotLeft, plotHeight and the scroll bounds. onDraw paints the fixed row names, then drawChart
 * renders the scrolled content inside a layer and clears the strip left of plotLeft. onTouchEvent
 * moves the shared scrollOffset within its bounds, reports short taps to a callback and hands the
 * release velocity to an animator for the fling.
 */
package com.example.testandroid.androidapp.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Paint.Cap;
import android.graphics.Paint.Style;
import android.graphics.Path;
import android.graphics.PorterDuff.Mode;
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

public class LineChartSpaceH8 extends View {

    //为true时不处理滑动，交给默认的触摸处理
    boolean passThroughTouch = false;

    /**
     * xLabels supplies the keys for every data map and the column order; a column's center is
     * scrollOffset + index * columnWidth.
     */
    private List<String> xLabels = new ArrayList<>(), secondaryLabels = new ArrayList<>();
    private List<Integer> yData;

    private Map<String, Integer> opticalDepthData, cloudTopHeightData, cloudTempData;

    private Map<String, String> cloudTypeData;

    private int lineColor = 0xffe2e2e2; // 线的颜色
    private int lineWidth = dipToPx(1); // 线的宽度
    private int textColor = 0xff7e7e7e; // 文字的颜色
    private int textSize = spToPx(12);
    //光学厚度
    private int opticalDepthColor = 0xff02bbb7;
    //云顶高
    private int cloudTopHeightColor = 0xff02bbb7;
    //云类型
    private int cloudTypeColor = 0xff02bbb7;
    //云顶温
    private int cloudTempColor = 0xff02bbb7;

    private int evenColumnColor = Color.WHITE; // 偶列的背景颜色
    private int oddColumnColor = Color.GRAY; // 奇列的背景颜色
    private int columnWidth = dipToPx(25);
    private int backgroundColor = Color.WHITE;

    private boolean animationEnabled = true;
    /**
     * Series values are scaled against this, so a value equal to maxValue lands at plotHeight *
     * 0.1, the row where the column headers are drawn.
     */
    private int maxValue = 300;

    private int selectIndex = 1;

    private Paint linePaint, textPaint, dataPaint, backgroundPaint;
    private int viewWidth, viewHeight, plotHeight, plotLeft;
    /**
     * scrollOffset is the x of column 0's center; touch and layout keep it between minScrollOffset
     * and maxScrollOffset.
     */
    float scrollOffset, maxScrollOffset, minScrollOffset;
    private float downX, downY, moveX, moveY, lastX;
    private Rect widestLabelBounds;
    private VelocityTracker velocityTracker;

    ChartOneShotCallback clickListener;

    public LineChartSpaceH8(Context context) {
        this(context, null);
    }

    public LineChartSpaceH8(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChartSpaceH8(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // Attributes are read before the paints are built so that initPaints picks up the styled
        // colors, sizes and widths. Field initializers that call dipToPx already work here,
        // because they run after the View constructor has stored the context.
        readAttributes(context, attrs, defStyle);
        initPaints();
    }

    /**
     * Rounds half away from zero. For example, 1dp at density 1.5 gives 1.5 + 0.5 = 2px.
     */
    private int dipToPx(int dip) {
        return (int) (dip * getContext().getResources().getDisplayMetrics().density
                + (dip >= 0 ? 0.5f : -0.5f));
    }

    /**
     * Returns the ink bounds relative to the baseline, so height() is the glyph height rather than
     * the font line height.
     */
    private Rect measureText(String text, Paint paint) {
        Rect bounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), bounds);
        return bounds;
    }

    private void initPaints() {
        linePaint = new Paint();
        linePaint.setAntiAlias(true);
        linePaint.setStrokeWidth(lineWidth);
        linePaint.setStrokeCap(Cap.ROUND);
        linePaint.setColor(lineColor);

        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setTextSize(textSize);
        textPaint.setStrokeCap(Cap.ROUND);
        textPaint.setColor(textColor);
        textPaint.setStyle(Style.STROKE);

        dataPaint = new Paint();
        dataPaint.setAntiAlias(true);
        dataPaint.setStrokeWidth(lineWidth);
        dataPaint.setStrokeCap(Cap.ROUND);
        dataPaint.setColor(opticalDepthColor);
        dataPaint.setStyle(Style.STROKE);

        backgroundPaint = new Paint();
        backgroundPaint.setAntiAlias(true);
        backgroundPaint.setStyle(Style.FILL);
    }

    private void readAttributes(Context context, AttributeSet attrs, int defStyle) {
        // getIndex returns positions within the chartView styleable array, so the case numbers
        // below follow the order of that array.
        final TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.chartView,
                defStyle, 0);

        final int indexCount = array.getIndexCount();
        for (int i = 0; i < indexCount; i++) {
            int attr = array.getIndex(i);

            switch (attr) {
                case 0:
                    backgroundColor = array.getColor(attr, backgroundColor);
                    break;

                case 1:
                    cloudTopHeightColor = array.getColor(attr, cloudTopHeightColor);
                    break;

                case 2:
                    opticalDepthColor = array.getColor(attr, opticalDepthColor);
                    break;

                case 3:
                    cloudTypeColor = array.getColor(attr, cloudTypeColor);
                    break;

                case 4:
                    cloudTempColor = array.getColor(attr, cloudTempColor);
                    break;

                case 5:
                    // The fallback passes the current pixel value through COMPLEX_UNIT_PX
                    // unchanged, so the default keeps the size set in the field initializer.
                    columnWidth = (int) array.getDimension(attr, TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_PX, columnWidth, getResources().getDisplayMetrics()));
                    break;

                case 6:
                    animationEnabled = array.getBoolean(attr, animationEnabled);
                    break;

                case 7:
                    lineColor = array.getColor(attr, lineColor);
                    break;

                case 8:
                    lineWidth = (int) array.getDimension(attr, TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_PX, lineWidth, getResources().getDisplayMetrics()));
                    break;

                case 9:
                    textColor = array.getColor(attr, textColor);
                    break;

                case 10:
                    textSize = (int) array.getDimension(attr, TypedValue.applyDimension(
                            TypedValue.COMPLEX_UNIT_PX, textSize, getResources().getDisplayMetrics()));
                    break;

                default:
                    break;
            }
        }

        array.recycle();
    }

    /**
     * Row names are right-aligned just left of plotLeft. Each series name sits at the height of
     * that series' first value, so it lines up with where its line starts. The first xLabels key
     * must exist in every non-null map, because the Integer is unboxed.
     */
    private void drawYAxisLabels(Canvas canvas) {
        if (cloudTopHeightData != null) {
            float h = plotHeight;
            float dataRange = plotHeight * 0.9f;
            h = h - cloudTopHeightData.get(xLabels.get(0)) * dataRange / maxValue;
            String label = "云顶高";
            Rect bounds = measureText(label, textPaint);
            // With the widest name this gives 2dp: plotLeft is textWidth + 2dp + 2dp + lineWidth,
            // minus lineWidth, 2dp and textWidth.
            float x = plotLeft - lineWidth - dipToPx(2) - bounds.width();

            canvas.drawText(label, 0, label.length(), x, h, textPaint);

        }

        if (opticalDepthData != null) {
            float h = plotHeight;
            float dataRange = plotHeight * 0.9f;
            h = h - opticalDepthData.get(xLabels.get(0)) * dataRange / maxValue;
            String label = "光学厚度";
            Rect bounds = measureText(label, textPaint);
            float x = plotLeft - lineWidth - dipToPx(2) - bounds.width();
            canvas.drawText(label, 0, label.length(), x, h, textPaint);

        }

        if (cloudTempData != null) {
            float h = plotHeight;
            float dataRange = plotHeight * 0.9f;
            h = h - cloudTempData.get(xLabels.get(0)) * dataRange / maxValue;
            String label = "云顶温";
            Rect bounds = measureText(label, textPaint);
            float x = plotLeft - lineWidth - dipToPx(2) - bounds.width();

            canvas.drawText(label, 0, label.length(), x, h, textPaint);

        }

        // 云类型
        if (cloudTypeData != null) {
            String label = "云类型";
            Rect bounds = measureText(label, textPaint);

            float x = plotLeft - lineWidth - dipToPx(2) - bounds.width();
            // The baseline is one text height below the plot bottom, the same row where
            // drawTextLabels writes the per-column text.
            canvas.drawText(label, x, plotHeight + bounds.height(), textPaint);
        }

        // 经纬度
        if (xLabels != null) {
            String label = "经纬度";
            Rect bounds = measureText(label, textPaint);

            float x = plotLeft - lineWidth - dipToPx(2) - bounds.width();
            // Matches the row used by drawXAxisLabels, between its two header lines.
            canvas.drawText(label, x, plotHeight * 0.1f, textPaint);
        }
    }

    /**
     * Loops over map.size() but takes keys from xLabels, so the map must not have more entries
     * than xLabels. Each text is centered on its column and drawn one text height below
     * plotHeight.
     */
    private void drawTextLabels(Canvas canvas, Map<String, String> map) {
        if (map != null) {
            float baseYData = dipToPx(2);

            float xAxisLabelOffsetY = dipToPx(4);
            float hmm = dipToPx(7);

            for (int i = 0; i < map.size(); i += 1) {
                float centerX = (scrollOffset) + (i * columnWidth);
                String label = map.get(xLabels.get(i));
                Rect labelBounds = measureText(label, textPaint);
                float x = centerX - labelBounds.width() / 2;
                canvas.drawText(label, x, plotHeight+labelBounds.height(), textPaint);
            }
        }
    }

    /**
     * Draws each point as a white-filled circle with a colored ring, then its numeric value 7dp
     * above the point. dataPaint is shared with the other drawing passes, so style and color are
     * set again for each circle. The y mapping is plotHeight - value * 0.9 * plotHeight /
     * maxValue. With plotHeight 400 and maxValue 300, a value of 150 gives 400 - 150 * 360 / 300 =
     * 220.
     */
    private void drawPointSeries(Canvas canvas, Map<String, Integer> map, int dataPointColor) {
        if (map != null) {
            float radius = dipToPx(2);    //数据点的圆半径
            float baseYData = dipToPx(4);
            float xAxisLabelOffsetY = dipToPx(7);

            for (int i = 0; i < xLabels.size(); i += 1) {
                float centerX = (scrollOffset) + (i * columnWidth);
                float centerY = plotHeight - (map.get(xLabels.get(i))
                        * (0.9f * plotHeight) / maxValue);

                dataPaint.setStyle(Style.FILL);
                dataPaint.setColor(0xFFffffff);
                canvas.drawCircle(centerX, centerY, radius, dataPaint);

                dataPaint.setStyle(Style.STROKE);
                dataPaint.setColor(dataPointColor);
                canvas.drawCircle(centerX, centerY, radius, dataPaint);


                // The numeric label uses the series color left on dataPaint by the stroke step
                // above.
                String label = "" + String.valueOf(map.get(xLabels.get(i)));
                dataPaint.setTextSize(spToPx(12));
                Rect labelBounds = measureText(label, dataPaint);
                float x = centerX - labelBounds.width() / 2;
                float y = centerY - xAxisLabelOffsetY;
                canvas.drawText(label, x, y, dataPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Every event returns true, including ACTION_DOWN, so the view keeps receiving the rest of
        // the gesture.
        boolean ret = true;
        if (passThroughTouch) {
            return super.onTouchEvent(event);
        }

        // Stops an enclosing scrolling parent from intercepting horizontal drags; this is undone
        // on UP and CANCEL.
        getParent().requestDisallowInterceptTouchEvent(true);

        trackVelocity(event);

        switch (event.getAction()) {

            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                lastX = downX;
                downY = event.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                // Dragging only applies when the columns are wider than the plot area to the right
                // of plotLeft.
                if ((columnWidth * xLabels.size()) > viewWidth - plotLeft) {
                    float dX = event.getX() - downX;
                    // downX is moved to the current x after each move, so dX is the step since the
                    // previous event, not since the touch went down.
                    downX = event.getX();

                    if (((scrollOffset + dX) < minScrollOffset)) {
                        scrollOffset = minScrollOffset;
                    } else if ((scrollOffset + dX) > maxScrollOffset) {
                        scrollOffset = maxScrollOffset;
                    } else {
                        scrollOffset += dX;
                    }

                    invalidate();
                }

                break;

            case MotionEvent.ACTION_UP:
                // lastX still holds the ACTION_DOWN x, because downX was overwritten during the
                // moves.
                moveX = Math.abs(event.getX() - lastX);
                moveY = Math.abs(event.getY() - downY);
                // A total movement under 20px counts as a tap. The callback fires, and the fling
                // below still starts.
                if (moveY + moveX < 20) {
                    if(clickListener != null){
                        clickListener.onDone();
                    }
                }
                // startFling runs before releaseVelocityTracker, because it reads the tracker's
                // velocity.
                startFling();
                getParent().requestDisallowInterceptTouchEvent(false);
                releaseVelocityTracker();
                break;

            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                releaseVelocityTracker();
                break;

            default:
                break;
        }


        return ret;
    }

    /**
     * When animation is off no tracker is created, so getVelocity returns 0.
     */
    private void trackVelocity(MotionEvent event) {
        if (animationEnabled) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }

            velocityTracker.addMovement(event);
        }
    }

    /**
     * Like dipToPx, but uses scaledDensity, which includes the user's font scale.
     */
    private int spToPx(int sp) {
        return (int) (sp * getContext().getResources().getDisplayMetrics().scaledDensity
                + (sp >= 0 ? 0.5f : -0.5f));
    }

    /**
     * The fling distance grows with speed and is capped at the full scroll range. The duration is
     * the fraction of that range covered, times 1000ms. For a range of 640px and a velocity of
     * 2500px/s: distance = 640 * 2500 / 10000 = 160, duration = 160 / 640 * 1000 = 250ms.
     */
    private void startFling() {
        if (animationEnabled) {
            float velocity = getVelocity();
            float max = maxScrollOffset - minScrollOffset;
            float distance = (Math.abs(velocity) < 10000)
                    ? (maxScrollOffset - minScrollOffset) * Math.abs(velocity) / 10000f : max;

            ValueAnimator animator = ValueAnimator.ofFloat(0, distance);
            animator.setDuration((long) ((distance / (maxScrollOffset - minScrollOffset)) * 1000));
            animator.setInterpolator(new DecelerateInterpolator());

            // The animator only produces values from 0 to distance; the signed velocity goes to
            // the listener along with this view.
            animator.addUpdateListener(new SpaceH8AnimationUpdater(this, velocity));
            animator.addListener(new SpaceH8AnimatorListener(this));

            animator.start();
        }
    }

    private void drawChart(Canvas canvas) {

        if (xLabels.size() > 0) {
            // Drawing into an offscreen layer lets the CLEAR rectangle below erase only chart
            // content. The background and row names, drawn earlier in onDraw, show through once
            // the layer is restored.
            int sc = canvas.saveLayer(0, 0, viewWidth, viewHeight, null, Canvas.ALL_SAVE_FLAG);
            drawBackgroundColumns(canvas);
            // All lines are drawn before any points, so the white-filled circles sit on top of
            // every line.
            drawLineSeries(canvas, opticalDepthData, opticalDepthColor);
            drawLineSeries(canvas, cloudTopHeightData, cloudTopHeightColor);
            drawLineSeries(canvas, cloudTempData, cloudTempColor);
            drawPointSeries(canvas, opticalDepthData, opticalDepthColor);
            drawPointSeries(canvas, cloudTopHeightData, cloudTopHeightColor);
            drawPointSeries(canvas, cloudTempData, cloudTempColor);
            drawTextLabels(canvas, cloudTypeData);
            drawXAxisLabels(canvas);
            // 清除滚动到左侧标签区域内的内容
            dataPaint.setStyle(Style.FILL);
            dataPaint.setColor(backgroundColor);
            // CLEAR erases whatever scrolled into the label strip left of plotLeft. The xfermode
            // is reset right after because dataPaint is reused on the next frame.
            dataPaint.setXfermode(new PorterDuffXfermode(Mode.CLEAR));
            canvas.drawRect(new RectF(0, 0, plotLeft, viewHeight), dataPaint);
            dataPaint.setXfermode(null);
            canvas.restoreToCount(sc);
        }
    }

    /**
     * Builds one path from column 0 across all of xLabels. After the first point, values of -9999
     * are left out, so the line joins the neighbouring points across the gap. Each xLabels entry
     * must be a key in the map, since the Integer is unboxed.
     */
    private void drawLineSeries(Canvas canvas, Map<String, Integer> map, int color) {
        if (map != null) {
            dataPaint.setStyle(Style.STROKE);
            dataPaint.setColor(color);

            Path path = new Path();
            float startX = scrollOffset + (0 * columnWidth);
            float startY = plotHeight - (map.get(xLabels.get(0)) * (0.9f * plotHeight) / maxValue);

            path.moveTo(startX, startY);
            for (int i = 1; i < xLabels.size(); i += 1) {
                if (map.get(xLabels.get(i)) != -9999) {
                    float x = scrollOffset + (i * columnWidth);
                    float y = plotHeight - (map.get(xLabels.get(i)) * (0.9f * plotHeight) / maxValue);
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, dataPaint);
        }
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Draws two header lines per column, centered on the column around plotHeight * 0.1: the
     * secondaryLabels entry above and the xLabels entry below. secondaryLabels needs at least as
     * many entries as xLabels.
     */
    private void drawXAxisLabels(Canvas canvas) {
        if (xLabels != null && secondaryLabels != null) {
            for (int i = 0; i < xLabels.size(); i += 1) {
                float centerX = scrollOffset + (i * columnWidth);
                String label = xLabels.get(i);
                String title = secondaryLabels.get(i);
                Rect labelBounds = measureText(label, textPaint);
                Rect titleBounds = measureText(title, textPaint);
                canvas.drawText(title, centerX - titleBounds.width() / 2, plotHeight*0.1f - titleBounds.height(), textPaint);
                canvas.drawText(label, centerX - labelBounds.width() / 2, plotHeight*0.1f + labelBounds.height(), textPaint);
            }
        }
    }

    /**
     * The first gray rectangle is fixed and does not scroll. At the initial offset it covers
     * column 0 exactly, because column 0's center is plotLeft + columnWidth / 2. Columns from
     * index 1 scroll and paint over it. Odd indices take evenColumnColor and even indices take
     * oddColumnColor.
     */
    private void drawBackgroundColumns(Canvas canvas) {
        backgroundPaint.setColor(Color.GRAY);
        canvas.drawRect(plotLeft, 0, plotLeft + columnWidth, viewHeight, backgroundPaint);
        for (int i = 1; i < xLabels.size(); i += 1) {
            float centerX = scrollOffset + (i * columnWidth);
            if (i % 2 == 1) {
                backgroundPaint.setColor(evenColumnColor);
            } else {
                backgroundPaint.setColor(oddColumnColor);
            }

            canvas.drawRect((centerX - (columnWidth / 2)), 0, centerX + (columnWidth / 2),
                    viewHeight, backgroundPaint);
        }
    }

    /**
     * computeCurrentVelocity(1000) gives pixels per second; a positive x velocity means the finger
     * moved right.
     */
    private float getVelocity() {
        float velocity = 0;
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000);
            velocity = velocityTracker.getXVelocity();
        }
        return velocity;
    }


    public int getSelectIndex() {
        return selectIndex;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Runs before drawChart, so the row names sit outside the layer that drawChart clears left
        // of plotLeft.
        canvas.drawColor(backgroundColor);
        drawYAxisLabels(canvas);
        drawChart(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // Sizes and scroll bounds are recomputed only when the bounds change, using the xLabels
        // and secondaryLabels contents at that moment.
        if (changed) {
            viewWidth = getWidth();
            viewHeight = getHeight();

            float textWidth =measureText("光学厚度", textPaint).width();
            int baseX = dipToPx(2);
            int baseY = dipToPx(3);
            // The left margin fits the widest row name plus 2dp on each side plus the line width.
            plotLeft = (int) (textWidth + baseX + baseX + lineWidth);

            widestLabelBounds = measureText("000", textPaint);

            float titleHeight = widestLabelBounds.height();
            // titleHeight becomes the tallest of "000" and the secondary labels, and sizes the two
            // text rows reserved below the plot.
            for (int i = 0; i < secondaryLabels.size(); i += 1) {
                String label = "" + secondaryLabels.get(i);

                Rect bounds = measureText(label, textPaint);
                titleHeight = (bounds.height() > titleHeight) ? bounds.height() : titleHeight;

                widestLabelBounds = (bounds.width() > widestLabelBounds.width()) ?
                        bounds : widestLabelBounds;
            }

            // Subtracts two text rows, 2dp, twice 3dp and the line width from the view height.
            plotHeight = (int) (viewHeight - baseX
                    - (2f * titleHeight) - (baseY * 2) - lineWidth);

            //初始滚动偏移
            scrollOffset = (columnWidth / 2) + plotLeft;

            //滚动范围
            minScrollOffset = viewWidth - ((viewWidth - plotLeft) * 0.1f) - (columnWidth *
                    (xLabels.size() - 1));
            // maxScrollOffset is the starting offset, so content cannot be dragged right past
            // column 0. At minScrollOffset the last column's center sits 10% of the plot width in
            // from the right edge. With viewWidth 1000, plotLeft 100, columnWidth 50 and 30
            // columns: min = 1000 - 90 - 1450 = -540, and the last center is -540 + 1450 = 910.
            maxScrollOffset = scrollOffset;
        }

        super.onLayout(changed, l, t, r, b);
    }

    public void setClickListener(ChartOneShotCallback clickListener) {
        this.clickListener = clickListener;
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        // Stores the index and redraws.
        invalidate();
    }

    public void setYData(List<Integer> yData) {
        // Only stores the list reference.
        this.yData = yData;
    }
}
