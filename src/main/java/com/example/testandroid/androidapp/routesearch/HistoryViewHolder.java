/*
 * Holds the views of one history row so RouteHistoryAdapter can reuse a recycled row through its
 * tag.
 */
package com.example.testandroid.androidapp.routesearch;

import android.widget.RelativeLayout;
import android.widget.TextView;

class HistoryViewHolder {
    final MultiPointLatlngFragment fragment;
    RelativeLayout rangeLayout;
    TextView startCityView;
    TextView endCityView;
    TextView titleView;

    HistoryViewHolder(MultiPointLatlngFragment fragment) {
        this.fragment = fragment;
    }
}
