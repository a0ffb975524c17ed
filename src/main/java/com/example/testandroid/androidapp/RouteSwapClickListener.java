/*
 * Swaps the start and end of the route search: the visible text, the codes and the stored names.
 */
package com.example.testandroid.androidapp;

import android.view.View;

class RouteSwapClickListener implements View.OnClickListener {

    final RouteSerchActivity activity;

    RouteSwapClickListener(RouteSerchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        String startTemp = activity.startCityEdit.getText().toString();
        activity.startCityEdit.setText(activity.endCityEdit.getText().toString());
        activity.endCityEdit.setText(startTemp);
        // All three pairs must swap together. Otherwise the next search would send a code that
        // does not match the shown city.
        String iataCodeTemp = activity.startCityCode;
        activity.startCityCode = activity.endCityCode;
        activity.endCityCode = iataCodeTemp;
        String nameTemp = activity.startCityName;
        activity.startCityName = activity.endCityName;
        activity.endCityName = nameTemp;
    }
}
