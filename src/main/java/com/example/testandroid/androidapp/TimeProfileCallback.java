/*
 * Parses a time-profile reply into the fragment's profileData. On success it sends message 21 to
 * playHandler with airportClickMarker as obj; a null parse or a request failure sends 24.
 */
package com.example.testandroid.androidapp;

import android.os.Message;
import android.util.Log;

import com.example.testandroid.androidapp.parser.StringResultListener;

class TimeProfileCallback implements StringResultListener {


    final FragmentRoute route;

    TimeProfileCallback(FragmentRoute route) {
        this.route = route;
    }

    @Override
    public void onStringLoaded(String result) {
        // profileData is overwritten even when parsing returns null, so an unparseable reply also
        // clears any earlier profile.
        route.profileData = com.example.testandroid.androidapp.parser.JsonParser2.parseProfileForTime(result);
        if (route.profileData != null) {
            Message message = Message.obtain();
            message.what = 21;
            // The marker is read from the fragment when the reply arrives, so it is whichever
            // airport marker was clicked most recently by then.
            message.obj = route.airportClickMarker;
            route.playHandler.sendMessage(message);
        } else {
            route.playHandler.sendEmptyMessage(24);
        }
    }

    @Override
    public void onFailure(Exception exception) {
        route.playHandler.sendEmptyMessage(24);
        Log.i("FragmentCity:::", "时间剖面图获取解析数据失败!!!");
    }
}
