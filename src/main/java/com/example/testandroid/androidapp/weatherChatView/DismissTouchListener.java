/*
 * Dismisses the popup's window on any touch it intercepts, reading DayForecastPopup's
 * package-private popupWindow field.
 */
package com.example.testandroid.androidapp.weatherChatView;

import android.view.MotionEvent;
import android.view.View;

class DismissTouchListener implements View.OnTouchListener {

    final DayForecastPopup popup;

    DismissTouchListener(DayForecastPopup popup) {
        this.popup = popup;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (popup.popupWindow != null && popup.popupWindow.isShowing()) {
            popup.popupWindow.dismiss();
            // Returning false leaves the event unconsumed, so normal touch dispatch continues.
            return false;
        }
        return false;
    }
}
