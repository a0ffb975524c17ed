/*
 * Adapts an OkHttpUtils string callback for form posts to StringResultListener. Failures go to
 * onFailure and response bodies to onStringLoaded, without the request id. A null listener is
 * checked before each call.
 */
package com.example.testandroid.androidapp.parser;

import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

/**
 * 表单请求的回调包装类，将结果转交给StringResultListener
 */
final class FormStringCallback extends StringCallback {

    /**
     * May be null; each delivery checks it first.
     */
    final StringResultListener listener;

    FormStringCallback(StringResultListener resultListener) {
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
