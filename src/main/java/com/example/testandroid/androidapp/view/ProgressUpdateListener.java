/*
 * Per-frame listener that copies the animated float into StepArcView.progress, which is the
 * progress arc's sweep in degrees, and then redraws the view.
 */
package com.example.testandroid.androidapp.view;

import android.animation.ValueAnimator;

class ProgressUpdateListener implements ValueAnimator.AnimatorUpdateListener {
    final StepArcView view;

    ProgressUpdateListener(StepArcView arcView) {
        view = arcView;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        view.progress = ((Float) animation.getAnimatedValue()).floatValue();
        view.invalidate();
    }
}
