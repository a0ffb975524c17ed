/*
 * Holds one list row's name view, its route row with start and end city views, and the owning
 * multi-point fragment.
 */
package com.example.testandroid.androidapp.routesearch;

import android.widget.RelativeLayout;
import android.widget.TextView;

class CityPointViewHolder {
    TextView nameView;
    RelativeLayout routeRow;
    TextView startCityView;
    TextView endCityView;
    final MultiPointFragment fragment;

    CityPointViewHolder(MultiPointFragment fragment) {
        this.fragment = fragment;
    }
}
