/*
 * Parses a version-info response into an UpdateInfo and posts it to the activity's handler as
 * message 7, where ControlMessageCallback decides whether to show the update dialog. A null parse
 * result or a load failure posts nothing.
 */
package com.example.testandroid.androidapp;

import android.os.Message;

import com.example.testandroid.androidapp.data.UpdateInfo;
import com.example.testandroid.androidapp.parser.JsonParser2;
import com.example.testandroid.androidapp.parser.StringResultListener;

class UpdateInfoCallback implements StringResultListener {
    final FragmentControlActivity activity;

    UpdateInfoCallback(FragmentControlActivity activity){
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {

    }

    @Override
    public void onStringLoaded(String result) {
        UpdateInfo updateInfo = JsonParser2.parseUpdateInfo(result);
        if (updateInfo != null) {
            Message msg = Message.obtain();
            msg.what = 7;
            msg.obj = updateInfo;
            this.activity.handler.sendMessage(msg);
        }
    }
}
