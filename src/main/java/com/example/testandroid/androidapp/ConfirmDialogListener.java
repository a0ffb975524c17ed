/*
 * Dialog button handler that closes the dialog first and then asks the settings fragment to start
 * its download.
 */
package com.example.testandroid.androidapp;

import android.content.DialogInterface;

class ConfirmDialogListener implements DialogInterface.OnClickListener {

    final FragmentSet settings;

    ConfirmDialogListener(FragmentSet settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        settings.startDownload();
    }
}
