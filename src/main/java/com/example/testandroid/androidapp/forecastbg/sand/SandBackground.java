/*
 * Draws 120 yellow particles drifting right with small vertical jitter.
 */
package com.example.testandroid.androidapp.forecastbg.sand;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;

import com.example.testandroid.androidapp.forecastbg.SceneLayer;

import java.util.Random;

/** 霾、沙尘：横向飘动的黄色颗粒 */
public class SandBackground extends SceneLayer {

	static final int COUNT = 120;
	float[] xs = new float[COUNT];
	float[] ys = new float[COUNT];
	Random random = new Random();
	Paint paint = new Paint();
	boolean positioned;

	public SandBackground(Context context) {
		super(context);
		paint.setAntiAlias(true);
		paint.setColor(Color.argb(160, 210, 170, 90));
	}

	@Override
	public void draw(Canvas canvas, int width, int height) {
		for (int i = 0; i < COUNT; i++) {
			// The first frame scatters particles over the view. After that, a particle past the
			// right edge restarts at x 0 on a new random row.
			if (!positioned || xs[i] > width) {
				xs[i] = positioned ? 0 : random.nextInt(width);
				ys[i] = random.nextInt(height);
			}
			// Speed and radius both come from i % 3: particle 4 moves 2 pixels per frame and is
			// drawn with radius 2. The random step moves y by -1, 0 or 1.
			xs[i] += 1 + i % 3;
			ys[i] += random.nextInt(3) - 1;
			canvas.drawCircle(xs[i], ys[i], 1 + i % 3, paint);
		}
		positioned = true;
	}
}
