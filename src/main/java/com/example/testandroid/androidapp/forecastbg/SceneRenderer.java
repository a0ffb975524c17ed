/*
 * Holds one frame's scene: a background bitmap stretched to width × height, then each added layer
 * drawn on top in insertion order. Width and height start at 0 until the render thread sets them.
 */
package com.example.testandroid.androidapp.forecastbg;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import java.util.ArrayList;
import java.util.List;

public class SceneRenderer {

	private Context context;
	private Paint paint;
	private Bitmap background;
	private int width;
	private List<SceneLayer> layers = new ArrayList<SceneLayer>();

	private int height;

	public SceneRenderer(Context context) {
		this.context = context;
		paint = new Paint();
		paint.setAntiAlias(true);
	}
	
	
	public int getWidth() {
		return width;
	}

	public void setWidth(int width) {
		this.width = width;
	}

	public void setBackground(Bitmap bitmap) {
		this.background = bitmap;
	}

	public void draw(Canvas canvas) {
		if (background != null) {
			// Maps the whole bitmap into the target rectangle, so a 720×1280 image on a 1080×1920
			// view is stretched 1.5× on each axis, with aspect ratio not preserved.
			canvas.drawBitmap(
					background,
					new Rect(0, 0, background.getWidth(), background.getHeight()),
					new Rect(0, 0, width, height), paint);
		}
		for (SceneLayer layer:layers) {
			layer.draw(canvas, width, height);
		}
	}

	public void addLayer(SceneLayer layer) {
		layers.add(layer);
	}


	public int getHeight() {
		return height;
	}


	public void setHeight(int height) {
		this.height = height;
	}

	
}
