/*
 * Runs when the space chart finishes: dismisses the route's space-profile popup and hides the
 * cross-section scroll area, or does nothing if the popup is null.
 */
package com.example.testandroid.androidapp;

import android.view.View;

import com.example.testandroid.androidapp.view.SpaceH8FinishCallback;

class SpaceChartCloseListener implements SpaceH8FinishCallback {
    final RouteMessageHandler handler;
    SpaceChartCloseListener(RouteMessageHandler h) { this.handler = h; }

    @Override
    public void onFinish() {
        if (handler.route.spaceProfilePopup != null) {
            handler.route.spaceProfilePopup.dismiss();
            // The popup reference is left as it is after dismissal.
            handler.route.crossSectionScroll.setVisibility(View.GONE);
        }
    }
}
