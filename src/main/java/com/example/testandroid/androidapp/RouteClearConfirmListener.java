/*
 * Carries out the confirmed clearing of the start/end city history. It empties both lists, stores
 * them back into the shared Flight object, persists that object in ACache under "flight", and
 * hides the history views.
 */
package com.example.testandroid.androidapp;

import android.content.DialogInterface;
import android.view.View;

import org.afinal.simplecache.ACache;

class RouteClearConfirmListener implements DialogInterface.OnClickListener {

    final RouteClearDialogClickListener dialogOwner;

    RouteClearConfirmListener(RouteClearDialogClickListener routeClearDialogClickListener) {
        dialogOwner = routeClearDialogClickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // Clearing and persisting happen only when both lists hold entries. The views below are
        // hidden in every case.
        if (dialogOwner.activity.startFlights.size() > 0 && dialogOwner.activity.endFlights.size() > 0) {
            dialogOwner.activity.startFlights.clear();
            dialogOwner.activity.endFlights.clear();
            // Flight holds its own references, so the cleared lists are reassigned before the
            // cached copy is rewritten.
            dialogOwner.activity.flight.setFlightStart(dialogOwner.activity.startFlights);
            dialogOwner.activity.flight.setFlightEnd(dialogOwner.activity.endFlights);
            ACache.get(dialogOwner.activity).put("flight", dialogOwner.activity.flight);
        }
        dialogOwner.activity.historyList.setVisibility(View.GONE);
        dialogOwner.activity.clearHistoryView.setVisibility(View.GONE);
    }
}
