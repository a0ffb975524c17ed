package com.example.testandroid.androidapp.view;

import android.animation.Animator;

class ChartTimeAnimatorListener implements Animator.AnimatorListener {
    final ChartTimeView view;

    ChartTimeAnimatorListener(ChartTimeView chartTimeView) {
        view = chartTimeView;
    }

    public void onAnimationCancel(Animator animation) {
        view.isAnimating = false;
    }

    public void onAnimationEnd(Animator animation) {
        view.isAnimating = false;
    }

    public void onAnimationRepeat(Animator animation) {
    }

    public void onAnimationStart(Animator animation) {
        view.isAnimating = true;
    }
}
