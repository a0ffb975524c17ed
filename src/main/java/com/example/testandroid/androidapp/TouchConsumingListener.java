package com.example.testandroid.androidapp;

import android.view.MotionEvent;
import android.view.View;

class TouchConsumingListener implements View.OnTouchListener {
    final AboutActivity activity;

    TouchConsumingListener(AboutActivity paramAboutActivity) {
        activity = paramAboutActivity;
    }

    @Override
    public boolean onTouch(View paramView, MotionEvent paramMotionEvent) {
        return true;
    }
}
