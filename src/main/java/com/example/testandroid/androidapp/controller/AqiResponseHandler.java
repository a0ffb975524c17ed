/*
 * Parses the text reply of an AQI request into a list of AQIOtherData and posts it to the
 * overlay's messageHandler as message 0. A failed request or a null parse result posts the empty
 * message 1 instead.
 */
package com.example.testandroid.androidapp.controller;

import android.os.Message;

import com.example.testandroid.androidapp.data.AQIOtherData;
import com.example.testandroid.androidapp.parser.JsonParser2;
import com.example.testandroid.androidapp.parser.StringResultListener;

import java.util.List;

/**
 *
 * AQI数据请求的回调，解析结果并通知覆盖物
 */
class AqiResponseHandler implements StringResultListener {

    final AqiMarkerOverlay overlay;

    AqiResponseHandler(AqiMarkerOverlay overlay) {
        this.overlay = overlay;
    }

    @Override
    public void onFailure(Exception e) {

        overlay.messageHandler.sendEmptyMessage(1);
    }

    @Override
    public void onStringLoaded(String result) {

        List<AQIOtherData> datas = JsonParser2.parseAqiOther(result);
        if (datas != null) {
            // Message.obtain takes a Message from the shared pool instead of allocating one.
            Message message = Message.obtain();
            message.obj = datas;
            message.what = 0;
            overlay.messageHandler.sendMessage(message);
        } else {
            overlay.messageHandler.sendEmptyMessage(1);
        }
    }
}
