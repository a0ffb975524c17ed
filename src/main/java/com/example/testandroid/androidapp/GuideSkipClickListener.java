package com.example.testandroid.androidapp;

import android.view.View;

/**
 * Leaves the guide screen when the skip control is tapped, through the activity's enterMain.
 */
class GuideSkipClickListener implements View.OnClickListener {

    final GuideActivity activity;

    GuideSkipClickListener(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.enterMain();
    }
}
