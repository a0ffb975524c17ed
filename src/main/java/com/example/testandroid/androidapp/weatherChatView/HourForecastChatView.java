/*
 * Draws an hourly forecast chart in which each value becomes a point, joined by straight or cubic
 * segments over vertical grid lines, with hour labels along the bottom and optional weather or
 * wind icons along the top. Callers supply data through setData and optionally setWindData, which
 * store it and call invalidate. onSizeChanged records the view size on the first layout. onDraw
 * then rebuilds the point coordinates and draws the base line, grid and labels, segments, points
 * and icons in that order. The value 9999 marks a missing value, an unset start flag or hour
 * offset, and the "nothing touched" state. A touch near a drawn point opens an HourDetailPopup for
 * that hour.
 */
package com.example.testandroid.androidapp.weatherChatView;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.city.WeatherIconResolver;
import com.example.testandroid.androidapp.data.CityHourForecastData;
import com.example.testandroid.androidapp.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;

public class HourForecastChatView extends View {

    private Context context;

    private Resources resources;

    private DisplayMetrics displayMetrics;

    /**
     * When true, point labels show the full Double text (e.g. "23.5"); when false they show
     * Math.round of it (e.g. "24").
     */
    private boolean roundValues;

    //小时预报数据
    private ArrayList<Double> values; // 各项值域
    private ArrayList<String> labels; // 各条条目的标签
    private int totalValue;//最大值
    private int minValue;//最小值
    private int step; // 坐标轴上竖线的条数
    private int pjValue; //每格的数值跨度：(最大值 - 最小值) / 条数

    //附加数据
    private boolean showWind = false;
    /**
     * Gives the wind-direction text map for wind mode and the yyyyMMdd-prefixed forecast time used
     * to add day numbers to hour labels; it may be null.
     */
    private CityHourForecastData forecastData = null;

    // "图形"样式 - "折线"、"曲线"
    private LineStyle style = LineStyle.Line;

    private Paint paint;

    /**
     * Holds a null for each value after setData until onDraw refills it through getPoints, so
     * onTouchEvent skips null entries.
     */
    private Point[] points; // 圆点所在点

    private int leftMargin; //左外边距
    private int viewHeight;
    private int viewWidth;

    /**
     * Guards onSizeChanged, so only the first size the view gets is stored and later resizes keep
     * the old width, height and chartHeight.
     */
    private boolean firstLayout = true; // 是否是第一次布局

    private int chartHeight = 0; // 图表外框高度
    private int marginTop = 40; // 上留空高度
    private int marginBottom = 80; // 下留空高度

    private int startFlag = 9999; // 起始标识，为0时不绘制第一个点

    private boolean dayMode = true; // 是否日模式

    public HourForecastChatView(Context context) {
        this(context, null);
    }

    public HourForecastChatView(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
        initialize();
    }

    private int dpToPx(float dp) {
        // The added 0.5 rounds to the nearest pixel for positive input: at density 1.5, 2.5dp
        // gives 3.75 + 0.5 = 4.25, cut to 4.
        return (int) (displayMetrics.density * dp + 0.5f);
    }

    /**
     * In wind mode these lists hold the text-map key per column and the arrow rotation angle per
     * column; otherwise they hold the hour and the condition name. Icons are drawn only when both
     * are non-null.
     */
    private ArrayList<String> windDirections = null;
    private ArrayList<String> weatherNames = null;

    /**
     * Set once in initialize to 16dp; a touch counts as a hit when its squared distance to a point
     * is below this value squared.
     */
    private int touchRadius = 0;
    private int touchedIndex = 9999;

    /**
     * 初始化
     */
    private void initialize() {
        resources = context.getResources();
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        // Metrics come from the default display of the window service, and every dpToPx call
        // depends on them, so this must run before touchRadius is computed.
        displayMetrics = new DisplayMetrics();
        ((WindowManager) context
                .getSystemService(Context.WINDOW_SERVICE))
                .getDefaultDisplay().getMetrics(displayMetrics);
        touchRadius = dpToPx(16);
    }

