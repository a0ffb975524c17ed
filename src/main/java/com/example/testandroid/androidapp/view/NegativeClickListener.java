/*
 * Forwards a negative-button click to the builder's negativeListener. It passes the dialog and -2,
 * the value of DialogInterface.BUTTON_NEGATIVE.
 */
package com.example.testandroid.androidapp.view;

import android.view.View;

class NegativeClickListener implements View.OnClickListener {
    final DialogBuilder builder;
    final NormalDialog dialog;

    NegativeClickListener(DialogBuilder dialogBuilder, NormalDialog normalDialog) {
        builder = dialogBuilder;
        dialog = normalDialog;
    }

    public void onClick(View view) {
        builder.negativeListener.onClick(dialog, -2);
    }
}
