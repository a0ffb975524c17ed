/*
 * Sets the chart's passThroughTouch true while an animation runs and false once it ends or is
 * cancelled. Repeats leave it unchanged.
 */
package com.example.testandroid.androidapp.view;

import android.animation.Animator;

class TimeCHH8AnimatorListener implements Animator.AnimatorListener
{

	final LineChartTimeCHH8 chart;

	TimeCHH8AnimatorListener(LineChartTimeCHH8 chart)
	{
		this.chart = chart;
	}

	@Override
	public void onAnimationCancel(Animator animation)
	{
		// Cleared here as well as in onAnimationEnd, so the flag is reset on either callback.
		chart.passThroughTouch = false;
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		chart.passThroughTouch = false;
	}

	@Override
	public void onAnimationRepeat(Animator animation)
	{
	}

	@Override
	public void onAnimationStart(Animator animation)
	{
		chart.passThroughTouch = true;
	}

}
