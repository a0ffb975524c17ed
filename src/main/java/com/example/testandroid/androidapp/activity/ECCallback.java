/*
 * Receives the outcome of a string load, parses it with JsonParser2.parseEc and posts the result
 * to the FaxmapActivity handler. Message what 0 carries the parsed ECData in obj. Message what 1
 * signals failure, and is sent both when loading fails and when parsing returns null, so the
 * handler sees a single failure code.
 */
package com.example.testandroid.androidapp.activity;

import android.os.Message;

import com.example.testandroid.androidapp.data.ECData;
import com.example.testandroid.androidapp.parser.JsonParser2;
import com.example.testandroid.androidapp.parser.StringResultListener;

class ECCallback implements StringResultListener {

    private final FaxmapActivity activity;

    ECCallback(FaxmapActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
        this.activity.handler.sendEmptyMessage(1);
    }

    @Override
    public void onStringLoaded(String s) {
        ECData data = JsonParser2.parseEc(s);
        if (data != null) {
            Message msg = Message.obtain();
            msg.obj = data;
            msg.what = 0;
            this.activity.handler.sendMessage(msg);
        } else {

            this.activity.handler.sendEmptyMessage(1);
        }
    }
}
