/*
 * Returns true for every touch, so the view it is attached to consumes all touch events and its
 * own onTouchEvent never runs.
 */
package com.example.testandroid.androidapp;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumingListener implements View.OnTouchListener {
    final AboutActivity activity;

    TouchConsumingListener(AboutActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        return true;
    }
}
