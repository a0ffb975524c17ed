/*
 * Asks for confirmation before the flight number history is cleared.
 */
package com.example.testandroid.androidapp;

import android.view.View;

import com.example.testandroid.androidapp.view.DialogBuilder;

class RouteHistoryClearClickListener implements View.OnClickListener {

    final RouteSerchActivity activity;

    RouteHistoryClearClickListener(RouteSerchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        DialogBuilder builder = new DialogBuilder(activity);
        builder.setTitle("提示");
        // The confirm and cancel listeners get this object and reach the activity through its
        // activity field.
        builder.setPositiveButton("确定", new RouteHistoryClearConfirmListener(this));
        builder.setNegativeButton("取消", new RouteHistoryClearCancelListener(this));
        builder.create().show();
    }
}
