/*
 * Draws a sun glow in the top-right corner with twelve faint rays turning slowly around it.
 */
package com.example.testandroid.androidapp.forecastbg.sunny;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RadialGradient;
import android.graphics.Shader;

import com.example.testandroid.androidapp.forecastbg.SceneLayer;

/** 晴：右上角缓慢旋转的阳光光晕 */
public class SunshineBackground extends SceneLayer {

	Paint glowPaint = new Paint();
	Paint rayPaint = new Paint();
	float angle;

	public SunshineBackground(Context context) {
		super(context);
		rayPaint.setAntiAlias(true);
		rayPaint.setColor(Color.argb(60, 255, 255, 200));
		rayPaint.setStrokeWidth(12);
	}

	@Override
	public void draw(Canvas canvas, int width, int height) {
		float radius = width / 3f;
		// The gradient is built once, from the first frame's width, so a later width change leaves
		// the glow's gradient as it was.
		if (glowPaint.getShader() == null) {
			glowPaint.setShader(new RadialGradient(width, 0, radius, Color.argb(160, 255, 250, 210),
					Color.TRANSPARENT, Shader.TileMode.CLAMP));
		}
		canvas.drawCircle(width, 0, radius, glowPaint);
		angle = (angle + 0.2f) % 360;
		canvas.save();
		canvas.rotate(angle, width, 0);
		// The rays are 30 degrees apart and cover the full circle. The outer rotation adds 0.2
		// degrees per frame, and the save/restore pair keeps these rotations off anything drawn
		// later.
		for (int i = 0; i < 12; i++) {
			canvas.rotate(30, width, 0);
			canvas.drawLine(width, radius / 3, width, radius * 1.5f, rayPaint);
		}
		canvas.restore();
	}
}
