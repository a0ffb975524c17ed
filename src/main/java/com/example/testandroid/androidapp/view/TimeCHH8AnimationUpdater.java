/*
 * Steps a LineChartTimeCHH8's offsetX by each animated value in the direction set by the sign of
 * direction, clamped to minOffsetX and maxOffsetX, then redraws.
 */
package com.example.testandroid.androidapp.view;

import android.animation.ValueAnimator;

class TimeCHH8AnimationUpdater implements ValueAnimator.AnimatorUpdateListener
{

	final LineChartTimeCHH8 chart;
	/**
	 * Negative decreases offsetX, positive increases it, and zero moves nothing.
	 */
	final float direction;

	TimeCHH8AnimationUpdater(LineChartTimeCHH8 chart, float direction)
	{
		this.chart = chart;
		this.direction = direction;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation)
	{
		float value = (Float) animation.getAnimatedValue();
		if (direction < 0 && chart.offsetX > chart.minOffsetX)
		{
			if (chart.offsetX - value <= chart.minOffsetX)
				chart.offsetX = chart.minOffsetX;
			else
				chart.offsetX = chart.offsetX - value;
		}
		else if (direction > 0 && chart.offsetX < chart.maxOffsetX)
		{
			// Example: offsetX 90, max 100, value 20 gives 110, which is at or above 100, so
			// offsetX is pinned to 100.
			if (chart.offsetX + value >= chart.maxOffsetX)
				chart.offsetX = chart.maxOffsetX;
			else
				chart.offsetX = chart.offsetX + value;
		}

		// Redraws every frame, including when already at a bound.
		chart.invalidate();

	}

}
