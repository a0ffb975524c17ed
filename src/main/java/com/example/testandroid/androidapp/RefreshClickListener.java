/*
 * Handles the refresh button by reloading the forecast at most once per REFRESH_INTERVAL_MS, while
 * spinning the button on every click.
 */
package com.example.testandroid.androidapp;

import android.view.View;

import com.example.testandroid.androidapp.utils.AnimationHelper;

class RefreshClickListener implements View.OnClickListener {
    final ForecastFragment owner;

    RefreshClickListener(ForecastFragment fragment) {
        owner = fragment;
    }


    @Override
    public void onClick(View v) {
        // A null station skips the reload. lastRefreshTime moves only when a refresh actually
        // runs.
        if (owner.station != null
                && (System.currentTimeMillis() - owner.lastRefreshTime) >= ForecastFragment.REFRESH_INTERVAL_MS) {
            owner.refreshForecast();
            owner.lastRefreshTime = System.currentTimeMillis();
        }
        AnimationHelper.rotateImage(owner.refreshButton, 0.0F, 360.0F);
    }
}
