/*
 * Makes the route's right-arrow icon follow a chart's visibility: the icon is shown when the chart
 * becomes visible and set to GONE, so it takes no layout space, when the chart hides.
 */
package com.example.testandroid.androidapp;

import android.view.View;

import com.example.testandroid.androidapp.isolineOrAreaView.OnVisibilityListener;

class ChartVisibilityListener implements OnVisibilityListener {
    final RouteMessageHandler handler;
    ChartVisibilityListener(RouteMessageHandler h) { this.handler = h; }

    @Override
    public void onVisibilityChanged(boolean visible) {
        if (visible)
            handler.route.rightArrowIcon.setVisibility(View.VISIBLE);
        else
            handler.route.rightArrowIcon.setVisibility(View.GONE);
    }
}
