/*
 * Handles a click on the guide dialog. It dismisses the dialog, records isShowGuide as true in
 * preferences, and then starts the activity's download.
 */
package com.example.testandroid.androidapp;

import android.content.DialogInterface;

import com.example.testandroid.androidapp.utils.PreferenceUtils;

class GuideDialogClickListener implements DialogInterface.OnClickListener {
    final FragmentControlActivity activity;

    GuideDialogClickListener(FragmentControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        PreferenceUtils.putBoolean2(activity, "isShowGuide", true);
        this.activity.startDownload();
    }
}
