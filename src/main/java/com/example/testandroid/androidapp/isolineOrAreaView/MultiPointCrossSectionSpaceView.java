/*
 * Draws a multi-point vertical cross-section of gridded weather data, one column per point along
 * the route. Each column gets colored cells per pressure level (relative humidity, or turbulence
 * or icing depending on dataType), height isolines joined across columns, and rotated wind-barb
 * bitmaps with rounded temperatures. setData stores the data, builds a MultiPointProfile from it
 * and allocates the ten isoline lists. onMeasure widens the view to fit the columns and tells the
 * OnToggleListener whether it is wider than the screen, and onSizeChanged fixes the vertical
 * geometry. Nothing but the background and border is drawn until setData has supplied non-empty
 * data.
 */
package com.example.testandroid.androidapp.isolineOrAreaView;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Point;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ScrollView;

import com.example.testandroid.androidapp.data.DangerData;
import com.example.testandroid.androidapp.data.GFSData;
import com.example.testandroid.androidapp.data.MultiPointProfile;
import com.example.testandroid.androidapp.data.ProfileForSpaceData;
import com.example.testandroid.androidapp.utils.AnimationHelper;
import com.example.testandroid.androidapp.utils.ChartPoints;
import com.example.testandroid.androidapp.utils.ColorMapper;
import com.example.testandroid.androidapp.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 空间剖面
 */

public class MultiPointCrossSectionSpaceView extends View {

    /**
     * Accumulated absolute offsets from the touch-down point, reset on each ACTION_DOWN and
     * compared with a 20 px threshold during ACTION_MOVE.
     */
    float moveDistX, moveDistY;

    /**
     * 监听手势所在的坐标
     */
    float touchDownX, touchDownY;
    /**
     * Becomes true once the accumulated movement of the current gesture passes 20 px on either
     * axis, and is reset on the next ACTION_DOWN.
     */
    boolean dragging = false;                                                           //是否拖动

    /**
     * Selects the cell layer in drawProfile: 2 draws turbulence, 3 draws icing, and any other
     * value draws relative humidity.
     */
    int dataType;

    /**
     * Left inset of 2dp applied to every column, line and background x position.
     */
    float leftMargin;
    /**
     * Set in onSizeChanged to 2% of the height; the upper end of the column divider lines.
     */
    float topMargin;
    /**
     * Set in onSizeChanged to 92% of the height; the level y positions from ChartPoints are
     * measured against it, and the background ends here.
     */
    float axisBottom;                                                                   //底轴和参考坐标轴

    /**
     * Column width in px (36dp). Column i spans leftMargin + i*columnWidth to leftMargin +
     * (i+1)*columnWidth, and its center is leftMargin + columnWidth*(2i+1)/2 in integer math, e.g.
     * 72 px and i = 1 gives 72*3/2 = 108.
     */
    int columnWidth;
    /**
     * Height of each colored level cell (drawn from y - iconSize/2 to y + iconSize/2, integer
     * halves); it is also passed to ChartPoints when placing levels.
     */
    int iconSize;
    /**
     * Shared by every wind barb: it is reset, used to scale, then reset again to rotate and
     * translate, so a stale transform never carries over.
     */
    Matrix matrix;

    /**
     * Raw input; its datas and dangerDatas lists are indexed by the same column index i as the
     * drawing loops.
     */
    ProfileForSpaceData profileData;                                                    //空间剖面数据、当前剖面数据

    /**
     * Stroke width for the bottom axis and left border.
     */
    int strokeWidth;                                                                    //画笔大小(根据DPI做了偏移)
    int textSize;                                                                       //文本的大小
    /**
     * Text size for the temperature labels drawn beside the wind barbs.
     */
    int tempTextSize;
    /**
     * Set in onMeasure from the column count once a profile exists; it remains 0 before that,
     * which makes onMeasure fall back to screen width.
     */
    private int viewWidth;
    /**
     * Height from onSizeChanged; the longitude and latitude labels sit at 95% and 98% of it.
     */
    int viewHeight;

    Context context;
    /**
     * Each isoline list is created in setData with the column count as capacity, then cleared and
     * refilled on every draw from the value ChartPoints.collectGfsChartPoints returns.
     */
    List<Point> isoline500;                                                             //500米等高线上的点
    List<Point> isoline1000;                                                            //1000米等高线上的点
    List<Point> isoline2000;                                                            //2000米等高线上的点
    List<Point> isoline3000;                                                            //3000米等高线上的点
    List<Point> isoline4000;                                                            //4000米等高线上的点
    List<Point> isoline5000;                                                            //5000米等高线上的点
    List<Point> isoline6000;                                                            //6000米等高线上的点
    List<Point> isoline7000;                                                            //7000米等高线上的点
    List<Point> isoline8000;                                                            //8000米等高线上的点
    List<Point> isoline10000;                                                           //10000米等高线上的点

