/*
 * Callback for string requests: one method for the result, one for failure.
 */
package com.example.testandroid.androidapp.parser;

/**
 * String结果回调接口
 */
public interface StringResultListener {

    void onStringLoaded(String result);

    void onFailure(Exception exception);
}
