/*
 * Holds the child-row TextView that FaxmapExpandableAdapter stores in each reused child view's
 * tag.
 */
package com.example.testandroid.androidapp.activity;

import android.widget.TextView;

class ChildViewHolder {
    final FaxmapActivity activity;

    ChildViewHolder(FaxmapActivity activity) {
        this.activity = activity;
    }

    TextView textView;
}
