/*
 * Parses the version-check response into an UpdateInfo and hands it to the settings fragment's
 * handler as message 2, where VersionCheckHandler updates the update row; a null parse result
 * sends nothing, and load failures are ignored.
 */
package com.example.testandroid.androidapp;

import android.os.Message;

import com.example.testandroid.androidapp.data.UpdateInfo;
import com.example.testandroid.androidapp.parser.StringResultListener;

class VersionCheckCallback implements StringResultListener {

    final FragmentSet settings;

    VersionCheckCallback(FragmentSet settings) {
        this.settings = settings;
    }

    @Override
    public void onStringLoaded(String result) {
        UpdateInfo updateInfo = com.example.testandroid.androidapp.parser.JsonParser2.parseUpdateInfo(result);
        if (updateInfo != null) {
            Message message = Message.obtain();
            message.what = 2;
            message.obj = updateInfo;
            settings.handler.sendMessage(message);
        }
    }

    @Override
    public void onFailure(Exception exception) {
    }
}
