/*
 * Saves the current time key as update_time and dismisses the dialog. ControlMessageCallback reads
 * that value and keeps the update prompt hidden until two days after it.
 */
package com.example.testandroid.androidapp;

import android.content.DialogInterface;

import com.example.testandroid.androidapp.utils.DateUtils;
import com.example.testandroid.androidapp.utils.PreferenceUtils;

class UpdateTimeDialogClickListener implements DialogInterface.OnClickListener {
    final FragmentControlActivity activity;

    UpdateTimeDialogClickListener(FragmentControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        PreferenceUtils.putString2(activity, "update_time", DateUtils.getCurrentTimeKey());
        dialog.dismiss();
    }
}
