/*
 * Draws a two-curve time-series chart with a caption panel on the left, and lets the user drag it
 * sideways. Callers supply value ranges, a list of time labels with per-label category text, and
 * two value maps keyed by those labels. onLayout derives the row grid, the curve baselines and the
 * horizontal scroll limits from the view size. onDraw paints the frame, the caption panel, the
 * title and the captions, then draws the curves, points and labels in an offscreen layer whose
 * left strip is erased. Touch moves offsetX between minOffsetX and maxOffsetX; a tap with little
 * movement calls the finish callback.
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

public class LineChartTimeCHH8 extends View {
    private int textColor = 0xFFFFFE98;
    private int axisColor = 0xFF919191;
    private int labelColor = 0xFFFFFFFF;
    private int backgroundColor = 0x992A2A30;
    private int outerColor = 0xE6434751;
    /**
     * These initializers call dipToPx, which needs getContext(); that works because Java runs
     * field initializers only after super(...) has returned and set the context.
     */
    private int labelTextSize = dipToPx(12);
    private int textSize = dipToPx(14);
    private int defaultHeight = dipToPx(50);
    private int padding = dipToPx(10);
    /**
     * lineWidth and pointRadius are raw pixels and are not scaled by screen density.
     */
    private int lineWidth = 5;
    private int pointRadius = 8;
    private int lineColor = 0xFF31A4FD;
    private int secondLineColor = 0xFFFF7676;
    /**
     * Horizontal distance between neighbouring labels; column i is drawn at offsetX + columnWidth
     * * i.
     */
    private int columnWidth = dipToPx(50);
    /**
     * Gates both velocity tracking and the fling animation; with the default false, a drag stops
     * where the finger lifts.
     */
    private boolean scrollable = false;
    private Paint textPaint;
    private Paint labelPaint;
    private Paint linePaint;
    private Paint fillPaint;
    private Rect textBounds;
    private RectF rectF;
    private int viewWidth;
    private int viewHeight;
    private int rowHeight;
    /**
     * The height inside the top and bottom padding is split into this many equal rows, and every
     * vertical position is a multiple of rowHeight.
     */
    private int rowCount = 10;
    private int gridSpacing;
    private int chartLeft;
    private float textWidth;
    private float moveDeltaX;
    private float moveDeltaY;
    /**
     * Baselines of the two curves: a value equal to its minimum sits on the baseline, and a value
     * equal to its maximum sits gridSpacing pixels above it.
     */
    private int topY;
    private int bottomY;
    /**
     * The ranges start inverted until setRanges is called; the value -999999 also marks a gap in
     * the value maps.
     */
    private int topMax = -999999;
    private int topMin = 999999;
    private int tempMax = -999999;
    private int tempMin = 999999;
    /**
     * downX moves on with every ACTION_MOVE so each move adds only its own step, while startX
     * keeps the press position for tap detection.
     */
    private float downX;
    private float downY;
    private float startX;
    private int selectIndex = 1;
    private String title = "葵花-8二级产品";
    private List<String> labels;
    private Map<String, String> categoryValues;
    private Map<String, Integer> topValues;
    private Map<String, Integer> tempValues;
    /**
     * offsetX is the x of the first column; dragging keeps it between minOffsetX and maxOffsetX.
     */
    float offsetX;
    float minOffsetX;
    float maxOffsetX;
    TimeCHH8FinishCallback clickListener;
    private VelocityTracker velocityTracker;

    public LineChartTimeCHH8(Context context) {
        this(context, null);
    }

    public LineChartTimeCHH8(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LineChartTimeCHH8(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initPaints();
    }

    private void drawChart(Canvas canvas) {
        if (labels.size() > 0) {
            // Draws into an offscreen layer so that the CLEAR rectangle below erases only chart
            // content that has scrolled left of chartLeft; the caption panel painted earlier in
            // onDraw shows through after restoreToCount. Lines go first so the points and value
            // text sit on top of them.
            int layerId = canvas.saveLayer(0, 0, viewWidth, viewHeight, null, Canvas.ALL_SAVE_FLAG);
            drawTopLine(canvas, topValues, lineColor);
            drawTempLine(canvas, tempValues, secondLineColor);
            drawTopPoints(canvas, topValues, lineColor);
            drawTempPoints(canvas, tempValues, secondLineColor);
            drawCategoryLabels(canvas, categoryValues);
            drawXLabels(canvas, labels);
            // 使用 PorterDuff 混合模式清除左侧标签区域内的绘制内容
            linePaint.setStyle(Paint.Style.FILL);
            linePaint.setColor(backgroundColor);
            linePaint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
            canvas.drawRect(new RectF(0, 0, chartLeft, viewHeight), linePaint);

            // 重置 Xfermode 以避免影响其他绘制操作
            linePaint.setXfermode(null);
            canvas.restoreToCount(layerId);
        }
    }

    /**
     * Captions are centred in the left panel, because textPaint uses CENTER alignment and x is
     * half of chartLeft.
     */
    private void drawAxisLabels(Canvas canvas) {
        int x = chartLeft / 2;
        if (labels != null) {
            // Baseline in the middle of the second row, the same row as the time labels.
            int y = padding + rowHeight / 2 + rowHeight;
            String xLabel = "时间";
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);
            measureTextBounds(xLabel, textPaint);
            canvas.drawText(xLabel, x, y, textPaint);
        }
        if (topValues != null) {
            // Centred on the middle of the band the upper curve can span, with the name drawn
            // above that centre and the unit below it.
            int y = topY - gridSpacing / 2;
            String topLabel = "云顶";
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);
            Rect topLabelSize = measureTextBounds(topLabel, textPaint);
            canvas.drawText(topLabel, x, y - topLabelSize.height() - dipToPx(2), textPaint);

            textPaint.setColor(axisColor);
            canvas.drawText("(米)", x, y + dipToPx(2), textPaint);
        }
        if (tempValues != null) {
            int y = bottomY - gridSpacing / 2;
            String tempLabel = "亮温";
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);
            Rect tempLabelSize = measureTextBounds(tempLabel, textPaint);
            canvas.drawText(tempLabel, x, y - tempLabelSize.height() - dipToPx(2), textPaint);

            textPaint.setColor(axisColor);
            canvas.drawText("(℃)", x, y + dipToPx(2), textPaint);
        }
        if (categoryValues != null) {
            textPaint.setColor(textColor);
            textPaint.setTextSize(textSize);
            measureTextBounds("云类", textPaint);
            // Shares its baseline with the category values drawn by drawCategoryLabels.
            canvas.drawText("云类", x, bottomY + rowHeight / 2 + dipToPx(4), textPaint);
        }
    }

    private void drawXLabels(Canvas canvas, List<String> labels) {
        if (labels != null) {
            for (int i = 0; i < labels.size(); i++) {
                // labelPaint is left-aligned, so half the text width is subtracted to centre each
                // label on its column.
                float x = offsetX + columnWidth * i;
                String label = labels.get(i);
                Rect textSize = measureTextBounds(label, labelPaint);
                canvas.drawText(label, x - textSize.width() / 2, padding + rowHeight + rowHeight / 2 - textSize.height() / 2, labelPaint);
            }
        }
    }

    private void drawCategoryLabels(Canvas canvas, Map<String, String> values) {
        if (values != null) {
            float width = dipToPx(2);
            float radius = dipToPx(4);
            float pointY = dipToPx(7);
            // Walks the label list, not the map, so columns follow label order, and labels with no
            // category text are skipped.
            for (int i = 0; i < labels.size(); i++) {
                float x = offsetX + columnWidth * i;
                String value = values.get(labels.get(i));
                if (value != null) {
                    Rect textSize = measureTextBounds(value, labelPaint);
                    canvas.drawText(value, x - textSize.width() / 2, bottomY + rowHeight / 2 + dipToPx(4), labelPaint);
                }
            }
        }
    }

    /**
     * Builds one path: moveTo at the first non-gap value, then lineTo for each later non-gap
     * value, so a gap is bridged by a straight segment. If every value is a gap, the path stays
     * empty and nothing is drawn.
     */
    private void drawTopLine(Canvas canvas, Map<String, Integer> values, int color) {
        if (values != null && values.size() != 0) {
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(color);

            Path path = new Path();
            // Find the first non-blank value
            int startIndex = 0;
            for (int i = 0; i < labels.size(); i++) {
                if (values.get(labels.get(i)) != -999999) {
                    startIndex = i;
                    float startX = offsetX + columnWidth * startIndex;
                    // Integer arithmetic: with topMin 1000, topMax 5000, value 3000 and
                    // gridSpacing 76, (2000 * 76) / 4000 = 38, so y = topY - 38. Equal bounds put
                    // every point on the baseline and avoid dividing by zero.
                    float startY = (topMax == topMin) ? topY : topY - (values.get(labels.get(startIndex)) - topMin) * gridSpacing / (topMax - topMin);

                    path.moveTo(startX, startY);
                    break;
                }
            }
            // Draw the line
            for (int i = startIndex + 1; i < labels.size(); i++) {
                if (values.get(labels.get(i)) != -999999) {
                    float x = offsetX + columnWidth * i;
                    float y = (topMax == topMin) ? topY : topY - (values.get(labels.get(i)) - topMin) * gridSpacing / (topMax - topMin);
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, linePaint);
        }
    }

    /**
     * Same path logic as drawTopLine, but scaled with tempMin and tempMax against bottomY.
     */
    private void drawTempLine(Canvas canvas, Map<String, Integer> values, int color) {
        if (values != null && values.size() != 0) {
            linePaint.setStyle(Paint.Style.STROKE);
            linePaint.setColor(color);
            Path path = new Path();
            // Find the first non-blank value
            int startIndex = 0;
            for (int i = 0; i < labels.size(); i++) {
                if (values.get(labels.get(i)) != -999999) {
                    startIndex = i;
                    float startX = offsetX + columnWidth * startIndex;
                    float startY = (tempMax == tempMin) ? bottomY : bottomY - (values.get(labels.get(startIndex)) - tempMin) * gridSpacing / (tempMax - tempMin);
                    path.moveTo(startX, startY);
                    break;
                }
            }
            // Draw the line
            for (int i = startIndex + 1; i < labels.size(); i++) {
                if (values.get(labels.get(i)) != -999999) {
                    float x = offsetX + columnWidth * i;
                    float y = (tempMax == tempMin) ? bottomY : bottomY - (values.get(labels.get(i)) - tempMin) * gridSpacing / (tempMax - tempMin);
                    path.lineTo(x, y);
                }
            }
            canvas.drawPath(path, linePaint);
        }
    }

    /**
     * Draws a filled dot at each non-gap value and writes the value above it in the curve colour,
     * using the same mapping as drawTopLine.
     */
    private void drawTopPoints(Canvas canvas, Map<String, Integer> values, int color) {
        if (values != null) {
            float width = dipToPx(2);
            float radius = dipToPx(4);
            float pointY = dipToPx(7);
            for (int i = 0; i < labels.size(); i++) {
                if (values.get(labels.get(i)) == -999999) {
                    continue;
                }
                float y = (topMax == topMin) ? topY : topY - (values.get(labels.get(i)) - topMin) * gridSpacing / (topMax - topMin);
                float x = offsetX + columnWidth * i;

                linePaint.setStyle(Paint.Style.FILL);
                linePaint.setColor(color);
                canvas.drawCircle(x, y, pointRadius, linePaint);
                String value = "" + String.valueOf(values.get(labels.get(i)));
                // Sets the text size on the shared linePaint; the line drawers switch its style
                // back to STROKE but never reset this size.
                linePaint.setTextSize(spToPx(12));
                Rect textSize = measureTextBounds(value, linePaint);
                // The text baseline is radius (4 dp) above the dot centre, horizontally centred on
                // the column.
                canvas.drawText(value, x - textSize.width() / 2, y - radius, linePaint);
            }
        }
    }

    /**
     * Same as drawTopPoints, but positioned with the lower curve's range and baseline.
     */
    private void drawTempPoints(Canvas canvas, Map<String, Integer> values, int color) {
        if (values != null) {
            float width = dipToPx(2);
            float radius = dipToPx(4);
            float pointY = dipToPx(7);
            for (int i = 0; i < labels.size(); i++) {
                if (values.get(labels.get(i)) == -999999) {
                    continue;
                }
                float y = (tempMax == tempMin) ? bottomY : bottomY - (values.get(labels.get(i)) - tempMin) * gridSpacing / (tempMax - tempMin);
                float x = offsetX + columnWidth * i;

                linePaint.setStyle(Paint.Style.FILL);
                linePaint.setColor(color);
                canvas.drawCircle(x, y, pointRadius, linePaint);
                String value = "" + String.valueOf(values.get(labels.get(i)));
                linePaint.setTextSize(spToPx(12));
                Rect textSize = measureTextBounds(value, linePaint);
                canvas.drawText(value, x - textSize.width() / 2, y - radius, linePaint);
            }
        }
    }

    private void startFling() {
        if (scrollable) {
            float velocityX = getVelocity();
            float distance = maxOffsetX - minOffsetX;
            // Speeds of 10000 px/s or more travel the whole scroll range; slower speeds travel a
            // share of it. For a range of 1000 px at 5000 px/s: distance 500, duration 500 ms.
            if (Math.abs(velocityX) < 10000) {
                distance = (maxOffsetX - minOffsetX) * Math.abs(velocityX) / 10000;
            }

            ValueAnimator animator = ValueAnimator.ofFloat(0, distance);
            animator.setDuration((long) (1000 * (distance / (maxOffsetX - minOffsetX))));
            animator.setInterpolator(new DecelerateInterpolator());
            // The update listener gets this view and the signed velocity; the animator itself only
            // runs from 0 to distance.
            animator.addUpdateListener(new TimeCHH8AnimationUpdater(this, velocityX));
            animator.addListener(new TimeCHH8AnimatorListener(this));
            animator.start();
        }
    }

    private Rect measureTextBounds(String text, Paint paint) {
        Rect textBounds = new Rect();
        paint.getTextBounds(text, 0, text.length(), textBounds);
        return textBounds;
    }

    /**
     * Rounds half away from zero before truncating: 10 dip at density 2.625 gives 26.25 + 0.5 =
     * 26.75, which becomes 26; -3 at density 2 gives -6.5, which becomes -6.
     */
    private int dipToPx(int dip) {
        float density = getContext().getResources().getDisplayMetrics().density;
        return (int) (dip * density + 0.5f * (dip >= 0 ? 1 : -1));
    }

    private int spToPx(int sp) {
        // scaledDensity includes the user's font scale, so text sized this way follows the system
        // font setting.
        float density = getContext().getResources().getDisplayMetrics().scaledDensity;
        return (int) (sp * density + 0.5f * (sp >= 0 ? 1 : -1));
    }

    private void initPaints() {
        textPaint = new Paint();
        textPaint.setAntiAlias(true);
        textPaint.setStrokeWidth(textSize);
        textPaint.setStrokeCap(Paint.Cap.ROUND);
        textPaint.setColor(textColor);
        // Only textPaint is centre-aligned; text drawn with labelPaint and linePaint is centred by
        // the callers.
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
        linePaint.setColor(lineColor);
        linePaint.setStyle(Paint.Style.STROKE);

        fillPaint = new Paint();
        fillPaint.setAntiAlias(true);
        fillPaint.setStyle(Paint.Style.FILL);
        fillPaint.setColor(backgroundColor);

        rectF = new RectF();
    }

    /**
     * Stores the bounds without redrawing; they take effect on the next draw, which setValues
     * triggers.
     */
    public void setRanges(int topMax, int topMin, int tempMax, int tempMin) {
        this.topMax = topMax;
        this.topMin = topMin;
        this.tempMax = tempMax;
        this.tempMin = tempMin;
    }

    /**
     * Label order defines the columns, and each label is the key into the category map and the two
     * value maps. Labels must be set before layout, because onLayout computes nothing while they
     * are empty.
     */
    public void setLabels(List<String> labels, Map<String, String> categoryValues) {
        this.labels = labels;
        this.categoryValues = categoryValues;
    }

    public void setValues(Map<String, Integer> topValues, Map<String, Integer> tempValues) {
        this.topValues = topValues;
        this.tempValues = tempValues;
        invalidate();
    }

    public int getSelectIndex() {
        return selectIndex;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Nothing, not even the frame, is drawn until there are labels.
        if (labels == null || labels.size() == 0) {
            return;
        }
        // 绘制外层边框
        float[] corners = new float[]{padding, padding, padding, padding, padding, padding, padding, padding};
        ShapeDrawable outerDrawable = new ShapeDrawable(new RoundRectShape(corners, null, null));
        Paint paint = outerDrawable.getPaint();
        paint.setColor(outerColor);
        outerDrawable.setBounds(0, 0, viewWidth, viewHeight);
        outerDrawable.draw(canvas);

        // 绘制左侧标签区域背景
        float[] corners1 = new float[]{padding, padding, 0, 0, 0, 0, padding, padding};
        // RoundRectShape reads radii as x/y pairs clockwise from top-left, so only the top-left
        // and bottom-left corners of the panel are rounded.
        ShapeDrawable chartDrawable = new ShapeDrawable(new RoundRectShape(corners1, null, null));
        Paint paint1 = chartDrawable.getPaint();
        paint1.setColor(backgroundColor);
        chartDrawable.setBounds(0, 0, chartLeft, viewHeight);
        chartDrawable.draw(canvas);

        textPaint.setColor(textColor);
        textPaint.setTextSize(textSize);
        Rect titleBounds = measureTextBounds(title, textPaint);
        // The title is centred over the plot area to the right of the panel, in the first row.
        int x = chartLeft + (viewWidth - chartLeft) / 2;
        int y = padding + rowHeight / 2 - titleBounds.height() / 2;
        canvas.drawText(title, x, y, textPaint);

        // 绘制坐标轴标签
        drawAxisLabels(canvas);

        // 绘制曲线图表
        drawChart(canvas);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // Geometry is only computed in a pass where changed is true and labels are non-empty.
        if (labels == null || labels.size() == 0) {
            return;
        }
        if (changed) {
            viewWidth = getWidth();
            viewHeight = getHeight();
            // Example: height 420 and padding 20 give rowHeight 38 and gridSpacing 76; bottomY =
            // 362 and topY = 210, so the upper curve spans roughly rows 3–4, the lower curve rows
            // 7–8, and category text row 9.
            rowHeight = (viewHeight - padding * 2) / rowCount;
            gridSpacing = rowHeight * 2;

            textPaint.setTextSize(textSize);
            textBounds = measureTextBounds("云顶m", textPaint);
            textWidth = textBounds.width();
            // The panel width comes from measuring a fixed caption string plus the padding.
            chartLeft = (int) (padding + textWidth);
            bottomY = viewHeight - padding - rowHeight;
            topY = viewHeight - padding - rowHeight * 5;
            // The first column starts half a column to the right of the panel, which is also the
            // furthest right the content can be dragged.
            offsetX = chartLeft + columnWidth / 2;
            // Places the last column 10% of the plot width before the right edge. With viewWidth
            // 1000, chartLeft 100, columnWidth 100 and 20 labels: 1000 - 90 - 1900 = -990, and the
            // last column lands at x 910.
            minOffsetX = viewWidth - (viewWidth - chartLeft) * 0.1f - (columnWidth * (labels.size() - 1));
            maxOffsetX = offsetX;
        }
        super.onLayout(changed, left, top, right, bottom);
    }

    /**
     * When true, touches go to the default View handling and the chart neither drags nor reports
     * taps.
     */
    boolean passThroughTouch = false;
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (passThroughTouch) {
            return super.onTouchEvent(event);
        } else {
            // Keeps the parent from intercepting while the chart handles the gesture; ACTION_UP
            // and ACTION_CANCEL hand control back.
            getParent().requestDisallowInterceptTouchEvent(true);
            trackVelocity(event);

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    downX = event.getX();
                    startX = downX;
                    downY = event.getY();
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Dragging only happens when the columns are wider than the plot area.
                    if (columnWidth * labels.size() > viewWidth - chartLeft) {
                        float moveX = event.getX() - downX;
                        downX = event.getX();

                        // A step that would pass a limit snaps offsetX to that limit instead of
                        // adding the step.
                        if (offsetX + moveX < minOffsetX) {
                            offsetX = minOffsetX;
                        } else if (offsetX + moveX > maxOffsetX) {
                            offsetX = maxOffsetX;
                        } else {
                            offsetX += moveX;
                        }
                        invalidate();
                    }
                    break;
                case MotionEvent.ACTION_UP:
                    moveDeltaX = Math.abs(event.getX() - startX);
                    moveDeltaY = Math.abs(event.getY() - downY);
                    // A tap is total x plus y movement under 15 px from the press; the fling is
                    // still started afterwards, and it only runs when scrollable is set.
                    if (moveDeltaX + moveDeltaY < 15 && clickListener != null) {
                        clickListener.onFinish();
                    }
                    startFling();
                    getParent().requestDisallowInterceptTouchEvent(false);
                    releaseVelocityTracker();
                    break;
                case MotionEvent.ACTION_CANCEL:
                    getParent().requestDisallowInterceptTouchEvent(false);
                    releaseVelocityTracker();
                    break;
            }
            return true;
        }
    }

    public void setClickListener(TimeCHH8FinishCallback clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * Returns the x velocity in pixels per second, or 0 when no tracker exists, as happens
     * whenever scrollable is false.
     */
    private float getVelocity() {
        if (velocityTracker != null) {
            velocityTracker.computeCurrentVelocity(1000);
            return velocityTracker.getXVelocity();
        }
        return 0;
    }

    private void trackVelocity(MotionEvent event) {
        if (scrollable) {
            if (velocityTracker == null) {
                velocityTracker = VelocityTracker.obtain();
            }
            velocityTracker.addMovement(event);
        }
    }

    private void releaseVelocityTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }

    /**
     * Does nothing when all columns fit in the plot area; otherwise searches backwards for the
     * last label with a non-gap upper-curve value.
     */
    public void scrollToLatest() {
        if (labels == null || labels.size() <= 0 || columnWidth * labels.size() <= viewWidth - chartLeft) {
            return;
        }
        // scroll to the latest value
        int index = labels.size() - 1;
        int lastIndex = labels.size() - 1;
        while (index >= 0) {
            if (topValues.get(labels.get(index)) != -999999) {
                lastIndex = index;
                break;
            }
            index--;
        }
        // With lastIndex 10, offsetX moves left by 6 columns, so column 10 lands where column 4
        // was. An index of 5 or less leaves the view unchanged.
        if (lastIndex > 5) {
            offsetX = offsetX - columnWidth * (lastIndex - 4);
            invalidate();
        }
    }

    public void setSelectIndex(int selectIndex) {
        this.selectIndex = selectIndex;
        invalidate();
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
