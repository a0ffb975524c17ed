/*
 * Adapts an OkHttpUtils string callback to StringResultListener for keyed POST requests. Errors go
 * to onFailure and response bodies to onStringLoaded, without the request id. A null listener is
 * checked before each call.
 */
package com.example.testandroid.androidapp.parser;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 专用于获取网络请求的包装类,对callback的处理
 */
final class StringPostCallback extends StringCallback {

    /**
     * May be null; each delivery checks it first.
     */
    final StringResultListener listener;

    StringPostCallback(StringResultListener resultListener) {
        listener = resultListener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (listener != null) {
            listener.onFailure(e);
        }
    }

    public void deliverString(String value, int taskName) {
        if (listener != null) {
            listener.onStringLoaded(value);
        }
    }

    @Override
    public void onResponse(String o, int taskName) {
        deliverString(o, taskName);
    }
}
