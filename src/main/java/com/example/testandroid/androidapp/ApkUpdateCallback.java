/*
 * Turns a loaded update-check response into an ApkUpdateData and posts it to the activity's
 * handler as message 3, but only while the activity's initialized flag is set; load failures are
 * ignored.
 */
package com.example.testandroid.androidapp;

import android.os.Message;

import com.example.testandroid.androidapp.data.ApkUpdateData;
import com.example.testandroid.androidapp.parser.JsonParser2;
import com.example.testandroid.androidapp.parser.StringResultListener;

class ApkUpdateCallback implements StringResultListener {
    final FragmentControlActivity activity;

    ApkUpdateCallback(FragmentControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
    }

    @Override
    public void onStringLoaded(String result) {
        if (this.activity.initialized) {
            ApkUpdateData data = JsonParser2.parseApkUpdate(result);
            Message msg = Message.obtain();
            msg.what = 3;
            msg.obj = data;
            this.activity.handler.sendMessage(msg);
            // Clearing the flag after posting makes any later response a no-op until the flag is
            // set again.
            this.activity.initialized = false;
        }
    }
}
