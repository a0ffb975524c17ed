/*
 * Moves a LineChartSpaceH8's scrollOffset by each animated value in the direction given by the
 * sign of direction, clamps it to minScrollOffset and maxScrollOffset, then redraws. Each frame's
 * value is applied as a step to the current offset, not as an absolute position.
 */
package com.example.testandroid.androidapp.view;

import android.animation.ValueAnimator;

class SpaceH8AnimationUpdater implements ValueAnimator.AnimatorUpdateListener
{

	final LineChartSpaceH8 chart;
	/**
	 * Only the sign is used: negative decreases the offset, positive increases it, and zero leaves
	 * it unchanged.
	 */
	final float direction;

	SpaceH8AnimationUpdater(LineChartSpaceH8 chart, float direction)
	{
		this.chart = chart;
		this.direction = direction;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation)
	{
		float value = (Float) animation.getAnimatedValue();
		if (direction < 0 && chart.scrollOffset > chart.minScrollOffset)
		{
			// Example: offset 10, min 0, value 15 gives -5, which is at or below 0, so the offset
			// snaps to 0 instead of overshooting.
			if (chart.scrollOffset - value <= chart.minScrollOffset)
				chart.scrollOffset = chart.minScrollOffset;
			else
				chart.scrollOffset = chart.scrollOffset - value;
		}
		else if (direction > 0 && chart.scrollOffset < chart.maxScrollOffset)
		{
			if (chart.scrollOffset + value >= chart.maxScrollOffset)
				chart.scrollOffset = chart.maxScrollOffset;
			else
				chart.scrollOffset = chart.scrollOffset + value;
		}

		// Redraws on every frame, even when the offset was already at a bound.
		chart.invalidate();

	}

}