    /**
     * Told in onMeasure whether the content is wider than the screen (true) or fits (false).
     */
    OnToggleListener callbackListener;
    /**
     * Holds the most recently decoded and scaled wind bitmap; it is replaced for every level
     * drawn.
     */
    Bitmap windBitmap;
    /**
     * A single Paint serves every step, so each step sets the color, style, stroke and text size
     * it relies on; anything not set, such as alignment and text size for the isoline labels,
     * carries over from the step before.
     */
    Paint paint;

    /**
     * 剖面，，表现一条垂直（横）的地理线在垂直（水平）方向的地理变化，用于表现一个地理区块在局部，垂直（水平）的方向的变化
     * 这里是表现在大气中的状态，所以在天气中我们需要用到这个相关类
     */
    private MultiPointProfile profile;


    /**
     * Each constructor calls init, so the dp-based sizes exist whatever inflation path is used.
     */
    public MultiPointCrossSectionSpaceView(Context context) {
        super(context);
        init(context);
    }

    public MultiPointCrossSectionSpaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public MultiPointCrossSectionSpaceView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    /**
     * Converts the fixed dp sizes to px for this display and caches the screen width; the
     * height-based values wait for onSizeChanged.
     */
    private void init(Context context) {

        paint = new Paint(Paint.ANTI_ALIAS_FLAG);

        this.context = context;
        screenWidth = DisplayUtils.getScreenWidth(context);

        columnWidth = DisplayUtils.dpToPx(context, 36);
        iconSize = DisplayUtils.dpToPx(context, 26);
        leftMargin = DisplayUtils.dpToPx(context, 2);
        matrix = new Matrix();

        strokeWidth = DisplayUtils.dpToPx(context, 2);
        textSize = DisplayUtils.dpToPx(context, 9);
        tempTextSize = DisplayUtils.dpToPx(context, 10);//温度文字大小

    }

