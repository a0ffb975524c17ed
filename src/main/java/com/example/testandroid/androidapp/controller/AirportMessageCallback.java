/*
 * Parses the airport message list response and hands it to the drawer's handler as code 2. A null
 * parse result sends nothing.
 */
package com.example.testandroid.androidapp.controller;

import android.os.Message;

import com.example.testandroid.androidapp.data.AirportMessageData;

class AirportMessageCallback implements com.example.testandroid.androidapp.parser.StringResultListener {
    final DangerousAirportDrawer drawer;

    AirportMessageCallback(DangerousAirportDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onFailure(Exception e) {
    }

    @Override
    public void onStringLoaded(String result) {
        AirportMessageData data = com.example.testandroid.androidapp.parser.JsonParser2.parseAirportMessage(result);
        if (data != null) {
            Message msg = Message.obtain();
            // Code 2 keeps this list apart from detail messages (code 1) and failure messages
            // (code 3) on the same handler.
            msg.what = 2;
            msg.obj = data;
            drawer.handler.sendMessage(msg);
        }
    }
}
