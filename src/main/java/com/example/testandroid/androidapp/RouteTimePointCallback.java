/*
 * Time-point counterpart of the space-point callback: parsed H8 time-point data goes to
 * playHandler as message 100 with the data as obj. Both a parse that returns null and a request
 * failure send 104, so the handler sees the same code for either problem.
 */
package com.example.testandroid.androidapp;

import android.os.Message;

import com.example.testandroid.androidapp.data.H8TimePointData;
import com.example.testandroid.androidapp.parser.StringResultListener;

class RouteTimePointCallback implements StringResultListener {

    final FragmentRoute route;

    RouteTimePointCallback(FragmentRoute route) {
        this.route = route;
    }

    @Override
    public void onStringLoaded(String result) {
        H8TimePointData h8TimePointData = com.example.testandroid.androidapp.parser.JsonParser2.parseH8TimePoint(result);
        // A null result from the parser is treated exactly like a network failure.
        if (h8TimePointData == null) {
            route.playHandler.sendEmptyMessage(104);
            return;
        }
        Message message = Message.obtain();
        message.obj = h8TimePointData;
        message.what = 100;
        route.playHandler.sendMessage(message);
    }

    @Override
    public void onFailure(Exception exception) {
        route.playHandler.sendEmptyMessage(104);
    }
}
