/*
 * Dialog button handler that only dismisses the dialog; onClick never uses the stored settings
 * fragment.
 */
package com.example.testandroid.androidapp;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {

    final FragmentSet settings;

    DismissDialogListener(FragmentSet settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialog, int i) {
        dialog.dismiss();
    }
}