    /**
     * Cached in init; the right edge of the axis and background is viewWidth minus 5% of this
     * value.
     */
    int screenWidth;
    /**
     * 绘制剖面：色块、等高线、风向标和温度
     */
    private void drawProfile(Canvas canvas) {
        // Returns before drawing anything when setData has not supplied data or release has
        // cleared it.
        if (profile == null || profileData == null) {
            return;
        }
        //1、基本参数
        int size = profile.getSize();
        paint.setColor(Color.WHITE);
        paint.setStrokeWidth(strokeWidth);

        //2、绘制底部横轴
        canvas.drawLine(leftMargin, axisBottom, viewWidth - (screenWidth * 0.05f), axisBottom, paint);

        //3、绘制分割线
        paint.setStyle(Paint.Style.STROKE);
        // Hairline width for the column divider lines.
        paint.setStrokeWidth(1);
        paint.setColor(Color.argb(200, 100, 100, 100));
        // One divider per column at its center rather than its edge, from axisBottom up to
        // topMargin; e.g. with columnWidth 72 and leftMargin 4, column 0 gets x = 4 + 36 = 40.
        for (int i = 0; i < size; i++) {
            canvas.drawLine(leftMargin + columnWidth * (i * 2 + 1) / 2, axisBottom, leftMargin + columnWidth * (i * 2 + 1) / 2, topMargin, paint);
        }

        //4、绘制经纬度
        paint.setTextAlign(Paint.Align.CENTER);
        // The label lists are read with the same index as datas, so they need at least getSize()
        // entries.
        List<String> lngs = profile.getlngs();
        List<String> lats = profile.getlats();
        for (int i = 0; i < size; i++) {
            paint.setColor(Color.WHITE);
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(textSize);

            // Longitude at 95% and latitude at 98% of the height, both below axisBottom (92%) and
            // centered on the column.
            canvas.drawText(lngs.get(i), leftMargin + columnWidth * ((i * 2 + 1)) / 2, viewHeight * 0.95f, paint);
            canvas.drawText(lats.get(i), leftMargin + columnWidth * ((i * 2 + 1)) / 2, viewHeight * 0.98f, paint);


            //5、绘制矩阵色块
            //绘制相对湿度、颠簸或积冰
            GFSData gfsData = profileData.datas.get(i);
            // A column with null data or a null gfs gets labels but no cells.
            if (gfsData != null && gfsData.gfs != null) {
                HashMap<Integer, GFSData.GFS.PointData> gfsPoints = gfsData.gfs.info;
                // Danger data is read by the same column index as datas.
                DangerData dangerData = profileData.dangerDatas.get(i);
                // The HashMap gives no fixed level order, but each cell is drawn at its own y, so
                // order matters only where cells overlap.
                for (int key : gfsPoints.keySet()) {

                    GFSData.GFS.PointData value = gfsData.gfs.info.get(key);
                    if (key != 9999/*9999为地面数据，不要这层*/) {
                        // The cell fills the full column width and is iconSize tall, centered on
                        // the level's y.
                        float y = ChartPoints.getPressureLevelY(key, axisBottom, iconSize);
                        // Turbulence and icing come from dangerData; if it or its info map is
                        // missing, this column gets no cells at all.
                        if (dataType == 2 || dataType == 3) {//显示颠簸或积冰
                            if (dangerData != null && dangerData.danger != null && dangerData.danger.info != null) {
                                DangerData.Danger.PointDangerData pointDangerData = dangerData.danger.info.get(key);
                                // A level absent from the danger data is skipped, leaving the
                                // background visible.
                                if (pointDangerData == null) {
                                    continue;
                                }

                                if (dataType == 2) {
                                    if (Double.isNaN(pointDangerData.turb) || pointDangerData.turb == -9999) {
                                        // 无效值不跳过，仍按数值取色绘制
                                    }
                                    // Colored on the ColorMapper "TURB" scale with the value
                                    // narrowed to float.
                                    paint.setColor(ColorMapper.colorForLevel("TURB", null, (float) pointDangerData.turb));
                                    paint.setStyle(Paint.Style.FILL);
                                    canvas.drawRect(leftMargin + columnWidth * ((i)), y - iconSize / 2, leftMargin + columnWidth * (i + 1), y + iconSize / 2, paint);
                                } else if (dataType == 3) {
                                    // Icing entries that are NaN or -9999 are skipped, so those
                                    // cells show the background.
                                    if (Double.isNaN(pointDangerData.ice) || pointDangerData.ice == -9999) {
                                        continue;
                                    }
                                    paint.setColor(ColorMapper.colorForLevel("ICE", null, (float) pointDangerData.ice));
                                    paint.setStyle(Paint.Style.FILL);
                                    canvas.drawRect(leftMargin + columnWidth * ((i)), y - iconSize / 2, leftMargin + columnWidth * (i + 1), y + iconSize / 2, paint);
                                }
                            }
                        } else {
                            // Humidity cells skip NaN and are otherwise colored by
                            // profile.getRHDoubleColor.
                            if (Double.isNaN(value.RH)) {
                                continue;
                            }
                            paint.setColor(profile.getRHDoubleColor(value.RH));
                            paint.setStyle(Paint.Style.FILL);
                            canvas.drawRect(leftMargin + columnWidth * ((i)), y - iconSize / 2, leftMargin + columnWidth * (i + 1), y + iconSize / 2, paint);
                        }
                    }
                }
            }
        }

        //6、绘制并设置单位的标准线
        clearLines();
        // Second pass: for each column, every height line collects that column's chart point from
        // its levels, and each result replaces the list field.
        for (int i = 0; i < size; i++) {
            GFSData gfsData = profileData.datas.get(i);
            if (gfsData != null && gfsData.gfs != null) {
                HashMap<Integer, GFSData.GFS.PointData> gfsPoints = gfsData.gfs.info;
                // A column without level info contributes no points to any isoline.
                if (gfsPoints != null) {
                    isoline500 = ChartPoints.collectGfsChartPoints(500, gfsPoints, isoline500, i, axisBottom, iconSize, leftMargin, columnWidth);
                    isoline1000 = ChartPoints.collectGfsChartPoints(1000, gfsPoints, isoline1000, i, axisBottom, iconSize, leftMargin, columnWidth);
                    isoline2000 = ChartPoints.collectGfsChartPoints(2000, gfsPoints, isoline2000, i, axisBottom, iconSize, leftMargin, columnWidth);
                    isoline3000 = ChartPoints.collectGfsChartPoints(3000, gfsPoints, isoline3000, i, axisBottom, iconSize, leftMargin, columnWidth);
                    isoline4000 = ChartPoints.collectGfsChartPoints(4000, gfsPoints, isoline4000, i, axisBottom, iconSize, leftMargin, columnWidth);
                    isoline5000 = ChartPoints.collectGfsChartPoints(5000, gfsPoints, isoline5000, i, axisBottom, iconSize, leftMargin, columnWidth);
                    isoline6000 = ChartPoints.collectGfsChartPoints(6000, gfsPoints, isoline6000, i, axisBottom, iconSize, leftMargin, columnWidth);
                    isoline7000 = ChartPoints.collectGfsChartPoints(7000, gfsPoints, isoline7000, i, axisBottom, iconSize, leftMargin, columnWidth);
                    isoline8000 = ChartPoints.collectGfsChartPoints(8000, gfsPoints, isoline8000, i, axisBottom, iconSize, leftMargin, columnWidth);
                    isoline10000 = ChartPoints.collectGfsChartPoints(10000, gfsPoints, isoline10000, i, axisBottom, iconSize, leftMargin, columnWidth);
                }
            }
        }

        // All isolines share this light grey 2 px stroke; their labels reuse the text size and
        // center alignment set in the label step.
        paint.setColor(0xFFF1F1F1);
        paint.setStrokeWidth(2);
        // Consecutive points are joined, and the height label is drawn at the first point; a list
        // with fewer than two points draws neither line nor label, since size() - 1 is then 0 or
        // -1.
        if (isoline500 != null) {
            for (int i = 0; i < isoline500.size() - 1; i++) {
                Point a = isoline500.get(i);
                Point b = isoline500.get(i + 1);
                canvas.drawLine(a.x, a.y, b.x, b.y, paint);

                if (i == 0) {
                    canvas.drawText("500米", a.x, a.y, paint);
                }
            }
        }

        if (isoline1000 != null) {
            for (int i = 0; i < isoline1000.size() - 1; i++) {
                Point a = isoline1000.get(i);
                Point b = isoline1000.get(i + 1);
                canvas.drawLine(a.x, a.y, b.x, b.y, paint);

                if (i == 0) {
                    canvas.drawText("1000米", a.x, a.y, paint);
                }
            }
        }
        if (isoline2000 != null) {
            for (int i = 0; i < isoline2000.size() - 1; i++) {
                Point a = isoline2000.get(i);
                Point b = isoline2000.get(i + 1);
                canvas.drawLine(a.x, a.y, b.x, b.y, paint);

                if (i == 0) {
                    canvas.drawText("2000米", a.x, a.y, paint);
                }
            }
        }
        if (isoline3000 != null) {
            for (int i = 0; i < isoline3000.size() - 1; i++) {
                Point a = isoline3000.get(i);
                Point b = isoline3000.get(i + 1);
                canvas.drawLine(a.x, a.y, b.x, b.y, paint);

                if (i == 0) {

                    canvas.drawText("3000米", a.x, a.y, paint);
                }
            }
        }
        if (isoline4000 != null) {
            for (int i = 0; i < isoline4000.size() - 1; i++) {
                Point a = isoline4000.get(i);
                Point b = isoline4000.get(i + 1);
                canvas.drawLine(a.x, a.y, b.x, b.y, paint);

                if (i == 0) {

                    canvas.drawText("4000米", a.x, a.y, paint);
                }
            }
        }
        if (isoline5000 != null) {
            for (int i = 0; i < isoline5000.size() - 1; i++) {
                Point a = isoline5000.get(i);
                Point b = isoline5000.get(i + 1);
                canvas.drawLine(a.x, a.y, b.x, b.y, paint);

                if (i == 0) {
                    canvas.drawText("5000米", a.x, a.y, paint);
                }
            }
        }
        if (isoline6000 != null) {
            for (int i = 0; i < isoline6000.size() - 1; i++) {
                Point a = isoline6000.get(i);
                Point b = isoline6000.get(i + 1);
                canvas.drawLine(a.x, a.y, b.x, b.y, paint);

                if (i == 0) {
                    canvas.drawText("6000米", a.x, a.y, paint);
                }
            }
        }
        if (isoline7000 != null) {
            for (int i = 0; i < isoline7000.size() - 1; i++) {
                Point a = isoline7000.get(i);
                Point b = isoline7000.get(i + 1);
                canvas.drawLine(a.x, a.y, b.x, b.y, paint);

                if (i == 0) {
                    canvas.drawText("7000米", a.x, a.y, paint);
                }
            }
        }
        if (isoline8000 != null) {
            for (int i = 0; i < isoline8000.size() - 1; i++) {
                Point a = isoline8000.get(i);
                Point b = isoline8000.get(i + 1);
                canvas.drawLine(a.x, a.y, b.x, b.y, paint);

                if (i == 0) {
                    canvas.drawText("8000米", a.x, a.y, paint);
                }
            }
        }
        if (isoline10000 != null) {
            for (int i = 0; i < isoline10000.size() - 1; i++) {
                Point a = isoline10000.get(i);
                Point b = isoline10000.get(i + 1);
                canvas.drawLine(a.x, a.y, b.x, b.y, paint);

                if (i == 0) {
                    canvas.drawText("10000米", a.x, a.y, paint);
                }
            }
        }


        //7、绘制风向标
        for (int i = 0; i < size; i++) {
            // Third pass: a wind barb and temperature for every level except 9999.
            GFSData gfsData = profileData.datas.get(i);
            if (gfsData != null && gfsData.gfs != null) {
                HashMap<Integer, GFSData.GFS.PointData> gfsPoints = gfsData.gfs.info;
                for (int key : gfsPoints.keySet()) {

                    GFSData.GFS.PointData value = gfsData.gfs.info.get(key);
                    if (key != 9999/*9999为地面数据，不要这层*/) {
                        float y = ChartPoints.getPressureLevelY(key, axisBottom, iconSize);

                        double U = value.UU;
                        double V = value.VV;
                        double T = value.TT;

                        // The barb image is chosen from U and V by the profile, and decoded fresh
                        // for each level.
                        windBitmap = BitmapFactory.decodeResource(getResources(), profile.getWindImageId(U, V));
                        matrix.reset();
                        // Scales the barb to half size by building a new bitmap through the
                        // matrix, with filtering on.
                        matrix.postScale(0.5f, 0.5f);
                        windBitmap = Bitmap.createBitmap(windBitmap,//来源Bitmap对象
                                0, 0,                                                                       //源Bitmap的x与y坐标
                                windBitmap.getWidth(),                                                //原始Bitmap的宽与高，
                                windBitmap.getHeight(),
                                matrix, true//矩阵变化对象，变化后的内容是否进行过滤
                        );
                        matrix.reset();
                        // Rotates by the profile's wind direction about the bitmap's bottom-left
                        // corner (0, height); the translate then moves that corner to (column
                        // center, y), so the barb's base sits on the level point.
                        matrix.postRotate(profile.getWD(U, V),
                                0,
                                windBitmap.getHeight());

                        matrix.postTranslate(leftMargin + columnWidth * (i * 2 + 1) / 2, y - windBitmap.getHeight());
                        canvas.drawBitmap(windBitmap, matrix, null);

                        //绘制风向后同时绘制温度
                        paint.setColor(0xFFC31212);
                        // Set on each pass, because the isoline labels before this used the
                        // smaller text size.
                        paint.setTextSize(tempTextSize);
                        // Math.round on a double gives a long, e.g. -12.5 becomes -12 and 7.6
                        // becomes 8.
                        canvas.drawText("" + Math.round(T), leftMargin + columnWidth * (i * 2 + 1) / 2, y, paint);
                    }
                }
            }
        }
    }

