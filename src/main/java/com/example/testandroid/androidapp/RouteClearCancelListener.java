/*
 * Dismisses the clear-route-history confirmation dialog without changing any data.
 */
package com.example.testandroid.androidapp;

import android.content.DialogInterface;

class RouteClearCancelListener implements DialogInterface.OnClickListener {

    /**
     * Kept for symmetry with the confirm listener; onClick does not use it.
     */
    final RouteClearDialogClickListener dialogOwner;

    RouteClearCancelListener(RouteClearDialogClickListener routeClearDialogClickListener) {
        dialogOwner = routeClearDialogClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}
