/*
 * Draws one cloud bitmap drifting right across the view, keeping its scale and position in the
 * inherited transform between frames. The first call only places it: it doubles the bitmap's size,
 * centers it at about three quarters of the width and under a third of the height, and draws
 * nothing that frame. Each later call moves it one pixel right. Once its left edge passes the view
 * width, it shifts left by its right edge, so it re-enters from just beyond the left side.
 */
package com.example.testandroid.androidapp.forecastbg.overcast;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.forecastbg.SceneLayer;

public class CloudLayer2 extends SceneLayer {

	Bitmap cloudBitmap;
	Paint paint = new Paint();
	boolean positioned;
	float cloudY;
	float cloudX;
	RectF bounds = new RectF();
	RectF mappedBounds = new RectF();

	public CloudLayer2(Context context) {
		super(context);
		paint.setAntiAlias(true);
	}

	@Override
	public void draw(Canvas canvas, int width, int height) {
		if (!positioned) {
			cloudX = width * .758f;
			cloudY = height * .290f;
			cloudBitmap = BitmapFactory.decodeResource(context.getResources(),
					R.drawable.clouds);
			bounds.set(0, 0, cloudBitmap.getWidth(), cloudBitmap.getHeight());

			transform.reset();
			transform.setScale(2, 2);
			transform.mapRect(mappedBounds, bounds);
			transform.postTranslate(cloudX - mappedBounds.width() / 2f, cloudY
					- mappedBounds.height() / 2f);
			positioned = true;
		} else {
			transform.postTranslate(1, 0);
			transform.mapRect(mappedBounds, bounds);
			if (mappedBounds.left > width) {
				transform.postTranslate(-mappedBounds.right, 0);
			}
			canvas.drawBitmap(cloudBitmap, transform, paint);

		}
	}

}
