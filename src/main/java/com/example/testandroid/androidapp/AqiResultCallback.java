/*
 * Parses an air-quality response for a FragmentCity and reports the outcome to its uiHandler.
 * Success sends message 12 carrying the AQIData; a failed load or a null parse result sends empty
 * message 13.
 */
package com.example.testandroid.androidapp;

import android.os.Message;

import com.example.testandroid.androidapp.data.AQIData;
import com.example.testandroid.androidapp.parser.JsonParser2;
import com.example.testandroid.androidapp.parser.StringResultListener;

class AqiResultCallback implements StringResultListener {
    final FragmentCity city;

    AqiResultCallback(FragmentCity city) {
        this.city = city;
    }

    @Override
    public void onFailure(Exception e) {
        this.city.uiHandler.sendEmptyMessage(13);
    }

    @Override
    public void onStringLoaded(String result) {
        AQIData data = JsonParser2.parseAqi(result);
        // A null parse result is treated like a load failure, so the UI gets one error code for
        // both.
        if (data != null) {
            Message message = Message.obtain();
            message.obj = data;
            message.what = 12;
            this.city.uiHandler.sendMessage(message);
            return;
        }
        this.city.uiHandler.sendEmptyMessage(13);
    }
}
