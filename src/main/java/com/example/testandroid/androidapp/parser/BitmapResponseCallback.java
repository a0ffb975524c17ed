/*
 * Adapts an OkHttpUtils bitmap callback to BitmapResultListener. Request errors go to onFailure
 * and decoded bitmaps to onBitmapLoaded, while the request id is not passed on. With a null
 * listener, both outcomes are dropped.
 */
package com.example.testandroid.androidapp.parser;

import android.graphics.Bitmap;

import com.zhy.http.okhttp.callback.BitmapCallback;

import okhttp3.Call;

/**
 * 专用于获取网络图片的包装类,对callback的处理
 */
final class BitmapResponseCallback extends BitmapCallback {

    /**
     * May be null; every delivery checks it first.
     */
    final BitmapResultListener listener;

    BitmapResponseCallback(BitmapResultListener resultListener) {
        listener = resultListener;
    }

    @Override
    public void onError(Call call, Exception e, int id) {
        if (listener != null) {
            listener.onFailure(e);
        }
    }

    public void deliverBitmap(Bitmap value, int taskName) {
        if (listener != null) {
            listener.onBitmapLoaded(value);
        }
    }

    @Override
    public void onResponse(Bitmap o, int taskName) {
        deliverBitmap(o, taskName);
    }
}
