/*
 * Handles the select city screen's back control exactly like the system back action.
 */
package com.example.testandroid.androidapp;

import android.view.View;

class SelectCityBackClickListener implements View.OnClickListener {

    final SelectCityActivity activity;

    SelectCityBackClickListener(SelectCityActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.onBackPressed();
    }
}
