/*
 * Caches one route history row's name view, its route row with start and end city views, and the
 * owning route fragment, so RoutePointAdapter can reuse the row.
 */
package com.example.testandroid.androidapp.routesearch;

import android.widget.RelativeLayout;
import android.widget.TextView;

class RoutePointViewHolder {
    TextView nameView;
    RelativeLayout routeRow;
    TextView startCityView;
    TextView endCityView;
    final RoutePointFragment fragment;

    RoutePointViewHolder(RoutePointFragment fragment) {
        this.fragment = fragment;
    }
}
