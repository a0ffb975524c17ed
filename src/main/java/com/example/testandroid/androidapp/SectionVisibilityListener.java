/*
 * Gives the same icon mapping from a toggle callback: the route's right-arrow icon is shown when
 * the section becomes visible and set to GONE otherwise.
 */
package com.example.testandroid.androidapp;

import android.view.View;

import com.example.testandroid.androidapp.isolineOrAreaView.OnToggleListener;

class SectionVisibilityListener implements OnToggleListener {
    final RouteMessageHandler handler;
    SectionVisibilityListener(RouteMessageHandler h) { this.handler = h; }

    @Override
    public void onStateChanged(boolean visible) {
        if (visible)
            handler.route.rightArrowIcon.setVisibility(View.VISIBLE);
        else
            handler.route.rightArrowIcon.setVisibility(View.GONE);
    }
}
