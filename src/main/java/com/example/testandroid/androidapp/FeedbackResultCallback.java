/*
 * Reports a completed feedback request to FeedbackActivity through its handler.
 */
package com.example.testandroid.androidapp;

import com.example.testandroid.androidapp.parser.StringResultListener;

class FeedbackResultCallback implements StringResultListener {

    final FeedbackActivity activity;

    FeedbackResultCallback(FeedbackActivity activity) {
        this.activity = activity;
    }

    /**
     * The reply text is ignored; only message 10 is posted, and a failure posts nothing.
     */
    @Override
    public void onStringLoaded(String result) {
        activity.handler.sendEmptyMessage(10);
    }

    @Override
    public void onFailure(Exception e) {

    }
}
