package com.example.testandroid.androidapp;

import android.os.Message;

import com.example.testandroid.androidapp.data.UpdateInfo;
import com.example.testandroid.androidapp.parser.JsonParser2;
import com.example.testandroid.androidapp.parser.StringResultListener;

class UpdateInfoCallback implements StringResultListener {
    final FragmentControlActivity activity;

    UpdateInfoCallback(FragmentControlActivity paramFragmentControlActivity){
        activity = paramFragmentControlActivity;
    }

    @Override
    public void onFailure(Exception paramException) {

    }

    @Override
    public void onStringLoaded(String paramString) {
        UpdateInfo localUpdateInfo = JsonParser2.parseUpdateInfo(paramString);
        if (localUpdateInfo != null) {
            Message localMessage = Message.obtain();
            localMessage.what = 7;
            localMessage.obj = localUpdateInfo;
            this.activity.handler.sendMessage(localMessage);
        }
    }
}
