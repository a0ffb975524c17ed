package com.example.testandroid.androidapp;

import android.content.DialogInterface;

import com.example.testandroid.androidapp.utils.PreferenceUtils;

class GuideDialogClickListener implements DialogInterface.OnClickListener {
    final FragmentControlActivity activity;

    GuideDialogClickListener(FragmentControlActivity paramFragmentControlActivity) {
        activity = paramFragmentControlActivity;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        paramDialogInterface.dismiss();
        PreferenceUtils.putBoolean2(activity, "isShowGuide", true);
        this.activity.startDownload();
    }
}
