/*
 * Negative-button handler for the clear-history dialog. It only dismisses the dialog, so cached
 * history and the history views stay unchanged.
 */
package com.example.testandroid.androidapp.routesearch;

import android.content.DialogInterface;

class CancelClearListener implements DialogInterface.OnClickListener {
    final ClearHistoryClickListener clearListener;

    CancelClearListener(ClearHistoryClickListener listener) {
        this.clearListener = listener;
    }

    @Override
    public void onClick(DialogInterface dialogInterface,int n){
        dialogInterface.dismiss();
    }
}
