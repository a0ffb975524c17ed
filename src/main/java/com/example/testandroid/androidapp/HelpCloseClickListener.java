package com.example.testandroid.androidapp;

import android.view.View;

/**
 * Closes the help screen on a tap, by finishing HelpActivity.
 */
class HelpCloseClickListener implements View.OnClickListener {

    final HelpActivity activity;

    HelpCloseClickListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
