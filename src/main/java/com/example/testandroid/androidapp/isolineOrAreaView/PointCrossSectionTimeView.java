/*
 * Draws a time-by-height chart for one point, one column per time step, in a scrollable custom
 * View. setData wraps the time-series data in a SinglePointProfile, sizes the ten height lists and
 * requests a redraw. onMeasure widens the view to fit every column, and onSizeChanged derives the
 * vertical plot bounds from the height. onDraw paints the background, then drawChart layers colour
 * blocks, height polylines, wind bitmaps and temperatures, then drawBaseline. Lifting a finger
 * anywhere on the view slides an ancestor ScrollView away.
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
import android.view.animation.Animation;
import android.widget.ScrollView;

import com.example.testandroid.androidapp.data.DangerData;
import com.example.testandroid.androidapp.data.GFSData;
import com.example.testandroid.androidapp.data.ProfileForTimeData;
import com.example.testandroid.androidapp.data.SinglePointProfile;
import com.example.testandroid.androidapp.utils.AnimationHelper;
import com.example.testandroid.androidapp.utils.ChartPoints;
import com.example.testandroid.androidapp.utils.ColorMapper;
import com.example.testandroid.androidapp.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 单点预测剖面图 过一段时间的风标、温度和颜色块
 *
 */
public class PointCrossSectionTimeView extends View {

	/**
	 * A single Paint shared by every drawing step; each step sets the colour, style, stroke or
	 * text size it relies on before drawing.
	 */
	Paint paint;

	Context context;

	private SinglePointProfile profile;
	ProfileForTimeData profileData;

	/**
	 * Horizontal pixels per time step; every x position below is leftMargin plus a multiple of
	 * this.
	 */
	int columnWidth;
	private int pointCount;
	/**
	 * Vertical size of each colour block, centred on the y of its pressure level.
	 */
	int barHeight;
	int strokeWidth;
	int smallTextSize;
	int labelTextSize;

	private List<String> times;
	private List<String> days;
	/**
	 * One polyline per fixed height, reused across draws and filled again in drawChart; these
	 * lists stay null until setData has run.
	 */
	List<Point> points500;
	List<Point> points1000;
	List<Point> points2000;
	List<Point> points3000;
	List<Point> points4000;
	List<Point> points5000;
	List<Point> points6000;
	List<Point> points7000;
	List<Point> points8000;
	List<Point> points10000;

	/**
	 * Scratch bitmap and transform for wind symbols; both are overwritten for every symbol drawn.
	 */
	Bitmap windBitmap;
	Matrix matrix;


	int viewHeight;
	private int viewWidth;

	/**
	 * Set only in onSizeChanged: plotBottom is 92% and topMargin 2% of the view height.
	 */
	float plotBottom;
	float topMargin;
	float leftMargin;
	/**
	 * Screen width in pixels; it sets the 5% right margin of the plot and the minimum measured
	 * width.
	 */
	int screenWidth;

	/** 显示的颜色块 */
	int displayType;

	/**
	 * Told from onMeasure whether the content is wider than the screen (true) or fits (false).
	 */
	OnVisibilityListener callbackListener;

	public PointCrossSectionTimeView(Context context) {
		super(context);
		initDimensions(context);
	}

