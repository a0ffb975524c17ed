/*
 * Handles the point-list response by parsing the JSON into SearchPointInfo and storing its data
 * list on the activity. It then posts message 3 so SearchHandler refreshes the list. A null parse
 * result posts message 1 instead, which shows the failure toast.
 */
package com.example.testandroid.androidapp.route;

import android.os.Message;

import com.example.testandroid.androidapp.data.SearchPointInfo;
import com.example.testandroid.androidapp.parser.JsonParser2;
import com.example.testandroid.androidapp.parser.StringResultListener;

class PointListCallback implements StringResultListener {
    PointListCallback(AddSearchPointEdit activity) {
        this.activity = activity;
    }

    @Override
    public void onStringLoaded(String response) {
        SearchPointInfo result = JsonParser2.parseSearchPoint(response);
        if (result != null) {
            Message msg = Message.obtain();
            msg.what = 3;
            // The list is assigned before the message is sent, so the handler already sees it when
            // it runs.
            activity.pointDataList = result.getData();
            activity.handler.sendMessage(msg);
        } else {
            activity.handler.sendEmptyMessage(1);
        }
    }

    @Override
    public void onFailure(Exception e) {

    }

    private final AddSearchPointEdit activity;
}
