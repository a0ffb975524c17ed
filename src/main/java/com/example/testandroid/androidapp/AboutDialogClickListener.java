/*
 * Dialog button listener that, whatever button index is pressed, passes the click to the owning
 * AboutActivity's dial method.
 */
package com.example.testandroid.androidapp;

import android.content.DialogInterface;

/**
 * AboutDialog 监听拨打电话
 */
class AboutDialogClickListener implements DialogInterface.OnClickListener {
    final AboutActivity mActivity;

    AboutDialogClickListener(AboutActivity activity){
        this.mActivity = activity;
    }


    @Override
    public void onClick(DialogInterface dialog, int which) {
        mActivity.dial();
    }
}
