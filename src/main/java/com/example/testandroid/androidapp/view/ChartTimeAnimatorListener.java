/*
 * Animator listener for the time chart that sets passThroughTouch to true when an animation
 * starts. It clears the flag when the animation ends or is cancelled and ignores repeats.
 */
package com.example.testandroid.androidapp.view;

import android.animation.Animator;

class ChartTimeAnimatorListener implements Animator.AnimatorListener {
    final LineChartTimeCHH8 view;

    ChartTimeAnimatorListener(LineChartTimeCHH8 chartTimeView) {
        view = chartTimeView;
    }

    public void onAnimationCancel(Animator animation) {
        view.passThroughTouch = false;
    }

    public void onAnimationEnd(Animator animation) {
        view.passThroughTouch = false;
    }

    public void onAnimationRepeat(Animator animation) {
    }

    public void onAnimationStart(Animator animation) {
        view.passThroughTouch = true;
    }
}
