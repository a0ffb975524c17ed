package com.example.testandroid.androidapp;

import android.os.Message;

import com.example.testandroid.androidapp.data.ApkUpdateData;
import com.example.testandroid.androidapp.parser.JsonParser2;
import com.example.testandroid.androidapp.parser.StringResultListener;

class ApkUpdateCallback implements StringResultListener {
    final FragmentControlActivity activity;

    ApkUpdateCallback(FragmentControlActivity paramFragmentControlActivity) {
        activity = paramFragmentControlActivity;
    }

    @Override
    public void onFailure(Exception paramException) {
    }

    @Override
    public void onStringLoaded(String paramString) {
        if (this.activity.initialized) {
            ApkUpdateData localApkUpdateData = JsonParser2.parseApkUpdate(paramString);
            Message localMessage = Message.obtain();
            localMessage.what = 3;
            localMessage.obj = localApkUpdateData;
            this.activity.handler.sendMessage(localMessage);
            this.activity.initialized = false;
        }
    }
}
