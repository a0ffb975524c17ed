/*
 * Click listener that closes the trend screen by finishing its activity.
 */
package com.example.testandroid.androidapp.activity;

import android.view.View;

class TrendCloseListener implements View.OnClickListener {
    final TrendActivity activity;
    TrendCloseListener(TrendActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
