/*
 * Callback that passes a single boolean to the implementer of onVisibilityChanged.
 */
package com.example.testandroid.androidapp.isolineOrAreaView;

/** 剖面图是否超出屏幕（是否显示右侧箭头） */
public interface OnVisibilityListener {
    void onVisibilityChanged(boolean visible);
}
