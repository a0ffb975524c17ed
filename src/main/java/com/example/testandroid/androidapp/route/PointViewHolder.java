/*
 * Caches the name and latitude/longitude text views of one list row, so recycled rows skip the
 * view lookups.
 */
package com.example.testandroid.androidapp.route;

import android.widget.TextView;

class PointViewHolder {
    PointViewHolder(AddSearchPointEdit activity) {
        this.activity = activity;
    }

    TextView nameView;
    TextView latlngView;
    private final AddSearchPointEdit activity;
}
