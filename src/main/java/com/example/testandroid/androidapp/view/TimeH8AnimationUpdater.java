/*
 * Steps a LineChartTimeH8's scrollOffset by each animated value in the direction set by the sign
 * of direction, clamped to scrollMin and scrollMax, then redraws.
 */
package com.example.testandroid.androidapp.view;

import android.animation.ValueAnimator;

class TimeH8AnimationUpdater implements ValueAnimator.AnimatorUpdateListener
{

	final LineChartTimeH8 chart;
	/**
	 * Negative decreases scrollOffset, positive increases it, and zero moves nothing.
	 */
	final float direction;

	TimeH8AnimationUpdater(LineChartTimeH8 chart, float direction)
	{
		this.chart = chart;
		this.direction = direction;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation)
	{
		float value = (Float) animation.getAnimatedValue();
		if (direction < 0 && chart.scrollOffset > chart.scrollMin)
		{
			// Example: offset 5, scrollMin 0, value 8 gives -3, which is at or below 0, so the
			// offset is pinned to 0.
			if (chart.scrollOffset - value <= chart.scrollMin)
				chart.scrollOffset = chart.scrollMin;
			else
				chart.scrollOffset = chart.scrollOffset - value;
		}
		else if (direction > 0 && chart.scrollOffset < chart.scrollMax)
		{
			if (chart.scrollOffset + value >= chart.scrollMax)
				chart.scrollOffset = chart.scrollMax;
			else
				chart.scrollOffset = chart.scrollOffset + value;
		}

		// Redraws every frame, including when already at a bound.
		chart.invalidate();

	}

}
