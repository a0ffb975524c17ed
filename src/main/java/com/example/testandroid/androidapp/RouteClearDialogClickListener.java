/*
 * Asks for confirmation before the start/end city history is cleared.
 */
package com.example.testandroid.androidapp;

import android.view.View;

import com.example.testandroid.androidapp.view.DialogBuilder;

class RouteClearDialogClickListener implements View.OnClickListener {

    final RouteSerchActivity activity;

    RouteClearDialogClickListener(RouteSerchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle("提示");
        // Both button listeners receive this object and reach the activity through its activity
        // field.
        builder.setPositiveButton("确定", new RouteClearConfirmListener(this));
        builder.setNegativeButton("取消", new RouteClearCancelListener(this));
        builder.create().show();
    }
}
