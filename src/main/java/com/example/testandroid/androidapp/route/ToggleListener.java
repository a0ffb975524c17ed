package com.example.testandroid.androidapp.route;

/**
 * 展开状态切换的监听接口
 */
public interface ToggleListener{
    /**
     *
     * @param isOpen 是否已经展开显示
     */
    void onToggle(boolean isOpen);
}
