/*
 * A custom View that draws a profile chart: a grid of shaded cells with a value axis on the left
 * and an index axis along the bottom. setData fills the value list from the sorted integer keys of
 * the first RouteHazard's map, and the label list with each entry's position as a string; each
 * list is filled only while it is still null. onSizeChanged fixes the drawing area on the first
 * layout. onDraw draws only after both lists exist, cells first and axes after, on one shared
 * paint whose color each step sets.
 */
package com.example.testandroid.androidapp.isolineOrAreaView;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.WindowManager;

import com.example.testandroid.androidapp.route.RouteHazard;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Set;

/**
 * 线段剖面图
 */
public class ProfileView extends View {

	private Paint paint;
	private Resources resources;

	private int viewWidth;
	private int viewHeight;

	private int plotHeight = 0;
	private int leftPadding;
	private boolean firstLayout = true;
	private int topPadding = 40;
	private int bottomPadding = 80;
	private DisplayMetrics metrics;

	//柱状图数据
	private ArrayList<String> labels = null;
	private ArrayList<Double> values = null;
	private int gridRows = 4;//代表数据条数
	private int labelCount = 10;
	private ArrayList<Integer> tickX = new ArrayList<Integer>();

	private Context context;

	public ProfileView(Context context) {
		this(context, null);
	}

	public ProfileView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initResources();
	}

	/**
	 * 根据显示器的density来进行relative size到pixel size的映射
	 */
	private int dpToPx(float dp) {
		// Adds 0.5 before truncating so the result rounds to nearest, e.g. 30dp at density 1.5
		// gives 45.0 + 0.5, truncated to 45.
		return (int) (dp * metrics.density + 0.5f);
	}

	/**
	 * 初始化：主要是为画笔设置资源
	 */
	private void initResources() {
		resources = context.getResources();
		paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		metrics = new DisplayMetrics();
		WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
		Display display = wm.getDefaultDisplay();
		display.getMetrics(metrics);
	}

	private void drawBars(Canvas canvas) {
		// Both loops stop one short of their list size, so 5 labels and 4 values give 4 columns by
		// 3 rows; column width is the width right of leftPadding divided by the label count.
		for (int i = 0; i < labels.size() - 1; i++) {
			for (int j = 0; j < values.size() - 1; j++) {
				int left = leftPadding + ((viewWidth - leftPadding) / labels.size()) * i;
				// Row height is plotHeight / gridRows and row 0 sits on the base: with plotHeight
				// 400 and 4 rows, row 0 spans topPadding+300 to topPadding+400.
				int top = topPadding + (plotHeight - (plotHeight / gridRows) * (j + 1));
				int right = leftPadding + ((viewWidth - leftPadding) / labels.size()) * (i + 1);
				int bottom = topPadding + (plotHeight - (plotHeight / gridRows) * j);
				// The red channel rises by 20 per row (79, 99, 119, ...), so rows shade apart
				// while columns in one row share a color.
				paint.setColor(Color.argb(200, 79 + j * 20, 129, 189));
				paint.setStyle(Paint.Style.FILL_AND_STROKE);
				canvas.drawRect(left, top, right, bottom, paint);
			}
		}
	}


	private void drawLabel(String text, int x, int y, Canvas canvas, int vOffset, int color) {
		Paint labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
		labelPaint.setTextSize(dpToPx(12));
		labelPaint.setColor(color);
		labelPaint.setTextAlign(Paint.Align.CENTER);
		canvas.drawText(text, x, y - dpToPx(vOffset), labelPaint);
	}

	/**
	 * Y轴坐标轴和Label
	 */
	private void drawValueAxis(Canvas canvas) {
		for (int i = 0; i < values.size(); i++) {
			//坐标轴的绘制，相对固定的数量
			if (i == 0) {
				int left = leftPadding;
				int top = topPadding + plotHeight - (plotHeight / gridRows) * i;
				int right = leftPadding + (viewWidth - leftPadding) / labels.size() * (labels.size()-1);
				int bottom = topPadding + plotHeight - (plotHeight / gridRows) * i;
				canvas.drawLine(left, top, right, bottom, paint);
			}
			//坐标轴的Label，不固定
			String label = String.valueOf(values.get(i));
			int labelX = leftPadding;
			// Value i is labelled at the boundary i row heights above the base, centered on
			// leftPadding.
			int labelY = topPadding + plotHeight - (plotHeight / gridRows) * i;
			drawLabel(label, labelX, labelY, canvas, 0, Color.rgb(255,255,255));
		}
	}

	/**
	 * 画X轴
	 */
	private void drawLabelAxis(Canvas canvas) {
		for (int i = 0; i < labels.size(); i++) {
			//坐标轴绘制，相对固定的数量
			if (i == 0) {
				// With i fixed at 0 the divisor drops out, so the vertical axis always sits at
				// leftPadding.
				tickX.add(leftPadding + (viewWidth - leftPadding) / values.size() * i);
				int left = leftPadding + (viewWidth - leftPadding) / values.size() * i;
				int top = topPadding;
				int right = leftPadding + (viewWidth - leftPadding) / values.size() * i;
				int bottom =  topPadding + plotHeight;
				canvas.drawLine(left, top, right, bottom, paint);
			}
			//坐标轴上的label，不固定
			String label = String.valueOf(labels.get(i));
			int labelX = leftPadding + (viewWidth - leftPadding) / labels.size() * i;
			// The label row is measured from plotHeight alone, 26dp below it, without adding
			// topPadding.
			int labelY = plotHeight + dpToPx(26);
			drawLabel(label, labelX, labelY, canvas, 0, Color.rgb(255,255,255));
		}
	}

	@Override
	protected void onDraw(Canvas canvas) {
		if (labels != null && values != null) {
			//当前位置有新的字体，其边缘嘴不利的地方是有锯齿,这里是用来设置抗锯齿
			paint.setStrokeWidth(dpToPx(1));
			paint.setAntiAlias(true);
			//画图表
			drawBars(canvas);
			//画左侧的数据坐标轴
			paint.setColor(Color.rgb(255,255,255));//数据颜色
			drawValueAxis(canvas);
			//画下侧的标签坐标轴
			paint.setColor(Color.argb(255, 255, 255, 255));
			drawLabelAxis(canvas);
		}
	}


	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		//在整个类中，仅这一次调用的时候可以使用getwWidth()不为0的值
		if (firstLayout) {
			viewHeight = getHeight();
			viewWidth = getWidth();
			if (plotHeight == 0) {
				plotHeight = viewHeight - bottomPadding - topPadding;
			}
			leftPadding = dpToPx(30);

			firstLayout = false;
		}
	}

	public void setData(List<RouteHazard> list) {
		if (values == null) {
			// The list must be non-empty; the first entry's keys, sorted ascending, become the
			// axis values.
			Set<Integer> set = list.get(0).getPointHazards().keySet();
			Integer[] arr = new Integer[set.size()];
			set.toArray(arr);
			Arrays.sort(arr);
			values = new ArrayList<Double>(set.size());
			for (int i = 0; i < arr.length; i++) {
				values.add((double)arr[i]);
			}
		}
		// The row count follows the value count on every call, even when values were kept from an
		// earlier call.
		gridRows = values.size();
		if (labels == null) {
			labels = new ArrayList<String>(list.size());
			for (int i = 0; i < list.size(); i++) {
				RouteHazard data = list.get(i);
				data.getPointHazards();

				String label = data.getForecastEnd()+"\n"+data.getForecastStart();
				// Labels are the positions "0", "1", ... of the entries.
				labels.add(String.valueOf(i));
			}

		}
	}
}
