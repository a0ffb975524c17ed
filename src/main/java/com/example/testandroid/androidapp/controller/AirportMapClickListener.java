/*
 * Handles a tap on the airport map area inside the detail popup. It closes the popup, shows a
 * loading toast and posts an EventAirportMessage on the default EventBus for its subscribers.
 */
package com.example.testandroid.androidapp.controller;

import android.view.View;

import com.example.testandroid.androidapp.data.EventAirportMessage;
import com.example.testandroid.androidapp.utils.ToastUtils;

class AirportMapClickListener implements View.OnClickListener {
    final AirportMessageHandler parent;

    AirportMapClickListener(AirportMessageHandler parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View v) {
        // AirportMessageHandler attaches this listener right after it creates popupWindow, so the
        // popup is set when a tap arrives.
        parent.drawer.popupWindow.dismiss();
        ToastUtils.showToast(parent.drawer.context, "\u6b63\u5728\u52a0\u8f7d\u5256\u9762\u56fe\uff0c\u8bf7\u7a0d\u540e");
        org.greenrobot.eventbus.EventBus.getDefault().post(new EventAirportMessage());
    }
}
