/*
 * Asks for confirmation when the city history's clear control is clicked. The confirm button hands
 * off to ClearCityConfirmListener, which does the clearing, and the cancel button only closes the
 * dialog.
 */
package com.example.testandroid.androidapp.routesearch;

import android.view.View;

import com.example.testandroid.androidapp.view.DialogBuilder;

class ClearCityClickListener implements View.OnClickListener {
    final MultiPointFragment fragment;

    ClearCityClickListener(MultiPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        DialogBuilder dialogBuilder=new DialogBuilder(fragment.getActivity());
        dialogBuilder.setTitle("提示");
        // Both button listeners get this instance and reach the fragment through it.
        dialogBuilder.setPositiveButton("确定",new ClearCityConfirmListener(this));
        dialogBuilder.setNegativeButton("取消",new ClearCityCancelListener(this));
        dialogBuilder.create().show();
    }
}
