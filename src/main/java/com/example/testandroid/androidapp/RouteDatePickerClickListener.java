/*
 * Opens a date picker for the route search date. The picker is preset from the activity's
 * calendar.
 */
package com.example.testandroid.androidapp;

import android.app.DatePickerDialog;
import android.view.View;

import java.util.Calendar;

class RouteDatePickerClickListener implements View.OnClickListener {

    final RouteSerchActivity activity;

    RouteDatePickerClickListener(RouteSerchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // The chosen date goes to RouteDateSetListener, which writes it into dateEdit. The
        // activity's calendar is not changed here.
        new DatePickerDialog(
                activity,
                new RouteDateSetListener(this),
                activity.calendar.get(Calendar.YEAR),
                activity.calendar.get(Calendar.MONTH),
                activity.calendar.get(Calendar.DAY_OF_MONTH)
        ).show();
    }
}
