/*
 * Copies a tapped history flight number into the flight number field.
 */
package com.example.testandroid.androidapp;

import android.view.View;
import android.widget.AdapterView;

class RouteHistoryItemClickListener implements AdapterView.OnItemClickListener {

    final RouteSerchActivity activity;

    RouteHistoryItemClickListener(RouteSerchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Row positions match flightNums indexes because the adapter shows the first five entries
        // of that list in order.
        activity.flightNumEdit.setText(activity.flightNums.get(position));
    }
}
