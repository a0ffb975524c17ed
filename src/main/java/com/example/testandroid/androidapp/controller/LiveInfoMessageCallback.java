/*
 * Runs the drawer's handler messages in order. Message 0 follows the high-station load and starts
 * the ground request. Message 1 follows the ground load and shows the popup with the day and hour
 * of each result.
 */
package com.example.testandroid.androidapp.controller;

import android.os.Handler;
import android.os.Message;

import com.example.testandroid.androidapp.utils.ToastUtils;

class LiveInfoMessageCallback implements Handler.Callback {
    final LiveInfoDrawer drawer;

    LiveInfoMessageCallback(LiveInfoDrawer liveInfoDrawer) {
        this.drawer = liveInfoDrawer;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                this.drawer.requestGroundData();
                return false;
            case 1:
                // When both loads gave nothing, only a toast is shown and the popup is skipped.
                if (this.drawer.groundData == null && this.drawer.highData == null) {
                    ToastUtils.showToast(this.drawer.context, "没有相关实况信息");
                    return false;
                }
                this.drawer.showPopup();
                if (!(this.drawer.groundData == null || this.drawer.groundData.data == null)) {
                    this.drawer.groundEntries = this.drawer.groundData.data.entrySet();
                    String str = this.drawer.groundData.time;
                    // The time string must be at least 10 characters long: for the characters
                    // 0123456789, the day is "67" and the hour is "89".
                    this.drawer.timeDay = str.substring(6, 8);
                    this.drawer.timeHour = str.substring(8, 10);
                }
                // Missing high data ends here, after any ground fields have already been set.
                if (this.drawer.highData == null || this.drawer.highData.data == null) {
                    return false;
                }
                this.drawer.highEntries = this.drawer.highData.data.entrySet();
                String str2 = this.drawer.highData.time;
                this.drawer.dayLabel = str2.substring(6, 8);
                this.drawer.hourLabel = str2.substring(8, 10);
                // Returning false lets the handler's own handleMessage run after this callback as
                // well.
                return false;
            default:
                return false;
        }
    }
}
