/*
 * Runs when the time chart reports it has finished: dismisses the route's time-profile popup,
 * hides the cross-section scroll area and clears the popup reference, or does nothing if no popup
 * is open.
 */
package com.example.testandroid.androidapp;

import android.view.View;

import com.example.testandroid.androidapp.view.TimeCHH8FinishCallback;

class ChartCloseListener implements TimeCHH8FinishCallback {
    final RouteMessageHandler handler;
    ChartCloseListener(RouteMessageHandler h) { this.handler = h; }

    @Override
    public void onFinish() {
        if (handler.route.timeProfilePopup != null) {
            handler.route.timeProfilePopup.dismiss();
            handler.route.crossSectionScroll.setVisibility(View.GONE);
            // Setting the reference to null makes a repeated onFinish do nothing.
            handler.route.timeProfilePopup = null;
        }
    }
}
