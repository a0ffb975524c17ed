/*
 * A SurfaceView that shows a scene background and layers through a RenderThread. When the surface
 * is created, it paints white and the background once on the UI thread. It then starts the render
 * thread and hands it the scene. Measured sizes and later setScene calls are forwarded to that
 * thread, and on destruction it sends the quit message and frees its bitmap.
 */
package com.example.testandroid.androidapp.forecastbg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import com.example.testandroid.androidapp.R;

import java.util.List;

public class SceneSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

	private SurfaceHolder holder;
	private RenderThread renderThread;
	Bitmap background = null;
	int viewWidth, viewHeight;
	/**
	 * -9999 marks that no scene has been chosen; surfaceCreated then falls back to
	 * R.drawable.bg_na and skips setScene.
	 */
	private int sceneResId = -9999;
	private List<SceneLayer> layers;
	private Context context;

	/** 构造函数就不用多说了。吧holder引用到，并给holder添加个callback的监听。 */
	public SceneSurfaceView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
		holder = getHolder();
		holder.addCallback(this);
		setFocusable(true);
		setFocusableInTouchMode(true);
		setKeepScreenOn(true);
	}

	public SceneSurfaceView(Context context) {
		super(context);
		this.context = context;
	}

	/** 构造函数就不用多说了。吧holder引用到，并给holder添加个callback的监听。 */
	public SceneSurfaceView(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		holder = getHolder();
		holder.addCallback(this);
		setFocusable(true);
		setFocusableInTouchMode(true);

		setKeepScreenOn(true);
	}

	public void setScene(int sceneResId, List<SceneLayer> layers) {
		this.sceneResId = sceneResId;
		this.layers = layers;
		// Before the thread exists, the values are only stored and surfaceCreated replays them.
		// The size is resent because setScene builds a new renderer whose width and height start
		// at 0, and the handler draws nothing at zero size.
		if (renderThread != null) {
			renderThread.setScene(sceneResId, layers);
			renderThread.setWidth(viewWidth);
			renderThread.setHeight(viewHeight);
		}
	}

	@Override
	protected void onFinishInflate() {
		super.onFinishInflate();
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {

		super.onMeasure(widthMeasureSpec, heightMeasureSpec);

		// Cached so that a renderer created later in setScene can be given the size.
		viewWidth = getMeasuredWidth();
		viewHeight = getMeasuredHeight();
		if (renderThread != null) {
			renderThread.setWidth(viewWidth);
			renderThread.setHeight(viewHeight);
		}
	}

	@Override
	public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

	}

	/**
	 * 通过lockCanvas获取到canvas后，绘制背景。绘制完后，unlockCanvasAndPost(canvas)
	 * 然后就是实例化renderThread，然后就启动它。
	 */
	@Override
	public void surfaceCreated(SurfaceHolder surfaceHolder) {

		Canvas canvas = holder.lockCanvas();
		canvas.drawColor(Color.WHITE);
		if (sceneResId == -9999) {
			background = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.bg_na);
		} else {
			background = BitmapFactory.decodeResource(context.getResources(),
					sceneResId);
		}

		if (background != null) {
			canvas.drawBitmap(
					background,
					new Rect(0, 0, background.getWidth(), background.getHeight()),
					new Rect(0, 0, viewWidth, viewHeight), null);
		}

		holder.unlockCanvasAndPost(canvas);

		if (renderThread == null) {
			renderThread = new RenderThread(holder, getContext());
		}
		// setScene runs before start(), so the renderer already exists when the first frame
		// message is handled.
		if (sceneResId != -9999) setScene(sceneResId, layers);
		renderThread.start();
	}

	/**
	 * 给RenderHandler类的handler发个消息，然后清空renderThread，和background。
	 */
	@Override
	public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
		// Message 1 makes RenderHandler quit the render looper, so run() returns and the thread
		// ends.
		renderThread.getHandler().sendEmptyMessage(1);

		if (renderThread != null) {
			renderThread = null;
		}
		// recycle frees the pixel memory at once; the renderer decoded its own bitmap from the
		// resource, so its background is separate from this one.
		if (background != null) {
			background.recycle();
			background = null;
		}
	}
}
