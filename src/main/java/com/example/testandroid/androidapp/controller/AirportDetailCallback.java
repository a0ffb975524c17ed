/*
 * Turns the airport detail response into a message for the drawer's handler. A parsed result goes
 * out as code 1 carrying the data, and a load failure or an unparsable response sends code 3.
 */
package com.example.testandroid.androidapp.controller;

import android.os.Message;

import com.example.testandroid.androidapp.data.AirportMessageDetailData;

class AirportDetailCallback implements com.example.testandroid.androidapp.parser.StringResultListener {
    final DangerousAirportDrawer drawer;

    AirportDetailCallback(DangerousAirportDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public void onFailure(Exception e) {
        drawer.handler.sendEmptyMessage(3);
    }

    @Override
    public void onStringLoaded(String result) {
        AirportMessageDetailData data = com.example.testandroid.androidapp.parser.JsonParser2.parseAirportMessageDetail(result);
        if (data != null) {
            // Message.obtain reuses a pooled message. For code 1, the handler casts obj back to
            // AirportMessageDetailData.
            Message msg = Message.obtain();
            msg.what = 1;
            msg.obj = data;
            drawer.handler.sendMessage(msg);
        } else {
            drawer.handler.sendEmptyMessage(3);
        }
    }
}
