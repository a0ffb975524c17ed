/*
 * Draws 60 white snowflakes that fall and sway, using one frame counter shared by all the flakes.
 */
package com.example.testandroid.androidapp.forecastbg.snow;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.example.testandroid.androidapp.forecastbg.SceneLayer;

import java.util.Random;

/** 雪：缓慢飘落的白色雪花 */
public class SnowBackground extends SceneLayer {

	static final int COUNT = 60;
	float[] xs = new float[COUNT];
	float[] ys = new float[COUNT];
	float[] sizes = new float[COUNT];
	Random random = new Random();
	Paint paint = new Paint();
	boolean positioned;
	int tick;

	public SnowBackground(Context context) {
		super(context);
		paint.setAntiAlias(true);
		paint.setColor(Color.argb(200, 255, 255, 255));
	}

	@Override
	public void draw(Canvas canvas, int width, int height) {
		tick++;
		for (int i = 0; i < COUNT; i++) {
			if (!positioned || ys[i] > height) {
				xs[i] = random.nextInt(width);
				ys[i] = positioned ? -10 : random.nextInt(height);
				// Sizes run from 2 to 6. A flake falls half its size per frame, so bigger flakes
				// fall faster.
				sizes[i] = 2 + random.nextInt(5);
			}
			ys[i] += sizes[i] / 2;
			// The sway is a sine of the frame count, offset by 10 per flake, so neighbouring
			// flakes move out of phase and each one shifts at most one pixel sideways per frame.
			xs[i] += (float) Math.sin((tick + i * 10) / 30.0);
			canvas.drawCircle(xs[i], ys[i], sizes[i], paint);
		}
		positioned = true;
	}
}
