/*
 * Cancel button of the route clear-history dialog; it only dismisses the dialog, so the saved
 * route history and its views stay as they were.
 */
package com.example.testandroid.androidapp.routesearch;

import android.content.DialogInterface;

class DialogCancelListener implements DialogInterface.OnClickListener {
    final ClearRouteClickListener clearRouteClickListener;

    DialogCancelListener(ClearRouteClickListener clearRouteClickListener) {
        this.clearRouteClickListener = clearRouteClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
