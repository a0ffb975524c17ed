/*
 * Draws a multi-day forecast chart. setForecastData moves entries whose time is a multiple of 24
 * into dayForecasts, keeps the rest in allForecasts, and schedules a redraw. onDraw recomputes the
 * temperature range from dayForecasts and then draws the divider, the date axes and labels, the
 * high and low temperature polylines with labelled points, and two rows of weather icons. It keeps
 * the point arrays for onTouchEvent, which hit-tests them and opens a DayForecastPopup for the
 * touched index. onSizeChanged supplies the sizes all drawing uses, and 9999 marks missing
 * temperatures and no selection throughout.
 */
package com.example.testandroid.androidapp.weatherChatView;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.city.WeatherIconResolver;
import com.example.testandroid.androidapp.data.CityDayForecastData;
import com.example.testandroid.androidapp.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Iterator;

public class DayForecastChatView extends View {
	private Context context;
	private Paint paint;
	/**
	 * Baseline of the date axis in px; set only while still zero, so only the first onSizeChanged
	 * fixes it.
	 */
	private int chartTop = 0;
	private boolean firstLayout = true;
	private int topOffset = 40; // 水平分割线距图表顶部的距离, 初始化时转成像素
	private int bottomMargin = 130; // 图表到控件底部的距离, 初始化时转成像素
	private int chartHeight = 0; // 温度折线区域的高度, px 单位
	private Resources resources;
	private int pointOffset = 30; // 折线区域上下留出的距离,px单位
	private int labelOffset = 20; // MXT,MIT 点的垂直偏移距离, 初始化时转成像素
	private int viewWidth;
	private int viewHeight;
	private int marginX;
	/**
	 * Stays zero until computeTemperatureRange runs in the first onDraw, so touches before that
	 * never match a point.
	 */
	private int touchRadius = 0;
	private int type = 0;
	private boolean showSpecial = false;
	private DisplayMetrics displayMetrics;
	private int screenWidth = 0; // 单位px

	/**
	 * Sentinel start values that any real temperature replaces; they are reset in setForecastData
	 * and again at each draw.
	 */
	private double maxValue = -9999;// 最大刻度值
	private double minValue = 9999;// 最小刻度值
	private double tempPadding = 5;// 最高和最低刻度在温度极值之外的留白
	private int gridCount = 5; // 刻度值个数
	private double tempStep = 0; // 刻度增长的值

	private Point[] maxTempPoints;
	private Point[] minTempPoints;
	private Point[] iconPoints;

	private ArrayList<Double> maxTemps = null; // 未来几天最高温数组
	private ArrayList<Double> minTemps = null; // 未来几天最低温数组
	private ArrayList<String> times = null; // 时间数组
	private ArrayList<CityDayForecastData> allForecasts = null;
	private ArrayList<CityDayForecastData> dayForecasts = null;
	/**
	 * 9999 means no point or icon is selected.
	 */
	private int selectedIndex = 9999;

	/**
	 * 构造器
	 */
	public DayForecastChatView(Context context) {
		this(context, null);

	}

