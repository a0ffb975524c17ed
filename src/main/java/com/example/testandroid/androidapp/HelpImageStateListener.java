package com.example.testandroid.androidapp;

import android.view.View;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

/**
 * Watches the zoomable help image and hides the activity's loading layout once the full image has
 * loaded.
 */
class HelpImageStateListener implements SubsamplingScaleImageView.OnImageEventListener {

    final HelpActivity activity;

    HelpImageStateListener(HelpActivity activity) {
        this.activity = activity;
    }

    /**
     * The other callbacks are empty, so after any load error the loading layout stays as it was.
     */
    @Override
    public void onReady() {

    }

    @Override
    public void onPreviewLoadError(Exception e) {
    }

    @Override
    public void onImageLoaded() {
        // The visibility check means repeat load events leave an already hidden layout alone.
        if (activity.loadingLayout.getVisibility() == View.VISIBLE) {
            activity.loadingLayout.setVisibility(View.GONE);
        }
    }

    @Override
    public void onImageLoadError(Exception exception) {

    }

    @Override
    public void onTileLoadError(Exception e) {

    }
}
