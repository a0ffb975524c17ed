/*
 * Forwards a positive-button click to the builder's positiveListener. It passes the dialog and -1,
 * the value of DialogInterface.BUTTON_POSITIVE.
 */
package com.example.testandroid.androidapp.view;

import android.view.View;

class PositiveClickListener implements View.OnClickListener {
    final DialogBuilder builder;
    final NormalDialog dialog;

    PositiveClickListener(DialogBuilder dialogBuilder, NormalDialog normalDialog) {
        builder = dialogBuilder;
        dialog = normalDialog;
    }

    public void onClick(View view) {
        builder.positiveListener.onClick(dialog, -1);
    }
}
