/*
 * Parses one isoline response and reports it to the layer's handler as what 0 with the
 * IsoLineInfo, or as what 1 on failure; only usable results are cached.
 */
package com.example.testandroid.androidapp.controller;

import android.os.Message;

import com.example.testandroid.androidapp.data.IsoLineInfo;
import com.example.testandroid.androidapp.parser.JsonParser2;
import com.example.testandroid.androidapp.parser.StringResultListener;

import org.afinal.simplecache.ACache;

/**
 *
 * 等值线数据请求的回调，成功时缓存结果并通知图层
 */
class IsolineResponseHandler implements StringResultListener {
    final IsolineLayer layer;
    /**
     * Cache key for the raw response string.
     */
    final String request;

    IsolineResponseHandler(IsolineLayer layer, String request) {
        this.layer = layer;
        this.request = request;
    }

    @Override
    public void onFailure(Exception e) {
        layer.handler.sendEmptyMessage(1);
    }

    @Override
    public void onStringLoaded(String result) {
        IsoLineInfo lineInfo = JsonParser2.parseIsoLine(result);
        Message message = Message.obtain();
        // A null result or null data counts as failure, just like onFailure.
        if ((lineInfo == null || lineInfo.data == null)) {
            message.what = 1;
        } else {
            message.what = 0;
            // Caches the raw string, not the parsed object, for 3600 seconds.
            ACache.get(layer.context).put(request, result, 3600);
            message.obj = lineInfo;
        }
        layer.handler.sendMessage(message);
    }
}
