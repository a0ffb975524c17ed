/*
 * Cancel button of the city clear-history dialog; it only dismisses the dialog, so the saved
 * history and its views stay as they were.
 */
package com.example.testandroid.androidapp.routesearch;

import android.content.DialogInterface;

class ClearCityCancelListener implements DialogInterface.OnClickListener {
    final ClearCityClickListener clearCityClickListener;

    ClearCityCancelListener(ClearCityClickListener clearCityClickListener) {
        this.clearCityClickListener = clearCityClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
