/*
 * Click listener that closes the FaxmapActivity it was built with by calling finish on it.
 */
package com.example.testandroid.androidapp.activity;

import android.view.View;

class FaxmapFinishListener implements View.OnClickListener {

    private final FaxmapActivity activity;

    FaxmapFinishListener(FaxmapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
