/*
 * Click listener that opens the AQI dialog activity through AQIActivity.startAqiDialogActivity,
 * passing the tapped view. ButterKnife's DebouncingOnClickListener drops rapid repeat taps.
 */
package com.example.testandroid.androidapp.activity;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class AqiDialogTapListener extends DebouncingOnClickListener {
  final AQIActivity_ViewBinding viewBinding;
  final AQIActivity activity;

  AqiDialogTapListener(AQIActivity_ViewBinding viewBinding, AQIActivity activity) {
    this.viewBinding = viewBinding;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.startAqiDialogActivity(view);
  }
}