	public DayForecastChatView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		init();
	}

	/**
	 * Rounds to the nearest pixel; for example, 2.5dp at density 3 gives 7.5 + 0.5 = 8.
	 */
	private int dpToPx(float dp) {
		return (int) (dp * displayMetrics.density + 0.5f);
	}

	/**
	 * 初始化
	 */
	private void init() {
		resources = context.getResources();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);

		displayMetrics = new DisplayMetrics();
		WindowManager wm = ((WindowManager) context
				.getSystemService(Context.WINDOW_SERVICE));
		wm.getDefaultDisplay().getMetrics(displayMetrics);

		screenWidth = displayMetrics.widthPixels;

		// 转成像素
		topOffset = DisplayUtils.dpToPx(context,13);
		bottomMargin = DisplayUtils.dpToPx(context,43);
		labelOffset = DisplayUtils.dpToPx(context,2);
	}

	/**
	 * 画水平分割线
	 */
	private void drawHorizontalLine(Canvas canvas) {
		canvas.drawLine(marginX, chartTop + topOffset, viewWidth - marginX,
				chartTop + topOffset, paint);
	}

	/**
	 * 画 label标签, 比如日期,温度等
	 * 
	 * @param offset
	 *            dp单位, 和 centerY 叠加
	 */
	private void drawLabel(String text, int centerX, int centerY, Canvas canvas,
			int offset, int color) {
		// A null text draws nothing; a fresh Paint keeps the shared paint's stroke, style and
		// colour untouched.
		if (text != null) {

			Paint p = new Paint(Paint.ANTI_ALIAS_FLAG);
			p.setTextSize(dpToPx(12));
			p.setColor(color);
			p.setTextAlign(Paint.Align.CENTER);
			// offset is in dp and subtracted from centerY, so a negative value such as -18 puts
			// the label below the point.
			canvas.drawText(text, centerX, centerY - dpToPx(offset), p);
		}

	}

	/**
	 * 计算最高温度和最低温度,以及最低和最高刻度值
	 */
	private void computeTemperatureRange() {
		touchRadius = dpToPx(16);
		// 计算最高和最低温度
		maxValue = -9999;
		minValue = 9999;
		maxTemps = new ArrayList<Double>(dayForecasts.size());
		minTemps = new ArrayList<Double>(dayForecasts.size());
		for (int i = 0; i < dayForecasts.size(); i++) {
			CityDayForecastData forecast = dayForecasts.get(i);
			double maxTemp = forecast.getMXTValue();
			double minTemp = forecast.getMITValue();
			// Both highs and lows feed both extremes, skipping 9999. For example, days of 20/12
			// and 25/15 give max 25 and min 12, padded to 30 and 7, with step 23 / 5 = 4.6.
			if ((maxValue < maxTemp) && (maxTemp != 9999.0)) {
				maxValue = maxTemp;
			}
			if ((minValue > maxTemp) && (maxTemp != 9999.0)) {
				minValue = maxTemp;
			}

			if ((maxValue < minTemp) && (minTemp != 9999.0)) {
				maxValue = minTemp;
			}
			if ((minValue > minTemp) && (minTemp != 9999.0)) {
				minValue = minTemp;
			}
			maxTemps.add(maxTemp);
			minTemps.add(minTemp);
		}
		maxValue += tempPadding;
		minValue -= tempPadding;
		tempStep = (maxValue - minValue) / gridCount;
	}

	private void drawDateLabels(Canvas canvas) {
		// 画日期和折线图点间的轴
		for (int i = 0; i < allForecasts.size(); i++) {
			// Column i sits at marginX + (viewWidth - 2*marginX) / max(1, n-1) * i using integer
			// division. For example, width 1000, marginX 90 and six forecasts give 820 / 5 = 164,
			// so column 2 is at 418; max(1, …) avoids dividing by zero for a single entry.
			canvas.drawLine(marginX + (viewWidth - marginX * 2)
					/ Math.max(1, allForecasts.size() - 1) * i, topOffset, marginX
					+ (viewWidth - marginX * 2) / Math.max(1, allForecasts.size() - 1) * i,
					chartTop + topOffset, paint);

			// 画日期label
			Calendar calendar = Calendar.getInstance();
			// Computed from today's DAY_OF_WEEK (Sunday 1 to Saturday 7) before the calendar is
			// advanced, so 0 stands for Saturday. For example, a Friday (6) with i = 2 gives 8 % 7
			// = 1, which is Sunday.
			String weekCode = String
					.valueOf((calendar.get(Calendar.DAY_OF_WEEK) + i) % 7);
			calendar.add(Calendar.DAY_OF_YEAR, i);
			int month = calendar.get(Calendar.MONTH) + 1;
			int day = calendar.get(Calendar.DAY_OF_MONTH);

			String week = "";
			if ("1".equals(weekCode)) {
				week = "日";
			} else if ("2".equals(weekCode)) {
				week = "一";
			} else if ("3".equals(weekCode)) {
				week = "二";
			} else if ("4".equals(weekCode)) {
				week = "三";
			} else if ("5".equals(weekCode)) {
				week = "四";
			}

			else if ("6".equals(weekCode)) {
				week = "五";
			}

			else if ("0".equals(weekCode)) {
				week = "六";
			}
			String dayDate = "周" + week;
			// The first column is always labelled as today instead of a weekday.
			if (i == 0) {
				dayDate = "今天";
			}
			String dateStr = month + "/" + day;
			drawLabel(dayDate, (marginX + (viewWidth - marginX * 2)
					/ Math.max(1, allForecasts.size() - 1) * i), (chartTop + dpToPx(32)),
					canvas, 0, Color.rgb(255, 255, 255));
			drawLabel(dateStr,
					marginX + (viewWidth - marginX * 2)
							/ Math.max(1, allForecasts.size() - 1) * i, chartTop
							+ dpToPx(48), canvas, 0, Color.rgb(255, 255, 255));

		}
	}

	private void drawMaxTempLine(Canvas canvas) {
		// 最高气温
		for (int i = 0; i < maxTempPoints.length - 1; i++) {
			if ((maxTempPoints[i] != null) && (maxTempPoints[i + 1] != null)) {
				canvas.drawLine(maxTempPoints[i].x, maxTempPoints[i].y,
						maxTempPoints[i + 1].x, maxTempPoints[i + 1].y, paint);
			}
		}
	}

	private void drawMinTempLine(Canvas canvas) {
		// 最低气温
		for (int i = 0; i < minTempPoints.length - 1; i++) {
			if ((minTempPoints[i] != null) && (minTempPoints[i + 1] != null)) {
				canvas.drawLine(minTempPoints[i].x, minTempPoints[i].y,
						minTempPoints[i + 1].x, minTempPoints[i + 1].y, paint);
			}
		}
	}

	private void drawTempPoints(Canvas canvas) {
		// 画最低温的点和文字
		for (int i = 0; i < minTempPoints.length; i++) {
			if ((minTempPoints[i] != null)
					&& (minTempPoints[i].y != 9999)) {
				paint.setStyle(Paint.Style.FILL);

				paint.setColor(Color.rgb(255, 255, 255));
				canvas.drawCircle(minTempPoints[i].x, minTempPoints[i].y,
						DisplayUtils.dpToPx(context,3), paint);
				// minTemps and minTempPoints have the same length, so index i refers to the same
				// day in both.
				drawLabel(Math.round(minTemps.get(i)) + "℃",
						minTempPoints[i].x, minTempPoints[i].y, canvas, -18,
						Color.rgb(255, 255, 255));
			}
		}

		// 画最高温的点和文字
		for (int i = 0; i < maxTempPoints.length; i++) {
			if ((maxTempPoints[i] != null)
					&& (maxTempPoints[i].y != 9999)) {
				paint.setStyle(Paint.Style.FILL);
				paint.setColor(Color.rgb(255, 255, 255));
				canvas.drawCircle(maxTempPoints[i].x, maxTempPoints[i].y,
						DisplayUtils.dpToPx(context,3), paint);
				drawLabel(Math.round(maxTemps.get(i)) + "℃",
						maxTempPoints[i].x, maxTempPoints[i].y, canvas, 8,
						Color.rgb(255, 255, 255));
			}
		}
	}

	private void drawWeatherIcons(Canvas canvas) {
		// 画天气图标
		iconPoints = new Point[allForecasts.size() + dayForecasts.size()];

		// 顶部一行的图标
		for (int i = 0; i < allForecasts.size(); i++) {
			String ww12 = allForecasts.get(i).getWW12();
			// An empty condition leaves its slot null, so that icon cannot be touched.
			if (ww12.equals("")) {
				iconPoints[i] = null;
				continue;
			}
			int cx;
			cx = marginX + (viewWidth - marginX * 2) / Math.max(1, allForecasts.size() - 1)
					* i;
			int iconId = WeatherIconResolver.getWeatherIconByCondition(ww12);
			Bitmap iconBmp = BitmapFactory.decodeResource(resources, iconId);
			iconBmp = Bitmap.createScaledBitmap(iconBmp, dpToPx(25),
					dpToPx(25), true);
			int left = cx - iconBmp.getWidth() / 2;
			int top = topOffset - iconBmp.getHeight() / 2 + dpToPx(10);
			canvas.drawBitmap(iconBmp, left, top, null);

			paint.setColor(Color.WHITE);
			paint.setTextSize(dpToPx(10));
			paint.setTextAlign(Paint.Align.CENTER);
			if (ww12 != null)
				canvas.drawText(ww12, cx,
						(top + iconBmp.getHeight() / 2 - dpToPx(15)), paint);

			// The stored hit point is topOffset + pointOffset, not the centre the icon was drawn
			// at.
			Point pt = new Point(cx, topOffset + pointOffset);
			iconPoints[i] = pt;
		}

		// 折线区域下方的图标
		for (int i = 0; i < dayForecasts.size(); i++) {
			String ww12 = dayForecasts.get(i).getWW12();
			if (ww12.equals("")) {
				iconPoints[allForecasts.size() + i] = null;
				continue;
			}
			int cx, cy;
			// Lower-row spacing divides by dayForecasts.size(), while the temperature points
			// divide by allForecasts.size().
			cx = marginX + (viewWidth - marginX * 2) / Math.max(1, dayForecasts.size() - 1)
					* i;
			cy = chartHeight + pointOffset;

			int iconId = WeatherIconResolver.getWeatherIconByCondition(ww12);
			Bitmap iconBmp = BitmapFactory.decodeResource(resources, iconId);

			// For these four conditions, the resolver's bitmap is replaced by a specific drawable
			// before scaling.
			if (ww12.equals("晴")) {
				iconBmp = BitmapFactory.decodeResource(resources,
						R.drawable.wqingye);
			} else if (ww12.equals("多云")) {
				iconBmp = BitmapFactory.decodeResource(resources,
						R.drawable.wduoyunye);
			} else if (ww12.equals("阵雨")) {
				iconBmp = BitmapFactory.decodeResource(resources,
						R.drawable.wzhenyuye);
			} else if (ww12.equals("阵雪")) {
				iconBmp = BitmapFactory.decodeResource(resources,
						R.drawable.wzhenxueye);
			}

			iconBmp = Bitmap.createScaledBitmap(iconBmp, dpToPx(25),
					dpToPx(25), true);

			// 画图标
			canvas.drawBitmap(iconBmp, cx - iconBmp.getWidth() / 2, cy
					- iconBmp.getHeight() / 2 - dpToPx(5), null);

			// 画文字
			paint.setColor(Color.WHITE);
			paint.setTextSize(dpToPx(10));
			paint.setTextAlign(Paint.Align.CENTER);
			if (ww12 != null)
				canvas.drawText(ww12, cx, cy + dpToPx(15), paint);

			Point pt = new Point(cx, cy);
			iconPoints[allForecasts.size() + i] = pt;
		}
	}

	/**
	 * 计算最高温度点的位置, 范围0-chartHeight
	 */
	private Point[] getMXTPoints() {
		Point[] maxPoints = new Point[maxTemps.size()];
		for (int i = 0; i < maxTemps.size(); i++) {
			if (maxTemps.get(i) != 9999.0) {
				// Maps the temperature linearly into 0..chartHeight, with higher values nearer the
				// top. For example, chartHeight 300, range 7..30 and 25 give 300 * 18 / 23 = 234,
				// so y = 66 before topOffset and labelOffset are added.
				int y = chartHeight - (int) (chartHeight * ((maxTemps.get(i) - minValue) / (maxValue - minValue)));
				// High points are pushed down by labelOffset and low points are lifted by it,
				// pulling the two lines toward each other.
				maxPoints[i] = new Point(marginX
						+ (viewWidth - marginX * 2) / Math.max(1, allForecasts.size() - 1)
						* i, y + topOffset + labelOffset);

			}
		}

		return maxPoints;
	}

	/**
	 * 计算最低温度点的位置, 范围0-chartHeight
	 */
	private Point[] getMITPoints() {
		Point[] minPoints = new Point[minTemps.size()];

		for (int i = 0; i < minTemps.size(); i++) {
			if (minTemps.get(i) != 9999.0) {
				int y = chartHeight - (int) ((chartHeight * ((minTemps.get(i) - minValue) / (maxValue - minValue))));
				minPoints[i] = new Point(marginX
						+ (viewWidth - marginX * 2) / Math.max(1, allForecasts.size() - 1)
						* i, y + topOffset - labelOffset);
			}
		}
		return minPoints;
	}

	/**
	 * 设置天气数据
	 * 
	 * @param type
	 *            为 20 时 showSpecial 置为 true
	 * @param times
	 *            时间的List
	 * @param datas
	 *            对应时间的天气数据
	 */
	public void setForecastData(int type, ArrayList<String> times,
			ArrayList<CityDayForecastData> datas) {
		this.type = type;
		// showSpecial is never set back to false, so once type 20 has been seen it stays on for
		// later calls.
		if (type == 20)
			showSpecial = true;

		dayForecasts = new ArrayList<CityDayForecastData>(datas.size());

		// 整 24 小时的数据移到 dayForecasts
		Iterator<String> itr_time = times.iterator();
		Iterator<CityDayForecastData> itr_forecast = datas.iterator();
		// Walks both lists in step and assumes they have equal length; a non-numeric time throws
		// from Integer.valueOf. The caller's lists are modified in place and then kept by
		// reference.
		while (itr_time.hasNext()) {
			String time = itr_time.next();
			CityDayForecastData forecast = itr_forecast.next();
			// For example, times "24", "36" and "48" move the 24 and 48 entries into dayForecasts
			// and leave 36 in allForecasts.
			if (Integer.valueOf(time) % 24 == 0) {
				itr_time.remove();
				itr_forecast.remove();

				dayForecasts.add(forecast);

			}
		}

		this.times = times;
		this.allForecasts = datas;

		// 需要重新计算最大值和最小值
		maxValue = -9999;
		minValue = 9999;

		invalidate();
	}

	@Override
	protected void onDraw(Canvas canvas) {

		if ((times == null) || (allForecasts == null)
				|| (times.size() == 0) || (allForecasts.size() == 0)) {
			// 数据还未准备好, 不需要画
			return;
		}

		computeTemperatureRange();
		paint.setStrokeWidth(dpToPx(1));
		paint.setAntiAlias(true);

		// 画水平分割线
		paint.setColor(Color.rgb(255, 255, 255));
		drawHorizontalLine(canvas);
		// The grey is used for the date axes drawn next.
		paint.setColor(Color.argb(100, 100, 100, 100));

		// 画日期和折线图点间的轴
		drawDateLabels(canvas);

		// Stored in fields so onTouchEvent can hit-test the latest drawn positions.
		maxTempPoints = getMXTPoints();
		minTempPoints = getMITPoints();

		// 画线
		paint.setStrokeWidth(dpToPx(2.5f));
		paint.setStyle(Paint.Style.STROKE);

		// 最高
		paint.setColor(Color.rgb(251, 96, 115));
		drawMaxTempLine(canvas);

		// 最低
		paint.setColor(Color.rgb(92, 146, 221));
		drawMinTempLine(canvas);

		drawTempPoints(canvas);// 画点和文字

		// Drawn last; this also rebuilds iconPoints for touch handling.
		drawWeatherIcons(canvas);// 画天气图标
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		viewHeight = getHeight();
		viewWidth = getWidth();
		// For example, a 600px-high view at density 2 gives 600 - 86 - 26 = 488, and chartHeight
		// is 488 - 60 = 428, since pointOffset stays in raw px.
		if (chartTop == 0)
			chartTop = viewHeight - bottomMargin - topOffset; // 日期坐标横轴
		marginX = dpToPx(30);

		chartHeight = chartTop - pointOffset * 2; // 温度折线区域的高度

		firstLayout = false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (times == null || times.size() == 0 || allForecasts == null
				|| allForecasts.size() == 0 || dayForecasts == null
				|| dayForecasts.size() == 0) {
			// 数据还未准备好
			return false;
		}
		boolean result = false;
		float x = event.getX();
		float y = event.getY();
		// Cleared on every event. Low points are tested first, then high points, then icons, and
		// the first hit wins.
		selectedIndex = 9999;

		// 最低点
		if ((selectedIndex == 9999) && (minTempPoints != null)
				&& (minTempPoints.length > 0)) {
			for (int i = 0; i < minTempPoints.length; i++) {
				if (minTempPoints[i] != null) {
					float dx = x - minTempPoints[i].x;
					float dy = y - minTempPoints[i].y;
					// Compares squared distances, so no square root is needed.
					if ((dx * dx + dy * dy) < (touchRadius * touchRadius)) {
						selectedIndex = i;

						break;

					}
				}
			}
		}

		// 最高点
		if ((selectedIndex == 9999) && (maxTempPoints != null)
				&& (maxTempPoints.length > 0)) {
			for (int i = 0; i < maxTempPoints.length; i++) {
				if (maxTempPoints[i] != null) {
					float dx = x - maxTempPoints[i].x;
					float dy = y - maxTempPoints[i].y;

					if ((dx * dx + dy * dy) < (touchRadius * touchRadius)) {
						selectedIndex = i;

						break;
					}
				}
			}
		}

		// 天气图标
		if ((selectedIndex == 9999) && (iconPoints != null)
				&& (iconPoints.length > 0)) {

			for (int i = 0; i < iconPoints.length; i++) {
				if (iconPoints[i] != null) {
					float dx = x - iconPoints[i].x;
					float dy = y - iconPoints[i].y;

					if ((dx * dx + dy * dy) < (touchRadius * touchRadius)) {
						// Lower-row icons are shifted back by allForecasts.size() so they index
						// dayForecasts directly.
						if (i < allForecasts.size()) {
							selectedIndex = i;
						} else {
							selectedIndex = i - allForecasts.size();

						}
						break;
					}
				}
			}
		}

		// There is no check on the event action, so any touch event landing on a point, whether
		// down, move or up, constructs a DayForecastPopup, provided the index is within
		// dayForecasts.
		if ((selectedIndex != 9999) && (selectedIndex < dayForecasts.size())) {
			new DayForecastPopup(context, this, dayForecasts.get(selectedIndex),
					allForecasts.get(selectedIndex), selectedIndex,
					showSpecial);
		}

		// The return value comes from View's default handling, whether or not a point was hit.
		result = super.onTouchEvent(event);

		return result;
	}
}
