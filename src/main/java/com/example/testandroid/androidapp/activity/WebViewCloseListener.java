/*
 * Click listener that closes the web view screen by finishing its activity.
 */
package com.example.testandroid.androidapp.activity;

import android.view.View;

class WebViewCloseListener implements View.OnClickListener {
    final WebViewActicity activity;
    WebViewCloseListener(WebViewActicity activity){
        this.activity = activity;
    }
    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