    /**
     * 绘制天气图标或风向图标
     *
     * @param canvas
     */
    private void drawWeatherIcons(Canvas canvas) {
        // The loop runs over windDirections but reads weatherNames and values.size() with the same
        // index, so weatherNames must be at least as long and values must already be set.
        for (int i = 0; i < windDirections.size(); i++) {
            String ww = weatherNames.get(i);
            String wd = windDirections.get(i);
            // Same column x as the grid and points: integer width per column times the index, so
            // with width 1080, margin 90 and 12 values each column is 82px wide.
            int x = leftMargin + ((viewWidth - leftMargin) / values.size()) * i;
            Bitmap bm = null;
            if (showWind) {
                // Returning here stops the whole loop, so no wind icon at all is drawn when the
                // forecast data or its map is absent.
                if (forecastData == null
                        || forecastData.getElemStringMapWDF() == null)
                    return;
                HashMap<Double, String> map = forecastData.getElemStringMapWDF();

                bm = BitmapFactory.decodeResource(resources,
                        R.drawable.winddirection);
                bm = Bitmap.createScaledBitmap(bm, dpToPx(18), dpToPx(18), true);
                Matrix matrix = new Matrix();
                // The angle comes from weatherNames, parsed as a float, and the arrow is turned
                // about its own centre before it is copied into a new bitmap.
                matrix.postRotate(Float.valueOf(ww),
                        (bm.getWidth() / 2), (bm.getHeight() / 2));
                bm = Bitmap.createBitmap(bm, 0, 0,
                        bm.getWidth(), bm.getHeight(), matrix, true);

                // The windDirections entry is parsed as a Double and used as the map key; an entry
                // with no mapping draws the arrow without text.
                String wdStr = map.get(Double.valueOf(wd));
                Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                labelPaint.setTextSize(dpToPx(10));
                labelPaint.setColor(Color.rgb(255, 255, 255));
                labelPaint.setTextAlign(Paint.Align.CENTER);
                if (wdStr != null) {
                    canvas.drawText(wdStr, x, marginTop + dpToPx(15), labelPaint);
                }
            } else {
                // The hour is the label value plus hourOffset, wrapped into 0..23, e.g. 22 + 5 =
                // 27 becomes 3.
                int timeMS = (int) Float.valueOf(wd).floatValue() + hourOffset;
                if (timeMS >= 24) {
                    timeMS = timeMS % 24;
                }
                int imgID = WeatherIconResolver.getWeatherIconByCondition(ww);
                bm = BitmapFactory.decodeResource(resources, imgID);

                // Hours before 8 or from 20 on count as night and swap four condition names for
                // their night bitmaps; other conditions keep the resolver's icon.
                if (timeMS < 8 || timeMS >= 20) {// night
                    if (ww.equals("晴"))
                        bm = BitmapFactory
                                .decodeResource(resources, R.drawable.wqingye);
                    if (ww.equals("多云"))
                        bm = BitmapFactory
                                .decodeResource(resources, R.drawable.wduoyunye);
                    if (ww.equals("阵雨"))
                        bm = BitmapFactory
                                .decodeResource(resources, R.drawable.wzhenyuye);
                    if (ww.equals("阵雪"))
                        bm = BitmapFactory
                                .decodeResource(resources, R.drawable.wzhenxueye);
                }

                bm = Bitmap.createScaledBitmap(bm, dpToPx(25), dpToPx(25), true);

                Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
                labelPaint.setTextSize(dpToPx(10));
                labelPaint.setColor(Color.rgb(255, 255, 255));
                labelPaint.setTextAlign(Paint.Align.CENTER);
                if (ww != null) {
                    canvas.drawText(ww, x, marginTop + dpToPx(18), labelPaint);
                }
            }
            // The icon is centred on the column x and on marginTop, so it sits across the top edge
            // of the chart frame.
            canvas.drawBitmap(bm, x - bm.getWidth() / 2, marginTop - bm.getHeight() / 2, null);
        }
    }

