/*
 * Time-profile callback created by InfoWindowClickListener. The parsed profile goes into the
 * fragment's profileData, and message 21 carries the marker captured when the request was made. A
 * null parse or a request failure sends 24 to playHandler.
 */
package com.example.testandroid.androidapp;

import android.os.Message;
import android.util.Log;

import com.amap.api.maps.model.Marker;
import com.example.testandroid.androidapp.parser.StringResultListener;

class TimeProfileDataCallback implements StringResultListener {

    final InfoWindowClickListener listener;
    /**
     * Captured per request, so each reply stays tied to the marker whose info window was tapped.
     */
    final Marker marker;

    TimeProfileDataCallback(InfoWindowClickListener listener, Marker marker) {
        this.listener = listener;
        this.marker = marker;
    }

    @Override
    public void onStringLoaded(String result) {
        // Assigned even when parsing returns null, which clears an earlier profile; a network
        // failure leaves profileData unchanged.
        listener.route.profileData = com.example.testandroid.androidapp.parser.JsonParser2.parseProfileForTime(result);
        if (listener.route.profileData != null) {
            Message message = Message.obtain();
            message.what = 21;
            // Sending the captured marker instead of a fragment field keeps the message correct
            // even if another marker is tapped before the reply arrives.
            message.obj = marker;
            listener.route.playHandler.sendMessage(message);
        } else {
            listener.route.playHandler.sendEmptyMessage(24);
        }
    }

    @Override
    public void onFailure(Exception exception) {
        listener.route.playHandler.sendEmptyMessage(24);
        Log.i("FragmentCity:::", "时间剖面图获取解析数据失败!!!");
    }
}
