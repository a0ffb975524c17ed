/*
 * Parses a login response and reports the result to the activity's handler. A failed parse or a
 * nonzero status code sends empty message 6. Otherwise it sends message 5 carrying the UserInfo,
 * whose key ControlMessageCallback saves.
 */
package com.example.testandroid.androidapp;

import android.os.Message;

import com.example.testandroid.androidapp.data.UserInfo;
import com.example.testandroid.androidapp.parser.JsonParser2;
import com.example.testandroid.androidapp.parser.StringResultListener;

class UserLoginCallback implements StringResultListener {
    final FragmentControlActivity activity;

    UserLoginCallback(FragmentControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
    }

    @Override
    public void onStringLoaded(String result) {
        UserInfo userInfo = JsonParser2.parseUserInfo(result);
        // Only status 0 counts as success, so case 5 always receives a non-null UserInfo.
        if ((userInfo == null) || (userInfo.getStatus_code() != 0)) {
            this.activity.handler.sendEmptyMessage(6);
            return;
        }
        Message msg = Message.obtain();
        msg.what = 5;
        msg.obj = userInfo;
        this.activity.handler.sendMessage(msg);
    }
}
