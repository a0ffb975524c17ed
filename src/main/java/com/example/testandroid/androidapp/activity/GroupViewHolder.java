/*
 * Holds a group row's title text and expand arrow so FaxmapExpandableAdapter can update a reused
 * group view without looking them up again.
 */
package com.example.testandroid.androidapp.activity;

import android.widget.ImageView;
import android.widget.TextView;

class GroupViewHolder {
    final FaxmapActivity activity;
    GroupViewHolder(FaxmapActivity activity) {
        this.activity = activity;
    }

    TextView titleView;
    ImageView arrowView;
}