    /**
     * Walks six parents up to a ScrollView and, if it is visible, plays the slide-down animation
     * and sets it GONE; a hidden or gone one is left as is.
     */
    private void hideParentScroll(boolean isDrag, float x, float y) {
        if (getParent() != null && getParent().getParent() != null && getParent().getParent().getParent() != null) {
            ScrollView parentScrollView = (ScrollView) getParent().getParent().getParent().getParent().getParent().getParent();
            if (parentScrollView != null && parentScrollView.getVisibility() == View.VISIBLE) {
                parentScrollView.startAnimation(AnimationHelper.getSlideDownAnimation());
                parentScrollView.setVisibility(View.GONE);
            }
        }
    }

    private void onDragStart() {
    }

    /**
     * Drawn after the profile so the left border sits on top of the cells, from the top edge down
     * to axisBottom.
     */
    private void drawBorder(Canvas canvas) {
        paint.setStrokeWidth(strokeWidth);
        paint.setColor(Color.WHITE);
        canvas.drawLine(leftMargin, 0, leftMargin, axisBottom, paint);
    }

    /**
     * Requires the lists created in setData; drawProfile only gets here after its null check on
     * the profile, which setData sets together with the lists.
     */
    private void clearLines() {
        isoline500.clear();
        isoline1000.clear();
        isoline2000.clear();
        isoline3000.clear();
        isoline4000.clear();
        isoline5000.clear();
        isoline6000.clear();
        isoline7000.clear();
        isoline8000.clear();
        isoline10000.clear();
    }

