/*
 * Handles the space-profile reply to ProfileTouchListener's two-point request. Parsed data goes to
 * playHandler as message 22 with the data object as obj. A null parse or a request failure sends
 * 24. The callback reaches the fragment through the touch listener's route field.
 */
package com.example.testandroid.androidapp;

import android.os.Message;
import android.util.Log;

import com.example.testandroid.androidapp.data.ProfileForSpaceData;
import com.example.testandroid.androidapp.parser.StringResultListener;

class SpaceProfileCallback implements StringResultListener {

    final ProfileTouchListener touchListener;

    SpaceProfileCallback(ProfileTouchListener touchListener) {
        this.touchListener = touchListener;
    }

    @Override
    public void onStringLoaded(String result) {
        ProfileForSpaceData profileForSpaceData = com.example.testandroid.androidapp.parser.JsonParser2.parseProfileForSpace(result);
        if (profileForSpaceData != null) {
            // The parsed object travels only in message.obj; unlike the time-profile callbacks,
            // this one stores nothing on the fragment.
            Message message = Message.obtain();
            message.what = 22;
            message.obj = profileForSpaceData;
            touchListener.route.playHandler.sendMessage(message);
        } else {
            // A null parse and a network failure lead to the same message 24, so the handler
            // cannot tell them apart.
            touchListener.route.playHandler.sendEmptyMessage(24);
        }
    }

    @Override
    public void onFailure(Exception exception) {
        touchListener.route.playHandler.sendEmptyMessage(24);
        Log.i("FragmentCity:::", "时间剖面图获取解析数据失败!!!");
    }
}