	public PointCrossSectionTimeView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initDimensions(context);
	}

	public PointCrossSectionTimeView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initDimensions(context);
	}

	/**
	 * Converts the fixed dp sizes to pixels once per construction, so all later layout uses pixel
	 * values.
	 */
	private void initDimensions(Context context) {
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		this.context = context;
		screenWidth = DisplayUtils.getScreenWidth(context);
		columnWidth = DisplayUtils.dpToPx(context, 36f);
		barHeight = DisplayUtils.dpToPx(context, 26f);
		leftMargin = DisplayUtils.dpToPx(context, 2f);
		matrix = new Matrix();
		strokeWidth = DisplayUtils.dpToPx(context, 2f);
		smallTextSize = DisplayUtils.dpToPx(context, 9f);
		labelTextSize = DisplayUtils.dpToPx(context, 10f);
	}

	/**
	 * Draws in three passes over the time steps: colour blocks with time labels, then height
	 * polylines, then wind symbols and temperatures, each pass drawn over the one before. It
	 * returns at once until setData has supplied a profile.
	 */
	private void drawChart(Canvas canvas) {
		if (profile == null || profileData == null) {
			return;
		}
		// profileData.datas, dangerDatas, times and days are all indexed from 0 to pointCount-1
		// below, so each must hold at least this many entries.
		pointCount = profile.getSize();

		//底部的线
		paint.setColor(Color.WHITE);
		paint.setStrokeWidth(strokeWidth);
		// Horizontal axis from the left margin to 5% of the screen width short of viewWidth.
		canvas.drawLine(leftMargin, plotBottom, viewWidth - 0.05f*screenWidth, plotBottom, paint);

		//每一小时/每一天的位置
		paint.setStyle(Paint.Style.STROKE);
		paint.setColor(Color.argb(200, 100, 100, 100));
		paint.setStrokeWidth(1);
		for (int i = 0; i < pointCount; i++) {
			// i*2*columnWidth/2 equals i*columnWidth, so this is the centre of column i; with
			// columnWidth 72 px, leftMargin 4 and i=3 it is 4+216+36=256.
			canvas.drawLine(leftMargin + i*2*columnWidth/2 + columnWidth/2, plotBottom, leftMargin + i*2*columnWidth/2 + columnWidth/2, topMargin, paint);
		}
		//时间
		paint.setTextAlign(Paint.Align.CENTER);
		times = profile.getTime();
		days = profile.getDay();
		for (int i = 0; i < pointCount; i++) {
			paint.setColor(Color.WHITE);
			paint.setStyle(Paint.Style.FILL);
			paint.setTextSize(smallTextSize);
			// Time labels sit at 95% and day labels at 98% of the height, below plotBottom at 92%.
			canvas.drawText(times.get(i), leftMargin + i*2*columnWidth/2 + columnWidth/2, 0.95f*viewHeight, paint);
			canvas.drawText(days.get(i), leftMargin + i*2*columnWidth/2 + columnWidth/2, 0.98f*viewHeight, paint);

			// A null entry or a null gfs skips the blocks for that column, leaving it as bare
			// background.
			GFSData data = profileData.datas.get(i);
			if (data != null && data.gfs != null) {
				DangerData dangerData = profileData.dangerDatas.get(i);

				for (Integer pressureLevel : data.gfs.info.keySet()) {
					GFSData.GFS.PointData point = data.gfs.info.get(pressureLevel);
					// The 9999 key is skipped in both this pass and the wind pass, so it never
					// gets a block, a wind symbol or a temperature.
					if (pressureLevel != 9999) {
						float y = ChartPoints.getPressureLevelY(pressureLevel, plotBottom, barHeight);
						// Modes 2 and 3 colour blocks by turbulence and icing from dangerDatas;
						// any other value colours them by relative humidity.
						if (displayType == 2 || displayType == 3) {
							// 湍流和结冰
							if (dangerData != null && dangerData.danger != null && dangerData.danger.info != null) {
								DangerData.Danger.PointDangerData dangerPoint = dangerData.danger.info.get(pressureLevel);
								if (dangerPoint != null) {
									if (displayType == 2) {
										// NaN and -9999 both mean no value, and the cell is left
										// uncoloured.
										if (!Double.isNaN(dangerPoint.turb) && dangerPoint.turb != -9999) {
											paint.setColor(ColorMapper.colorForLevel("TURB", null, (float) dangerPoint.turb));
											paint.setStyle(Paint.Style.FILL);
											// Blocks span the full column from i*columnWidth to
											// (i+1)*columnWidth, so neighbouring blocks touch with
											// no gap.
											canvas.drawRect(leftMargin + i*columnWidth, y - barHeight/2, leftMargin + (i+1)*columnWidth, y + barHeight/2, paint);
										}
									} else {
										if (displayType == 3) {
											if (!Double.isNaN(dangerPoint.ice) && dangerPoint.ice != -9999) {
												paint.setColor(ColorMapper.colorForLevel("ICE", null, (float) dangerPoint.ice));
												paint.setStyle(Paint.Style.FILL);
												canvas.drawRect(leftMargin + i*columnWidth, y - barHeight/2, leftMargin + (i+1)*columnWidth, y + barHeight/2, paint);
											}
										}
									}
								}
							}
						} else {
							// 相对湿度
							if (!Double.isNaN(point.RH)) {
								// Relative humidity is checked only for NaN, not for -9999, before
								// it is mapped to a colour.
								paint.setColor(profile.getRHDoubleColor(point.RH));
								paint.setStyle(Paint.Style.FILL);
								canvas.drawRect(leftMargin + i*columnWidth, y - barHeight/2, leftMargin + (i+1)*columnWidth, y + barHeight/2, paint);
							}
						}
					}
				}
			}
		}

		// The lists must be emptied before each draw, because collectGfsChartPoints adds to them
		// and they would otherwise keep growing on every redraw.
		clearPointLists();
		for (int i = 0; i < pointCount; i++) {
			GFSData data = profileData.datas.get(i);
			if (data != null && data.gfs != null) {
				HashMap<Integer, GFSData.GFS.PointData> info = data.gfs.info;
				if (info != null) {
					// Each call takes the list it is given and returns the list that replaces it,
					// adding points for time step i at the stated height.
					points500 = ChartPoints.collectGfsChartPoints(500, info, points500, i, plotBottom, barHeight, leftMargin, columnWidth);
					points1000 = ChartPoints.collectGfsChartPoints(1000, info, points1000, i, plotBottom, barHeight, leftMargin, columnWidth);
					points2000 = ChartPoints.collectGfsChartPoints(2000, info, points2000, i, plotBottom, barHeight, leftMargin, columnWidth);
					points3000 = ChartPoints.collectGfsChartPoints(3000, info, points3000, i, plotBottom, barHeight, leftMargin, columnWidth);
					points4000 = ChartPoints.collectGfsChartPoints(4000, info, points4000, i, plotBottom, barHeight, leftMargin, columnWidth);
					points5000 = ChartPoints.collectGfsChartPoints(5000, info, points5000, i, plotBottom, barHeight, leftMargin, columnWidth);
					points6000 = ChartPoints.collectGfsChartPoints(6000, info, points6000, i, plotBottom, barHeight, leftMargin, columnWidth);
					points7000 = ChartPoints.collectGfsChartPoints(7000, info, points7000, i, plotBottom, barHeight, leftMargin, columnWidth);
					points8000 = ChartPoints.collectGfsChartPoints(8000, info, points8000, i, plotBottom, barHeight, leftMargin, columnWidth);
					points10000 = ChartPoints.collectGfsChartPoints(10000, info, points10000, i, plotBottom, barHeight, leftMargin, columnWidth);
				}
			}
		}
		paint.setColor(0xfff1f1f1);
		paint.setStrokeWidth(2);
		// A polyline needs at least two points: a list of size 0 or 1 runs this loop zero times
		// and draws neither a line nor a label.
		if (points500 != null) {
			for (int i = 0; i < points500.size()-1; i++) {
				Point coordinate1 = points500.get(i);
				Point coordinate2 = points500.get(i+1);
				canvas.drawLine(coordinate1.x, coordinate1.y, coordinate2.x, coordinate2.y, paint);
				// The height label is written once, at the first point of the line, with the text
				// size and CENTER alignment left over from the time labels.
				if (i == 0) {
					canvas.drawText("500米", coordinate1.x, coordinate1.y, paint);
				}
			}
		}
		if (points1000 != null) {
			for (int i = 0; i < points1000.size()-1; i++) {
				Point coordinate1 = points1000.get(i);
				Point coordinate2 = points1000.get(i+1);
				canvas.drawLine(coordinate1.x, coordinate1.y, coordinate2.x, coordinate2.y, paint);
				if (i == 0) {
					canvas.drawText("1000米", coordinate1.x, coordinate1.y, paint);
				}
			}
		}
		if (points2000 != null) {
			for (int i = 0; i < points2000.size()-1; i++) {
				Point coordinate1 = points2000.get(i);
				Point coordinate2 = points2000.get(i+1);
				canvas.drawLine(coordinate1.x, coordinate1.y, coordinate2.x, coordinate2.y, paint);
				if (i == 0) {
					canvas.drawText("2000米", coordinate1.x, coordinate1.y, paint);
				}
			}
		}
		if (points3000 != null) {
			for (int i = 0; i < points3000.size()-1; i++) {
				Point coordinate1 = points3000.get(i);
				Point coordinate2 = points3000.get(i+1);
				canvas.drawLine(coordinate1.x, coordinate1.y, coordinate2.x, coordinate2.y, paint);
				if (i == 0) {
					canvas.drawText("3000米", coordinate1.x, coordinate1.y, paint);
				}
			}
		}
		if (points4000 != null) {
			for (int i = 0; i < points4000.size()-1; i++) {
				Point coordinate1 = points4000.get(i);
				Point coordinate2 = points4000.get(i+1);
				canvas.drawLine(coordinate1.x, coordinate1.y, coordinate2.x, coordinate2.y, paint);
				if (i == 0) {
					canvas.drawText("4000米", coordinate1.x, coordinate1.y, paint);
				}
			}
		}
		if (points5000 != null) {
			for (int i = 0; i < points5000.size()-1; i++) {
				Point coordinate1 = points5000.get(i);
				Point coordinate2 = points5000.get(i+1);
				canvas.drawLine(coordinate1.x, coordinate1.y, coordinate2.x, coordinate2.y, paint);
				if (i == 0) {
					canvas.drawText("5000米", coordinate1.x, coordinate1.y, paint);
				}
			}
		}
		if (points6000 != null) {
			for (int i = 0; i < points6000.size()-1; i++) {
				Point coordinate1 = points6000.get(i);
				Point coordinate2 = points6000.get(i+1);
				canvas.drawLine(coordinate1.x, coordinate1.y, coordinate2.x, coordinate2.y, paint);
				if (i == 0) {
					canvas.drawText("6000米", coordinate1.x, coordinate1.y, paint);
				}
			}
		}
		if (points7000 != null) {
			for (int i = 0; i < points7000.size()-1; i++) {
				Point coordinate1 = points7000.get(i);
				Point coordinate2 = points7000.get(i+1);
				canvas.drawLine(coordinate1.x, coordinate1.y, coordinate2.x, coordinate2.y, paint);
				if (i == 0) {
					canvas.drawText("7000米", coordinate1.x, coordinate1.y, paint);
				}
			}
		}
		if (points8000 != null) {
			for (int i = 0; i < points8000.size()-1; i++) {
				Point coordinate1 = points8000.get(i);
				Point coordinate2 = points8000.get(i+1);
				canvas.drawLine(coordinate1.x, coordinate1.y, coordinate2.x, coordinate2.y, paint);
				if (i == 0) {
					canvas.drawText("8000米", coordinate1.x, coordinate1.y, paint);
				}
			}
		}
		if (points10000 != null) {
			for (int i = 0; i < points10000.size()-1; i++) {
				Point coordinate1 = points10000.get(i);
				Point coordinate2 = points10000.get(i+1);
				canvas.drawLine(coordinate1.x, coordinate1.y, coordinate2.x, coordinate2.y, paint);
				if (i == 0) {
					canvas.drawText("10000米", coordinate1.x, coordinate1.y, paint);
				}
			}
		}

		// The wind and temperature pass comes last so that symbols and numbers sit on top of the
		// blocks and polylines.
		for (int i = 0; i < pointCount; i++) {
			GFSData data = profileData.datas.get(i);
			if (data != null && data.gfs != null) {
				for (Integer pressureLevel : data.gfs.info.keySet()) {
					GFSData.GFS.PointData point = data.gfs.info.get(pressureLevel);

					if (pressureLevel != 9999) {
						float y = ChartPoints.getPressureLevelY(pressureLevel, plotBottom, barHeight);
						double UU = point.UU;
						double VV = point.VV;
						double temp = point.TT;

						// Resetting is required because postScale and postRotate build on whatever
						// transform the matrix already holds.
						matrix.reset();
						int windId = profile.getWindImageId(UU, VV);
						if (windId != -1) {
							// A return of -1 from getWindImageId means there is no symbol for this
							// wind, so only the temperature is drawn.
							windBitmap = BitmapFactory.decodeResource(getResources(), windId);

							// Halves the decoded bitmap; for example, a 40x60 resource becomes
							// 20x30 before it is rotated.
							matrix.postScale(0.5f, 0.5f);
							windBitmap = Bitmap.createBitmap(windBitmap, 0,0,windBitmap.getWidth(), windBitmap.getHeight(), matrix, true);

							matrix.reset();
							// Rotating about (0, height), the bitmap's bottom-left corner, keeps
							// that corner fixed as the symbol turns by the direction from getWD.
							matrix.postRotate(profile.getWD(UU, VV), 0, windBitmap.getHeight());
							// Moves the pivot corner to the column centre at the level's y, so
							// each symbol turns about its own anchor point.
							matrix.postTranslate(leftMargin + i*2*columnWidth/2 + columnWidth/2, y - windBitmap.getHeight());

							canvas.drawBitmap(windBitmap, matrix, null);
						}

						paint.setColor(0xffc31212);
						paint.setTextSize(labelTextSize);
						// Temperature is rounded to a whole number and drawn at the same anchor as
						// the wind symbol.
						canvas.drawText(""+Math.round(temp), leftMargin + i*2*columnWidth/2 + columnWidth / 2, y, paint);
					}
				}
			}
		}

	}

	/**
	 * Only three ancestors are null-checked, yet the cast takes the sixth, so the view must be
	 * nested exactly that deep under a ScrollView.
	 */
	private void hideScrollParent() {
		if (getParent() != null && getParent().getParent() != null && getParent().getParent().getParent() != null) {
			ScrollView sv = (ScrollView)getParent().getParent().getParent().getParent().getParent().getParent();
			if (sv != null && sv.getVisibility() == VISIBLE) {
				Animation a = AnimationHelper.getSlideDownAnimation();
				sv.startAnimation(a);
				sv.setVisibility(GONE);
			}
		}
	}

	/**
	 * Vertical axis at the left margin, drawn after the chart so no block covers it.
	 */
	private void drawBaseline(Canvas canvas) {
		paint.setStrokeWidth(strokeWidth);
		paint.setColor(Color.WHITE);
		canvas.drawLine(leftMargin, 0, leftMargin, plotBottom, paint);
	}

	/**
	 * Assumes setData has already allocated all ten lists; drawChart calls this only after its
	 * null check of profile has passed.
	 */
	private void clearPointLists() {
		points500.clear();
		points1000.clear();
		points2000.clear();
		points3000.clear();
		points4000.clear();
		points5000.clear();
		points6000.clear();
		points7000.clear();
		points8000.clear();
		points10000.clear();
	}

	/**
	 * Dropping both references makes drawChart return early; nothing is redrawn until invalidate
	 * is called elsewhere.
	 */
	public void clearData() {
		if (profile != null) {
			profile = null;
		}
		if (profileData != null) {
			profileData = null;
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		// Dark background over the plot area; it uses the same right edge as the bottom axis.
		RectF rect = new RectF(leftMargin, 0, viewWidth - 0.05f*screenWidth, plotBottom);
		paint.setColor(0xff4c4c4c);
		canvas.drawRect(rect, paint);
		drawChart(canvas);
		drawBaseline(canvas);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int widthMode = MeasureSpec.getMode(widthMeasureSpec);

		if (profile != null) {
			// Each column gets columnWidth plus 10% of the screen for margins; with 20 steps, 72
			// px columns and a 1080 px screen this is 1440+108=1548.
			viewWidth = (int) (profile.getSize()*columnWidth + 0.1f*screenWidth);
		}
		// Shadows the field with the same screen width, taken again here.
		int screenWidth = DisplayUtils.getScreenWidth(context);
		// Wider content keeps its own width so an outer scroller can move across it; otherwise the
		// view fills the screen width, for example 10 steps give 828 < 1080.
		if (viewWidth > screenWidth) {
			if (callbackListener != null) {
				callbackListener.onVisibilityChanged(true);
			}
			setMeasuredDimension(MeasureSpec.makeMeasureSpec(viewWidth, widthMode), heightMeasureSpec);
		} else {
			if (callbackListener != null) {
				callbackListener.onVisibilityChanged(false);
			}
			setMeasuredDimension(MeasureSpec.makeMeasureSpec(screenWidth, widthMode), heightMeasureSpec);
		}
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		super.onSizeChanged(w, h, oldw, oldh);
		viewHeight = h;
		// Every y position in the chart depends on these, so nothing lines up until the view has
		// been laid out once.
		plotBottom = h * 0.92f;
		topMargin = h * 0.02f;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		switch (event.getAction()) {
			case MotionEvent.ACTION_UP:
				hideScrollParent();
				break;
			default:
				break;
		}
		// Returning true consumes every event, which lets this view receive the matching
		// ACTION_UP.
		return true;
	}

	public void setCallbackListener(OnVisibilityListener callbackListener) {
		this.callbackListener = callbackListener;
	}

	public void setData(ProfileForTimeData profileData) {
		// Null or empty input is ignored and the previous data stays on screen.
		if (profileData != null && profileData.datas != null && profileData.datas.size() > 0) {
			this.profileData = profileData;
			profile = new SinglePointProfile(this.profileData);

			int size = profileData.datas.size();

			// Each list starts with one slot of capacity per time step, the most points one height
			// line can hold.
			points500 = new ArrayList<Point>(size);
			points1000 = new ArrayList<Point>(size);
			points2000 = new ArrayList<Point>(size);
			points3000 = new ArrayList<Point>(size);
			points4000 = new ArrayList<Point>(size);
			points5000 = new ArrayList<Point>(size);
			points6000 = new ArrayList<Point>(size);
			points7000 = new ArrayList<Point>(size);
			points8000 = new ArrayList<Point>(size);
			points10000 = new ArrayList<Point>(size);

			// Only a redraw is requested here; the new width is applied only when layout runs
			// onMeasure again.
			invalidate();
		}
	}

	public void setType(int typeId) {
		// The value only selects the block colouring in drawChart; anything other than 2 or 3
		// shows relative humidity.
		displayType = typeId;
		invalidate();
	}

}
