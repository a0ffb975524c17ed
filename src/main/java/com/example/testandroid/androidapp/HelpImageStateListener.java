package com.example.testandroid.androidapp;

import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

class HelpImageStateListener implements SubsamplingScaleImageView.OnImageEventListener {

    final HelpActivity activity;

    HelpImageStateListener(HelpActivity activity) {
        this.activity = activity;
    }

    @Override
    public void a() {

    }

    @Override
    public void a(Exception e) {
    }

    @Override
    public void b() {
        if (activity.loadingLayout.getVisibility() == View.VISIBLE) {
            activity.loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void b(Exception exception) {

    }

    @Override
    public void c(Exception e) {

    }
}
