/*
 * Draws fog as the clouds bitmap at alpha 120, stretched to the full view. It is drawn twice side
 * by side and shifted one pixel right each frame, so the pair loops without a gap.
 */
package com.example.testandroid.androidapp.forecastbg.fog;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.forecastbg.SceneLayer;

/** 雾：半透明云图横向循环滚动 */
public class BitmapScrollBackground extends SceneLayer {

	Bitmap fogBitmap;
	Paint paint = new Paint();
	int offset;

	public BitmapScrollBackground(Context context) {
		super(context);
		paint.setAlpha(120);
	}

	@Override
	public void draw(Canvas canvas, int width, int height) {
		// Decoded on the first frame only and reused after that.
		if (fogBitmap == null) {
			fogBitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.clouds);
		}
		// The offset wraps at the view width: with width 1080, frame 1080 brings it back to 0, and
		// the copies at offset-width and offset cover the view between them.
		offset = (offset + 1) % width;
		Rect src = new Rect(0, 0, fogBitmap.getWidth(), fogBitmap.getHeight());
		canvas.drawBitmap(fogBitmap, src, new Rect(offset - width, 0, offset, height), paint);
		canvas.drawBitmap(fogBitmap, src, new Rect(offset, 0, offset + width, height), paint);
	}
}
