/*
 * Sets the chart's useSuperTouch true while an animation runs and false once it ends or is
 * cancelled. Repeats leave it unchanged.
 */
package com.example.testandroid.androidapp.view;

import android.animation.Animator;

class TimeH8AnimatorListener implements Animator.AnimatorListener
{

	final LineChartTimeH8 chart;

	TimeH8AnimatorListener(LineChartTimeH8 chart)
	{
		this.chart = chart;
	}

	@Override
	public void onAnimationCancel(Animator animation)
	{
		// Cleared here as well as in onAnimationEnd, so the flag is reset on either callback.
		chart.useSuperTouch = false;
	}

	@Override
	public void onAnimationEnd(Animator animation)
	{
		chart.useSuperTouch = false;
	}

	@Override
	public void onAnimationRepeat(Animator animation)
	{
	}

	@Override
	public void onAnimationStart(Animator animation)
	{
		chart.useSuperTouch = true;
	}

}
