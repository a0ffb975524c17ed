/*
 * Writes the date chosen in the picker into the route search date field.
 */
package com.example.testandroid.androidapp;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

class RouteDateSetListener implements DatePickerDialog.OnDateSetListener {

    final RouteDatePickerClickListener pickerOwner;

    RouteDateSetListener(RouteDatePickerClickListener clickListener) {
        pickerOwner = clickListener;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int dayOfMonth) {
        // The picker's month is zero-based, so 1 is added: month 0 appears as 1 before "月".
        pickerOwner.activity.dateEdit.setText(year + "年" + (month + 1) + "月" + dayOfMonth + "日");
    }
}
