package com.example.testandroid.androidapp;

import com.example.testandroid.androidapp.utils.DateUtils;

class DelayedRouteRefresh implements Runnable {
    final FragmentRoute route;
    DelayedRouteRefresh(FragmentRoute f) { this.route = f; }

    @Override
    public void run() {
        route.playController.refreshTimeline(32, DateUtils.getCurrentTimeKey(), route.dataTime, route.playing);
        route.firstShowFlag = false;
    }
}
