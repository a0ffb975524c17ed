/*
 * Opens the city selection screen for a result, using the request code given at construction.
 */
package com.example.testandroid.androidapp;

import android.content.Intent;
import android.view.View;

class RouteSelectCityClickListener implements View.OnClickListener {

    final RouteSerchActivity activity;
    /**
     * One class serves more than one button; each instance's code tells the returned selections
     * apart.
     */
    final int requestCode;

    RouteSelectCityClickListener(RouteSerchActivity activity, int requestCode) {
        this.activity = activity;
        this.requestCode = requestCode;
    }

    @Override
    public void onClick(View v) {
        Intent startCity = new Intent(activity.context, SelectCityActivity.class);
        activity.startActivityForResult(startCity, requestCode);
    }
}
