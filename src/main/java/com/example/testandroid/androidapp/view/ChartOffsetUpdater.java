/*
 * Per-frame animation listener that moves the chart's offsetX by each frame's animated value, in
 * the sign of the stored direction. It clamps the result to minScrollX or maxScrollX and then
 * requests a redraw.
 */
package com.example.testandroid.androidapp.view;

import android.animation.ValueAnimator;

class ChartOffsetUpdater implements ValueAnimator.AnimatorUpdateListener {
    final LineChartSpaceCHH8 view;
    final float direction;

    ChartOffsetUpdater(LineChartSpaceCHH8 view, float direction) {
        this.view = view;
        this.direction = direction;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        float offset = ((Float) animation.getAnimatedValue()).floatValue();
        // Example: offsetX 30, minScrollX 0, animated value 40 and a negative direction give 30 -
        // 40 <= 0, so offsetX stops at 0 instead of reaching -10. A direction of exactly zero
        // moves nothing, but the view is still invalidated.
        if (direction < 0.0F && view.offsetX > view.minScrollX) {
            if (view.offsetX - offset <= view.minScrollX) {
                view.offsetX = view.minScrollX;
            } else {
                view.offsetX -= offset;
            }
        } else if (direction > 0.0F && view.offsetX < view.maxScrollX) {
            if (view.offsetX + offset >= view.maxScrollX) {
                view.offsetX = view.maxScrollX;
            } else {
                view.offsetX += offset;
            }
        }
        view.invalidate();
    }
}
