/*
 * Callback for image requests: one method for the bitmap, one for the exception.
 */
package com.example.testandroid.androidapp.parser;

import android.graphics.Bitmap;

/**
 * 图片下载网络请求回调
 */
public interface BitmapResultListener {

    void onBitmapLoaded(Bitmap result);

    void onFailure(Exception exception);
}
