/*
 * Butter Knife debounced click listener that, on a click, calls the AQI activity's
 * startAqiDialogActivity and passes it the clicked view; the binding reference is kept alongside
 * the activity.
 */
package com.example.testandroid.androidapp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AqiDialogClickListener2 extends DebouncingOnClickListener {
    final AQIActivity_ViewBinding binding;
    final AQIActivity activity;
    AqiDialogClickListener2(AQIActivity_ViewBinding binding, AQIActivity activity){
        this.binding = binding;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.startAqiDialogActivity(view);
    }
}
