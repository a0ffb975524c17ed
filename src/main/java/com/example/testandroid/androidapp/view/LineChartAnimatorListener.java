/*
 * Animator listener that sets the chart's passThroughTouch flag to true while an animation runs.
 * It sets the flag back to false on end or cancel, and repeats leave the flag as it is.
 */
package com.example.testandroid.androidapp.view;

import android.animation.Animator;

class LineChartAnimatorListener implements android.animation.Animator.AnimatorListener {
    final LineChartSpaceCHH8 view;

    LineChartAnimatorListener(LineChartSpaceCHH8 chart) {
        view = chart;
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
