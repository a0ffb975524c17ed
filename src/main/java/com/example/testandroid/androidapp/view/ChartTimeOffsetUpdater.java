/*
 * Per-frame listener that shifts the time chart's offsetX by each frame's animated value, in the
 * direction's sign. It keeps the result within minOffsetX and maxOffsetX, then redraws.
 */
package com.example.testandroid.androidapp.view;

import android.animation.ValueAnimator;

class ChartTimeOffsetUpdater implements ValueAnimator.AnimatorUpdateListener {
    final LineChartTimeCHH8 view;
    final float direction;

    ChartTimeOffsetUpdater(LineChartTimeCHH8 view, float direction) {
        this.view = view;
        this.direction = direction;
    }

    public void onAnimationUpdate(ValueAnimator animation) {
        float offset = ((Float) animation.getAnimatedValue()).floatValue();
        // Example: offsetX 95, maxOffsetX 100, value 10 and a positive direction give 105 >= 100,
        // so offsetX is set to 100. Once offsetX sits at the limit in the travel direction, later
        // frames leave it unchanged.
        if ((direction < 0.0F) && (view.offsetX > view.minOffsetX)) {
            if (view.offsetX - offset <= view.minOffsetX)
                view.offsetX = view.minOffsetX;
            else
                view.offsetX -= offset;
        } else if ((direction > 0.0F) && (view.offsetX < view.maxOffsetX)) {
            if (view.offsetX + offset >= view.maxOffsetX)
                view.offsetX = view.maxOffsetX;
            else
                view.offsetX += offset;
        }
        view.invalidate();
    }
}
