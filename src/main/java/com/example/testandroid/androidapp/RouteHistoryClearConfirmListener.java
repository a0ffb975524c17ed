package com.example.testandroid.androidapp;

import android.content.DialogInterface;
import android.view.View;

import org.a.a.a_2;

class RouteHistoryClearConfirmListener implements DialogInterface.OnClickListener {

    final RouteHistoryClearClickListener dialogOwner;

    RouteHistoryClearConfirmListener(RouteHistoryClearClickListener clickListener) {
        dialogOwner = clickListener;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
        if (dialogOwner.activity.flightNums.size() > 0) {
            dialogOwner.activity.flightNums.clear();
            dialogOwner.activity.flight.setFlightNum(dialogOwner.activity.flightNums);
            a_2.a(dialogOwner.activity).a("flight", dialogOwner.activity.flight);
            dialogOwner.activity.historyList.setVisibility(View.GONE);
            dialogOwner.activity.clearHistoryView.setVisibility(View.GONE);
        }
    }
}
