package com.example.testandroid.androidapp;

import android.os.Message;

import com.example.testandroid.androidapp.data.UserInfo;
import com.example.testandroid.androidapp.parser.JsonParser2;
import com.example.testandroid.androidapp.parser.StringResultListener;

class UserLoginCallback implements StringResultListener {
    final FragmentControlActivity activity;

    UserLoginCallback(FragmentControlActivity paramFragmentControlActivity) {
        activity = paramFragmentControlActivity;
    }

    @Override
    public void onFailure(Exception paramException) {
    }

    @Override
    public void onStringLoaded(String paramString) {
        UserInfo localUserInfo = JsonParser2.parseUserInfo(paramString);
        if ((localUserInfo == null) || (localUserInfo.getStatus_code() != 0)) {
            this.activity.handler.sendEmptyMessage(6);
            return;
        }
        Message localMessage = Message.obtain();
        localMessage.what = 5;
        localMessage.obj = localUserInfo;
        this.activity.handler.sendMessage(localMessage);
    }
}