    /**
     * 绘制标签文字（某一点数据）
     *
     * @param val    要绘制的文字
     * @param x      x坐标
     * @param y      y坐标
     * @param canvas
     */
    private void drawLabel(String val, int x, int y, Canvas canvas, int offset, int color) {
        // A new Paint is made for each call, so the shared paint's stroke and color are not
        // changed by label drawing.
        if (val != null) {
            Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
            mPaint.setTextSize(dpToPx(12));
            mPaint.setColor(color);
            mPaint.setTextAlign(Paint.Align.CENTER);
            // The offset in dp lifts the text above y; points pass 8 so the number sits over the
            // dot, and time labels pass 0.
            canvas.drawText(val, x, y - dpToPx(offset), mPaint);
        }
    }

    /**
     * 绘制点（圆点）
     *
     * @param canvas
     */
    private void drawPoints(Canvas canvas) {
        for (int i = 0; i < points.length; i++) {
            // Points with y 9999 stand for missing values and get neither a dot nor a label.
            if (points[i].y != 9999) {
                if (dayMode) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(Color.rgb(255, 255, 255));
                    canvas.drawCircle(points[i].x, points[i].y, DisplayUtils
                            .dpToPx(context, 3), paint);
                    if (roundValues)
                        drawLabel(values.get(i) + "", points[i].x,
                                points[i].y, canvas, 8, Color.rgb(255, 255, 255));
                    else
                        drawLabel(Math.round(values.get(i)) + "",
                                points[i].x, points[i].y, canvas, 8, Color.rgb(255, 255, 255));
                } else {
                    // In night mode the first point is drawn as a translucent dot with a grey
                    // label only when startFlag is not 0; when it is 0 the point is skipped.
                    if (i == 0)// 第一个点特殊处理，startFlag为0时不绘制
                    {
                        if (startFlag != 0) {
                            paint.setStyle(Paint.Style.FILL);
                            paint.setColor(Color.argb(100, 255, 255, 255));
                            canvas.drawCircle(points[i].x, points[i].y,
                                    DisplayUtils.dpToPx(context, 3), paint);
                            if (roundValues)
                                drawLabel(values.get(i) + "", points[i].x,
                                        points[i].y, canvas, 8, Color.rgb(200, 200, 200));
                            else
                                drawLabel(Math.round(values.get(i)) + "",
                                        points[i].x, points[i].y, canvas, 8, Color.rgb(200, 200, 200));
                        }
                    } else {
                        paint.setStyle(Paint.Style.FILL);
                        paint.setColor(Color.rgb(255, 255, 255));
                        canvas.drawCircle(points[i].x, points[i].y, DisplayUtils
                                .dpToPx(context, 3), paint);
                        if (roundValues)
                            drawLabel(values.get(i) + "", points[i].x,
                                    points[i].y, canvas, 8, Color.rgb(255, 255, 255));
                        else
                            drawLabel(Math.round(values.get(i)) + "",
                                    points[i].x, points[i].y, canvas, 8, Color.rgb(255, 255, 255));
                    }
                }
            }
        }
    }

    /**
     * 画底部基线
     *
     * @param canvas
     */
    private void drawBaseLine(Canvas canvas) {
        // Ends at the x of the last column, not at the view edge, e.g. 90 + 82 × 11 = 992 for 12
        // values.
        if (values == null || values.size() <= 0)
            canvas.drawLine(leftMargin, chartHeight + marginTop,
                    (viewWidth - leftMargin * 2) + 10, chartHeight + marginTop,
                    paint);
        else
            canvas.drawLine(
                    leftMargin,
                    chartHeight + marginTop,
                    leftMargin
                            + ((viewWidth - leftMargin) / values.size())
                            * (values.size() - 1), chartHeight + marginTop,
                    paint);
    }

    /**
     * Added to each label hour; it is set by both setData and setWindData, so whichever runs last
     * wins.
     */
    private int hourOffset = 9999;

    /**
     * 绘制横坐标并绘制标签
     *
     * @param canvas
     */
    private void drawGridAndTimeLabels(Canvas canvas) {
        int firstDayNumber = 0;
        // firstDayNumber keeps the last day number that got a date prefix, so only the first label
        // of each new day shows its day of month.
        int dayNumber = 0;
        for (int i = 0; i < values.size(); i++) {
            // One grid line is drawn for every value, but a time label only for indexes that
            // labels also covers.
            canvas.drawLine(
                    leftMargin + ((viewWidth - leftMargin) / values.size()) * i,
                    marginTop,
                    leftMargin + ((viewWidth - leftMargin) / values.size()) * i,
                    chartHeight + marginTop, paint);
            if (i < labels.size()) {
                int timeMS = (int) Float.valueOf(labels.get(i)).floatValue() + hourOffset;
                // The day count is taken before the hour wraps: 22 + 5 = 27 gives day 1 and hour
                // 3, shown as "03时".
                dayNumber = timeMS / 24;
                if (timeMS >= 24) {
                    timeMS = timeMS % 24;
                }
                String val = "";
                if (timeMS < 10) {
                    val = "0" + timeMS + "时";
                } else {
                    val = timeMS + "时";
                }

                // Day 0 never gets a prefix; the first hour reaching day 1, 2 and so on gets the
                // day of month from the forecast date plus that many days, put before the hour
                // text.
                if (dayNumber != 0 && firstDayNumber != dayNumber) {
                    firstDayNumber = dayNumber;
                    if (forecastData != null && forecastData.getForecastTime() != null) {
                        String time = forecastData.getForecastTime();
                        // The first eight characters of the forecast time are read as year, month
                        // and day; Calendar months count from 0, hence month - 1.
                        int year = Integer.valueOf(time.substring(0, 4));
                        int month = Integer.valueOf(time.substring(4, 6));
                        int day = Integer.valueOf(time.substring(6, 8));
                        Calendar c = Calendar.getInstance();
                        c.set(year, month - 1, day);
                        c.add(Calendar.DAY_OF_YEAR, dayNumber);
                        val = c.get(Calendar.DAY_OF_MONTH) + "日" + val;
                    }
                }

                if (dayMode) {
                    // Labels sit a fixed 32dp below chartHeight, not below chartHeight + marginTop
                    // like the base line.
                    drawLabel(val, leftMargin + ((viewWidth - leftMargin) / values.size()) * i,
                            chartHeight + dpToPx(32), canvas, 0, Color.rgb(255, 255, 255));
                } else {
                    if (i == 0)// 第一个点的标签用灰色
                    {
                        drawLabel(val, leftMargin + ((viewWidth - leftMargin) / values.size()) * i,
                                chartHeight + dpToPx(32), canvas, 0, Color.rgb(200, 200, 200));
                    } else {
                        drawLabel(val, leftMargin + ((viewWidth - leftMargin) / values.size()) * i,
                                chartHeight + dpToPx(32), canvas, 0, Color.rgb(255, 255, 255));
                    }
                }
            }
        }
    }

    /**
     * 绘制曲线
     *
     * @param canvas
     */
    private void drawCurve(Canvas canvas) {
        Point p1 = new Point();
        Point p2 = new Point();
        paint.setStrokeWidth(DisplayUtils.dpToPx(context, 2));
        // Each pass draws from a valid point to the next valid one, so runs of missing values are
        // bridged by one curve.
        for (int i = 0; i < (points.length - 1); i++) {
            Point p = points[i];
            if (p.y == 9999)
                continue;

            Point temp = points[i + 1];
            if (temp.y == 9999) {
                for (int j = i + 2; j < points.length; j++) {
                    temp = points[j];
                    if (temp.y != 9999)
                        break;
                }
            }

            // When no valid point follows, no further segment can be drawn, so the method ends.
            if (temp.y == 9999)
                return;

            Point next = temp;
            // Both control points share the mid x and take the y of their own end, which gives an
            // S-shaped segment with flat ends at each point.
            int x = (p.x + next.x) / 2;

            p1.y = p.y;
            p1.x = x;
            p2.y = next.y;
            p2.x = x;

            if (dayMode)
                paint.setColor(Color.rgb(200, 200, 200));
            else {
                // The first segment gets the translucent color when startFlag is not 0.
                if (i == 0)// 第一段特殊处理，startFlag不为0时用半透明色
                {
                    if (startFlag != 0) {
                        paint.setColor(Color.argb(100, 200, 200, 200));
                    }
                } else {
                    paint.setColor(Color.rgb(200, 200, 200));
                }
            }
            Path path = new Path();
            path.moveTo(p.x, p.y);
            path.cubicTo(p1.x, p1.y, p2.x, p2.y, next.x, next.y);
            canvas.drawPath(path, paint);
        }
    }

    /**
     * 绘制直线
     *
     * @param canvas
     */
    private void drawStraightLines(Canvas canvas) {
        Point p1 = new Point();
        Point p2 = new Point();
        for (int i = 0; i < (points.length - 1); i++) {
            Point point = points[i];
            Point nextPoint = points[i + 1];
            // Unlike the curve style, a segment touching a missing value is left out, so gaps stay
            // open.
            if (point.y == 9999 || nextPoint.y == 9999)
                continue;
            if (dayMode)
                paint.setColor(Color.rgb(200, 200, 200));
            else {
                if (i == 0)// 第一段特殊处理，startFlag不为0时用半透明色
                {
                    if (startFlag != 0)
                        paint.setColor(Color.argb(100, 200, 200, 200));
                } else {
                    paint.setColor(Color.rgb(200, 200, 200));
                }
            }
            canvas.drawLine(point.x, point.y, nextPoint.x, nextPoint.y, paint);
        }
    }

    /**
     * 获取点坐标
     *
     * @return
     */
    private Point[] getPoints() {
        Point[] points = new Point[values.size()];
        for (int i = 0; i < values.size(); i++) {
            if (values.get(i) != 9999.0) {
                // Scales the value between minValue and totalValue onto chartHeight with the top
                // as maximum: height 200, range 10..30, value 25 gives 200 − 150 = 50, plus
                // marginTop 40 = 90.
                int y = (chartHeight - (int) (chartHeight * ((values.get(i) - minValue) / (totalValue - minValue))));
                points[i] = new Point(
                        leftMargin + ((viewWidth - leftMargin) / values.size()) * i,
                        y + marginTop);
            } else {
                // A missing value keeps its column x and gets y 9999 so later drawing and hit
                // tests can tell it apart.
                points[i] = new Point(
                        leftMargin + ((viewWidth - leftMargin) / values.size()) * i,
                        9999);
            }
        }
        return points;
    }

    /**
     * 设置风向风速数据
     *
     * @param windFlag        是否显示风向风速
     * @param wHourOffset     风的起始时间
     * @param windStartFlag   起始标识
     * @param windDirection   风向数据
     * @param windWeatherType 天气状况
     */
    public void setWindData(boolean windFlag, int wHourOffset, int windStartFlag, ArrayList<String> windDirection, ArrayList<String> windWeatherType) {
        // Does not call invalidate, so the new data shows at the next redraw, e.g. one caused by
        // setData.
        showWind = windFlag;
        hourOffset = wHourOffset;
        startFlag = windStartFlag;
        windDirections = windDirection;
        weatherNames = windWeatherType;
    }

    /**
     * 设置图表数据
     *
     * @param isDay    是否显示原始数值（否则取整显示）
     * @param dayMode  是否日模式
     * @param cnt      额外数据
     * @param offset   起始时间
     * @param flag     起始标识
     * @param values   值列表
     * @param labels   对应标签
     * @param totalval 最大值
     * @param minVal   最小值
     * @param side     Y轴竖线条目数
     */
    public void setData(boolean isDay, boolean dayMode, CityHourForecastData cnt, int offset,
                        int flag, ArrayList<Double> values, ArrayList<String> labels, int totalval, int minVal, int side) {
        roundValues = isDay;
        this.dayMode = dayMode;
        hourOffset = offset;
        startFlag = flag;
        totalValue = totalval;
        minValue = minVal;
        step = side;
        // The array of nulls sized to the values keeps onTouchEvent from finding stale points
        // before onDraw runs again.
        points = new Point[values.size()];
        this.values = values;
        this.labels = labels;
        // Integer division: range 20 over 3 lines gives 6.
        this.pjValue = (totalval - minVal) / side;
        forecastData = cnt;
        invalidate();
    }

    /**
     * 绘制组件
     */
    @Override
    protected void onDraw(Canvas canvas) {
        // Missing or empty values or labels draw nothing at all.
        if (values == null || labels == null || values.size() == 0 || labels.size() == 0)
            return;
        paint.setAntiAlias(true);
        paint.setStrokeWidth(dpToPx(1));

        paint.setColor(Color.rgb(255, 255, 255));
        drawBaseLine(canvas);// 底部基线

        paint.setColor(Color.argb(50, 100, 100, 100));
        drawGridAndTimeLabels(canvas);// 视图背景空间划分，时间标签

        // Coordinates are rebuilt on every draw from the layout sizes stored in onSizeChanged, so
        // they match the latest data and margins.
        points = getPoints();

        paint.setStrokeWidth(dpToPx(2.5f));
        // STROKE is needed by the straight-line style; drawPoints then sets FILL itself for the
        // dots.
        paint.setStyle(Paint.Style.STROKE);

        // 绘制图形
        if (style == LineStyle.Curve)
            drawCurve(canvas);
        else
            drawStraightLines(canvas);
        // 绘制值的点
        drawPoints(canvas);

        if (windDirections != null && weatherNames != null)
            drawWeatherIcons(canvas);
    }

    /**
     * 测量组件尺寸
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 通知组件尺寸大小
     */
    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // chartHeight is only derived when no height was set through setBheight before the first
        // layout, e.g. 400 − 80 − 40 = 280.
        if (firstLayout) {
            viewHeight = getHeight();// 组件实际高度
            viewWidth = getWidth();// 组件实际宽度

            if (chartHeight == 0)// 默认图表高度为组件实际高度减去顶部和底部margin
                chartHeight = viewHeight - marginBottom - marginTop;
            // 组件左外边距为30dp
            leftMargin = dpToPx(30);

            firstLayout = false;
        }
    }

    /**
     * 触摸事件侦听
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (labels == null || labels.size() == 0 || values == null || values.size() == 0) {
            return false;
        }

        boolean bRet = false;
        float x = event.getX();
        float y = event.getY();

        // The hit test runs on every event the view receives, whatever its action, and a hit
        // always opens a new popup.
        touchedIndex = 9999;

        if (touchedIndex == 9999) {
            for (int i = 0; i < points.length; i++) {
                Point point = points[i];
                if (point == null)
                    continue;
                float xDiff = x - point.x;
                float yDiff = y - point.y;
                // Squared distances avoid a square root: with a 48px radius a touch 30px right and
                // 30px down (1800 < 2304) selects the point.
                if (xDiff * xDiff + yDiff * yDiff < touchRadius * touchRadius) {
                    touchedIndex = i;
                    break;
                }
            }
        }

        if (touchedIndex != 9999) {
            //点击了某个小时的数据
            new HourDetailPopup(context, this, forecastData, labels.get(touchedIndex));
        }

        // The result of the base View handling is returned, so whether the event is consumed
        // depends on the view's clickable state.
        bRet = super.onTouchEvent(event);

        return bRet;
    }

    /**
     * 设置图表高度
     *
     * @param height
     */
    public void setBheight(int height) {
        // Takes effect on layout only if set before the first onSizeChanged; after that it is used
        // directly by the next draw.
        chartHeight = height;
    }

    /**
     * @param margin
     */
    public void setMarginb(int margin) {
        // Used only when onSizeChanged derives the default chartHeight, so later changes do not
        // move the chart.
        marginBottom = margin;
    }

    /**
     * @param margin
     */
    public void setMargint(int margin) {
        // Also shifts every point, grid line and icon down at the next draw, since they all add
        // marginTop.
        marginTop = margin;
    }

    /**
     * @param style
     */
    public void setMstyle(LineStyle style) {
        this.style = style;
    }

    /**
     * @param value
     */
    public void setPjvalue(int value) {
        pjValue = value;
    }

    /**
     * 设置最大值
     *
     * @param value
     */
    public void setTotalvalue(int value) {
        // Changes the top of the scale for the next getPoints without updating pjValue.
        totalValue = value;
    }
}
