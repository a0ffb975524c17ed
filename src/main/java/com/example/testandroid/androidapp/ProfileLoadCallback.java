/*
 * Turns a profile request's result into a message for the route's playHandler. A parsed
 * ProfileForSpaceData is sent as what 22 with the data in obj. A load failure and a parse that
 * returns null both send the empty message 24, so the handler sees one failure code for both.
 */
package com.example.testandroid.androidapp;

import android.os.Message;
import android.util.Log;

import com.example.testandroid.androidapp.data.ProfileForSpaceData;
import com.example.testandroid.androidapp.parser.JsonParser2;
import com.example.testandroid.androidapp.parser.StringResultListener;

class ProfileLoadCallback implements StringResultListener {
    final FragmentRoute route;
    ProfileLoadCallback(FragmentRoute f) { this.route = f; }

    @Override
    public void onFailure(Exception e) {
        route.playHandler.sendEmptyMessage(24);
        Log.i("FragmentCity:::", "时间剖面图获取解析数据失败!!!");
    }

    @Override
    public void onStringLoaded(String result) {
        ProfileForSpaceData data = JsonParser2.parseProfileForSpace(result);
        if (data != null) {
            // Message.obtain takes a message from Android's pool instead of creating a new one.
            Message msg = Message.obtain();
            msg.what = 22;
            msg.obj = data;
            route.playHandler.sendMessage(msg);
        } else {
            route.playHandler.sendEmptyMessage(24);
        }
    }
}
