/*
 * Receives the form-post reply for an isosurface request and parses it into InflateImageData. Only
 * a reply that parses is cached in ACache under the GET-style request URL for 3600 seconds and
 * posted as message 2. A null parse or a failed request posts message 1.
 */
package com.example.testandroid.androidapp.controller;

import android.os.Message;

import com.example.testandroid.androidapp.data.InflateImageData;
import com.example.testandroid.androidapp.parser.JsonParser2;
import com.example.testandroid.androidapp.parser.StringResultListener;

import org.afinal.simplecache.ACache;

/**
 *
 * 等值面数据请求的回调，成功时缓存结果并通知图层
 */
 class IsosurfaceResponseHandler implements StringResultListener {
    final IsolineLayer layer;
    final String request;

    IsosurfaceResponseHandler(IsolineLayer layer, String request) {
        this.layer = layer;
        this.request = request;
    }

    @Override
    public void onFailure(Exception e) {
        layer.handler.sendEmptyMessage(1);
    }

    @Override
    public void onStringLoaded(String result) {
        InflateImageData data = JsonParser2.parseInflateImage(result);
        Message message = Message.obtain();
        if (data == null) {
            message.what = 1;
        } else {
            message.what = 2;
            ACache.get(layer.context).put(request, result, 3600);
            message.obj = data;
        }
        layer.handler.sendMessage(message);
    }
}
