/*
 * Click listener that closes the fax map detail screen by finishing its activity.
 */
package com.example.testandroid.androidapp.activity;

import android.view.View;

class FaxmapDetailCloseListener implements View.OnClickListener{
    final FaxmapDetailActivity activity;
    FaxmapDetailCloseListener(FaxmapDetailActivity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View view) {
        activity.finish();
    }
}
