/*
 * Asks for confirmation when the route history's clear control is clicked. The confirm button
 * hands off to ClearRouteConfirmListener, which does the clearing, and the cancel button only
 * closes the dialog.
 */
package com.example.testandroid.androidapp.routesearch;

import android.view.View;

import com.example.testandroid.androidapp.view.DialogBuilder;

class ClearRouteClickListener implements View.OnClickListener {
    final RoutePointFragment fragment;

    ClearRouteClickListener(RoutePointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DialogBuilder dialogBuilder=new DialogBuilder(fragment.getActivity());
        dialogBuilder.setTitle("提示");
        // Both button listeners get this instance and reach the route fragment through it.
        dialogBuilder.setPositiveButton("确定",new ClearRouteConfirmListener(this));
        dialogBuilder.setNegativeButton("取消",new DialogCancelListener(this));
        dialogBuilder.create().show();
    }
}
