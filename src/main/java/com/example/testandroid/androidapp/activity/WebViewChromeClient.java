/*
 * Shows WebView loading progress on the activity's horizontal progress bar: the bar is visible and
 * updated below 100 and hidden at 100.
 */
package com.example.testandroid.androidapp.activity;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebViewChromeClient extends WebChromeClient {
    final WebViewActicity  activity;
    WebViewChromeClient(WebViewActicity activity){
        this.activity = activity;
    }
    @Override
    public void onProgressChanged(WebView view, int progress) {
        // 100 means loading is complete. A later load that reports a lower value makes the bar
        // visible again.
        if (progress == 100) {
            activity.pbHorizon.setVisibility(View.GONE);
        } else {
            activity.pbHorizon.setVisibility(View.VISIBLE);
            activity.pbHorizon.setProgress(progress);
        }
    }
}