    /**
     * Dropping both references makes later draws skip the profile; the isoline lists are kept.
     */
    public void release() {
        if (profile != null) {
            profile = null;
        }
        if (profileData != null) {
            profileData = null;
        }
    }


    /*
       override method
     */

    @Override
    protected void onDraw(Canvas canvas) {

        // Background from leftMargin to viewWidth minus 5% of screen width, and from the top to
        // axisBottom; it is drawn first so the cells and lines cover it.
        RectF zaxis = new RectF(leftMargin, 0, viewWidth - screenWidth * 0.05f, axisBottom);
        paint.setColor(0xFF4C4C4C);
        canvas.drawRect(zaxis, paint);

        // Order is background, then profile, then border.
        drawProfile(canvas);
        drawBorder(canvas);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The measured size set by super is overwritten below.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);


        if (profile != null) {
            // E.g. 20 columns of 72 px on a 1080 px screen gives 1440 + 108 = 1548, which is wider
            // than the screen, so the listener gets true; 5 columns give 468, so the screen width
            // is used and the listener gets false.
            viewWidth = (int) ((columnWidth * profile.getSize()) + (screenWidth * 0.10f));
        }
        int screenWidth = DisplayUtils.getScreenWidth(context);
        if (viewWidth > screenWidth) {
            if (callbackListener != null) {
                callbackListener.onStateChanged(true);
            }
            setMeasuredDimension(MeasureSpec.makeMeasureSpec(viewWidth, widthMode), heightMeasureSpec);
        } else {
            if (callbackListener != null) {
                callbackListener.onStateChanged(false);
            }
            setMeasuredDimension(MeasureSpec.makeMeasureSpec(screenWidth, widthMode), heightMeasureSpec);
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // E.g. h = 1000 gives axisBottom 920 and topMargin 20, with the labels at 950 and 980.
        viewHeight = h;
        axisBottom = h * 0.92f;
        topMargin = h * 0.02f;
    }

