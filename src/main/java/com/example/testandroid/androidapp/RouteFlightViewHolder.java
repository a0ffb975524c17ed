/*
 * Caches the start and end city TextViews of one history row for RouteFlightAdapter.
 */
package com.example.testandroid.androidapp;

import android.widget.TextView;

class RouteFlightViewHolder {

    final RouteSerchActivity routeActivity;
    TextView cityStartView;
    TextView cityEndView;

    RouteFlightViewHolder(RouteSerchActivity activity) {
        routeActivity = activity;
    }

}
