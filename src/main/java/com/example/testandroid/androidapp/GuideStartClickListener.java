package com.example.testandroid.androidapp;

import android.view.View;

/**
 * Leaves the guide screen when the start control is tapped, through the activity's enterMain.
 */
class GuideStartClickListener implements View.OnClickListener {

    final GuideActivity activity;

    GuideStartClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.enterMain();
    }
}
