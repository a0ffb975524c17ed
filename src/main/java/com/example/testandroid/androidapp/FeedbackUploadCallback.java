/*
 * Parses an upload response string into UploadImageData and posts it to the activity's handler as
 * message 1002, tagged with this callback's index; a failure posts an empty 1002.
 */
package com.example.testandroid.androidapp;

import android.os.Message;

import com.example.testandroid.androidapp.data.UploadImageData;
import com.example.testandroid.androidapp.parser.JsonParser2;
import com.example.testandroid.androidapp.parser.StringResultListener;

class FeedbackUploadCallback implements StringResultListener {
    final FeedbackActivity activity;
    final int index;

    FeedbackUploadCallback(FeedbackActivity activity, int index) {
        this.activity = activity;
        this.index = index;
    }

    @Override
    public void onStringLoaded(String string) {
        UploadImageData uploadImageData = JsonParser2.parseUploadImage(string);
        Message msg = Message.obtain();
        msg.obj = uploadImageData;
        // arg1 carries the index so the handler can match this result to its request.
        msg.arg1 = index;
        msg.what = 1002;
        activity.handler.sendMessage(msg);
    }

    @Override
    public void onFailure(Exception e) {
        // Same code as success, but obj stays null and arg1 is 0.
        activity.handler.sendEmptyMessage(1002);
    }
}
