/*
 * Dismisses the clear-flight-number-history dialog without changing any data.
 */
package com.example.testandroid.androidapp;

import android.content.DialogInterface;

class RouteHistoryClearCancelListener implements DialogInterface.OnClickListener {

    /**
     * Held for symmetry with the confirm listener; onClick does not read it.
     */
    final RouteHistoryClearClickListener dialogOwner;

    RouteHistoryClearCancelListener(RouteHistoryClearClickListener routeHistoryClearClickListener) {
        dialogOwner = routeHistoryClearClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
