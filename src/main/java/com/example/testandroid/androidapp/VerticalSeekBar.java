/*
 * Shows a stock SeekBar turned on its side. Measurement and sizing swap width and height, and
 * drawing rotates the canvas a quarter turn counterclockwise. Touches map the vertical position to
 * progress, with the top as the maximum. Tracking callbacks go to a separately set
 * SeekBarChangeListener.
 */
package com.example.testandroid.androidapp;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;
import android.widget.SeekBar;

public class VerticalSeekBar extends SeekBar {

	public VerticalSeekBar(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public VerticalSeekBar(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	protected void onDraw(Canvas c) {
		// draw the horizontal bar rotated into a vertical one
		c.rotate(-90);
		// After the rotation a point x along the bar lands at (y, height - x), so the start of the
		// bar sits at the bottom.
		c.translate(-getHeight(), 0);
		Log.i("getHeight()", ""+getHeight());


		super.onDraw(c);
	}

	SeekBarChangeListener listener;
	@Override
	protected synchronized void onMeasure(int widthMeasureSpec,
	                                      int heightMeasureSpec) {
		// Measuring with the specs swapped and then swapping the results lays the bar out tall
		// instead of wide.
		super.onMeasure(heightMeasureSpec, widthMeasureSpec);
		setMeasuredDimension(getMeasuredHeight(), getMeasuredWidth());
	}

	@Override
	protected void onSizeChanged(int w, int h, int oldw, int oldh) {
		// Passing the sizes swapped keeps the superclass sizing the track along the view's height.
		super.onSizeChanged(h, w, oldh, oldw);
	}

	@Override
	public boolean onTouchEvent(MotionEvent event) {
		if (!isEnabled()) {
			return false;
		}
		// Touches above the top, or more than a tenth of the height below the bottom, are left
		// unhandled.
		if (event.getY() > getHeight() * 11 / 10 || event.getY() < 0) {
			return false;
		}

		// Example: with max 100 and height 400, a touch at y 100 gives 100 - 25 = 75, and y 0
		// gives 100.
		int i = getMax() - (int) (getMax() * event.getY() / getHeight());
		switch (event.getAction()) {
			case MotionEvent.ACTION_DOWN:
				if (listener != null) {
					listener.onStartTrackingTouch(this);
				}
				setProgress(i);
				// Re-applies the swapped sizing with the current dimensions after each progress
				// change.
				onSizeChanged(getWidth(), getHeight(), 0, 0);
				break;
			case MotionEvent.ACTION_MOVE: {
				if (listener != null) {
					listener.onProgressChanged(this, i);
				}
				setProgress(i);
				onSizeChanged(getWidth(), getHeight(), 0, 0);
				break;
			}
			case MotionEvent.ACTION_UP: {
				setProgress(i);
				Log.i("Progress", ""+getProgress());

				onSizeChanged(getWidth(), getHeight(), 0, 0);
				if (listener != null) {
					listener.onStopTrackingTouch(this);
				}
				break;
			}
			case MotionEvent.ACTION_CANCEL:
				break;
		}
		return true;
	}

	public void setSeekBarChangerListener(SeekBarChangeListener listener) {
		this.listener = listener;
	}
}
