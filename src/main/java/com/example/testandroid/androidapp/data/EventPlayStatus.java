/*
 * Carries a play flag, set in the constructor and read back through getPlayStatus.
 */
package com.example.testandroid.androidapp.data;

/**
 * 播放状态
 */

public class EventPlayStatus {
    private boolean isPlay;

    public EventPlayStatus(boolean isPlay) {
        this.isPlay = isPlay;
    }

    public boolean getPlayStatus() {
        return isPlay;
    }
}
