package com.example.testandroid.androidapp.view;

import android.animation.Animator;

class ChartAnimatorListener implements Animator.AnimatorListener {
    final ChartView view;

    ChartAnimatorListener(ChartView view) {
        this.view = view;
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
