/*
 * Caches the single TextView of a fax list row so FaxListAdapter can reuse it from the row's tag.
 */
package com.example.testandroid.androidapp.activity;

import android.widget.TextView;

class FaxItemViewHolder {
    TextView textView;
}