    /**
     * Last up and move coordinates of the current gesture.
     */
    float upX, upY, moveX, moveY;

    @Override
    public boolean onTouchEvent(MotionEvent event) {

        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                touchDownX = event.getX();
                touchDownY = event.getY();
                // Start of a new gesture: the movement totals and drag state are reset.
                moveDistX = 0;
                moveDistY = 0;
                dragging = false;
                break;
            case MotionEvent.ACTION_UP:

                upX = event.getX();
                upY = event.getY();
                hideParentScroll(dragging, upX, upY);
                break;
            case MotionEvent.ACTION_MOVE:
                moveX = event.getX();
                moveY = event.getY();
                // Each move adds the absolute distance from the touch-down point rather than from
                // the last event, so the totals grow fast; e.g. holding 5 px right of the down
                // point for 5 events gives 25 > 20 and starts a drag.
                moveDistX += Math.abs(moveX - touchDownX);
                moveDistY += Math.abs(moveY - touchDownY);
                if (!dragging && (moveDistX > 20 || moveDistY > 20)) {
                    dragging = true;
                    onDragStart();
                }
                break;
        }

        // Returning true for every event keeps the rest of the gesture coming to this view.
        return true;
    }

    public void setCallbackListener(OnToggleListener callbackListener) {
        this.callbackListener = callbackListener;
    }

    /**
     * Null or empty data is ignored and the earlier state is kept; otherwise the data is stored, a
     * new profile is built, fresh isoline lists sized to the column count are created, and a
     * redraw is requested.
     */
    public void setData(ProfileForSpaceData profile) {
        if (profile != null && profile.datas != null && profile.datas.size() > 0) {
            profileData = profile;
            this.profile = new MultiPointProfile(profile);

            int size = profile.datas.size();
            isoline500 = new ArrayList<>(size);
            isoline1000 = new ArrayList<>(size);
            isoline2000 = new ArrayList<>(size);
            isoline3000 = new ArrayList<>(size);
            isoline4000 = new ArrayList<>(size);
            isoline5000 = new ArrayList<>(size);
            isoline6000 = new ArrayList<>(size);
            isoline7000 = new ArrayList<>(size);
            isoline8000 = new ArrayList<>(size);
            isoline10000 = new ArrayList<>(size);

            invalidate();
        }
    }

    /**
     * Redraws so the new layer choice shows at once.
     */
    public void setType(int type) {
        dataType = type;
        invalidate();
    }


}
