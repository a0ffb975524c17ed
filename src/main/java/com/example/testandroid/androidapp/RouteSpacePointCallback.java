/*
 * Parses an H8 space-point reply and sends it to the fragment's playHandler as message 101, with
 * the parsed data as obj. A null parse and a request failure both send 104 instead, so each
 * callback posts exactly one message.
 */
package com.example.testandroid.androidapp;

import android.os.Message;

import com.example.testandroid.androidapp.data.H8SpacePointData;
import com.example.testandroid.androidapp.parser.StringResultListener;

class RouteSpacePointCallback implements StringResultListener {

    final FragmentRoute route;

    RouteSpacePointCallback(FragmentRoute route) {
        this.route = route;
    }

    @Override
    public void onStringLoaded(String result) {
        H8SpacePointData h8SpacePointData = com.example.testandroid.androidapp.parser.JsonParser2.parseH8SpacePoint(result);
        if (h8SpacePointData == null) {
            route.playHandler.sendEmptyMessage(104);
            return;
        }
        // Message.obtain takes a message from the shared pool. The message is handled on the
        // thread that owns playHandler, not on the thread that delivered the reply.
        Message message = Message.obtain();
        message.obj = h8SpacePointData;
        message.what = 101;
        route.playHandler.sendMessage(message);
    }

    @Override
    public void onFailure(Exception exception) {
        route.playHandler.sendEmptyMessage(104);
    }
}
