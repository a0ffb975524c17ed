/*
 * PlayStartListener implements this interface and acts only when isLoaded is true.
 */
package com.example.testandroid.androidapp.controller;

/**
 * 数据加载完成后回调
 */
interface StateListener {
    void onStateChanged(boolean isLoaded);
}
