/*
 * Click listener that closes the AQI screen it was built with by calling finish on that activity.
 */
package com.example.testandroid.androidapp.activity;

import android.view.View;

class AqiFinishListener implements View.OnClickListener {

    private final AQIActivity activity;

    AqiFinishListener(AQIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        this.activity.finish();
    }
}
