/*
 * Animator listener that sets the chart view's passThroughTouch flag to true when an animation
 * starts. It sets the flag back to false when the animation ends or is cancelled, and a repeat
 * leaves it unchanged.
 */
package com.example.testandroid.androidapp.view;

import android.animation.Animator;

class ChartAnimatorListener implements Animator.AnimatorListener {
    final LineChartSpaceCHH8 view;

    ChartAnimatorListener(LineChartSpaceCHH8 view) {
        this.view = view;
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
