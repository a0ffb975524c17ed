/*
 * Clears the flight number history once confirmed, and persists the emptied Flight object in
 * ACache under "flight".
 */
package com.example.testandroid.androidapp;

import android.content.DialogInterface;
import android.view.View;

import org.afinal.simplecache.ACache;

class RouteHistoryClearConfirmListener implements DialogInterface.OnClickListener {

    final RouteHistoryClearClickListener dialogOwner;

    RouteHistoryClearConfirmListener(RouteHistoryClearClickListener clickListener) {
        dialogOwner = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        // With an empty history nothing happens: no cache write, and the history views keep their
        // current visibility.
        if (dialogOwner.activity.flightNums.size() > 0) {
            dialogOwner.activity.flightNums.clear();
            // The emptied list is stored back into flight before caching, so the cached copy
            // matches.
            dialogOwner.activity.flight.setFlightNum(dialogOwner.activity.flightNums);
            ACache.get(dialogOwner.activity).put("flight", dialogOwner.activity.flight);
            dialogOwner.activity.historyList.setVisibility(View.GONE);
            dialogOwner.activity.clearHistoryView.setVisibility(View.GONE);
        }
    }
}
