package com.example.testandroid.androidapp;

import android.content.DialogInterface;

import com.example.testandroid.androidapp.utils.DateUtils;
import com.example.testandroid.androidapp.utils.PreferenceUtils;

class UpdateTimeDialogClickListener implements DialogInterface.OnClickListener {
    final FragmentControlActivity activity;

    UpdateTimeDialogClickListener(FragmentControlActivity paramFragmentControlActivity) {
        activity = paramFragmentControlActivity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        PreferenceUtils.putString2(activity, "update_time", DateUtils.getCurrentTimeKey());
        paramDialogInterface.dismiss();
    }
}
