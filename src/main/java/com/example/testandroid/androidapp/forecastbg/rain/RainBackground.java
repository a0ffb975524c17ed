/*
 * Draws 80 rain streaks falling down and to the left.
 */
package com.example.testandroid.androidapp.forecastbg.rain;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.example.testandroid.androidapp.forecastbg.SceneLayer;

import java.util.Random;

/** 雨：斜向下落的雨线 */
public class RainBackground extends SceneLayer {

	static final int COUNT = 80;
	float[] xs = new float[COUNT];
	float[] ys = new float[COUNT];
	Random random = new Random();
	Paint paint = new Paint();
	boolean positioned;

	public RainBackground(Context context) {
		super(context);
		paint.setColor(Color.argb(150, 255, 255, 255));
		paint.setStrokeWidth(2);
	}

	@Override
	public void draw(Canvas canvas, int width, int height) {
		for (int i = 0; i < COUNT; i++) {
			// The first frame scatters every drop over the whole view. After that, only drops
			// below the bottom are reset, to 20 pixels above the top. X ranges up to the width
			// plus a quarter of the height, so drops that start right of the view drift in.
			if (!positioned || ys[i] > height) {
				xs[i] = random.nextInt(width + height / 4);
				ys[i] = positioned ? -20 : random.nextInt(height);
			}
			xs[i] -= 4;
			ys[i] += 16;
			canvas.drawLine(xs[i], ys[i], xs[i] - 5, ys[i] + 20, paint);
		}
		positioned = true;
	}
}
