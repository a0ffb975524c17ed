/*
 * Caches the flight number TextView of one history row for reuse by RouteFlightNumAdapter.
 */
package com.example.testandroid.androidapp;

import android.widget.TextView;

class RouteFlightNumViewHolder {

    final RouteSerchActivity routeActivity;
    TextView flightNumView;

    RouteFlightNumViewHolder(RouteSerchActivity activity) {
        routeActivity = activity;
    }

}
