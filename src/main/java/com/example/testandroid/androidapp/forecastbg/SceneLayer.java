/*
 * Base for an overlay painted over the scene background each frame, given the current width and
 * height and its own transform matrix.
 */
package com.example.testandroid.androidapp.forecastbg;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;

public abstract class SceneLayer {

	protected Matrix transform = new Matrix();

	protected Context context;

	protected SceneLayer(Context context) {
		this.context = context;
	}

	public abstract void draw(Canvas canvas, int width, int height);
}
