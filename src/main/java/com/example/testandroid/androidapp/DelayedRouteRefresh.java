/*
 * Runnable that toggles layer 32 using the current time key, the route's current height and its
 * play state, then clears refreshOnShow so the refresh is not repeated on the next show.
 */
package com.example.testandroid.androidapp;

import com.example.testandroid.androidapp.utils.DateUtils;

class DelayedRouteRefresh implements Runnable {
    final FragmentRoute route;
    DelayedRouteRefresh(FragmentRoute f) { this.route = f; }

    @Override
    public void run() {
        route.layerController.toggleLayer(32, DateUtils.getCurrentTimeKey(), route.currentHeight, route.playing);
        route.refreshOnShow = false;
    }
}
