/*
 * Click listener that finishes the RouteSerchActivity given to its constructor whenever its view
 * is clicked.
 */
package com.example.testandroid.androidapp;

import android.view.View;

class RouteSearchCloseClickListener implements View.OnClickListener {

    final RouteSerchActivity activity;

    RouteSearchCloseClickListener(RouteSerchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The clicked view is ignored, so any view this listener is attached to finishes the same
        // activity.
        activity.finish();
    }
}
