/*
 * Dismisses RoutePopup's popup window, if it is showing, on any touch of the view this listener is
 * attached to.
 */
package com.example.testandroid.androidapp.route;

import android.view.MotionEvent;
import android.view.View;

class PopupTouchListener implements View.OnTouchListener {

    final RoutePopup popup;

    PopupTouchListener( RoutePopup popup ) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch( View view, MotionEvent event ) {

        if(popup.popupWindow != null && popup.popupWindow.isShowing()) {
            popup.popupWindow.dismiss();
        }

        // Returning false leaves the touch unconsumed, so the view still handles it.
        return false;
    }
}
