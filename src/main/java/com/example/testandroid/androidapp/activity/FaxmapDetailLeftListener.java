/*
 * Butter Knife debounced click listener that calls the detail activity's left() method. The base
 * class ignores a click that arrives while an earlier click is still being debounced.
 */
package com.example.testandroid.androidapp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class FaxmapDetailLeftListener extends DebouncingOnClickListener {
    final FaxmapDetailActivity activity;
    final FaxmapDetailActivity_ViewBinding binding;
    FaxmapDetailLeftListener(FaxmapDetailActivity_ViewBinding binding, FaxmapDetailActivity activity){
        this.binding = binding;
        this.activity = activity;
    }
    @Override
    public void doClick(View view) {
        activity.left();
    }
}
