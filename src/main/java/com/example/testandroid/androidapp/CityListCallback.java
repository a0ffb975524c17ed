/*
 * Replaces the activity's parameters field with a string map parsed from the response, and posts
 * message 1 when that map has entries, so the typhoon-alert check can run.
 */
package com.example.testandroid.androidapp;

import com.example.testandroid.androidapp.parser.JsonParser2;
import com.example.testandroid.androidapp.parser.StringResultListener;

class CityListCallback implements StringResultListener {
    final FragmentControlActivity activity;

    CityListCallback(FragmentControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailure(Exception e) {
    }

    @Override
    public void onStringLoaded(String result) {
        activity.parameters = JsonParser2.parseStringMap(result);
        // A null or empty map posts nothing, but parameters has still been overwritten.
        if ((this.activity.parameters != null) && (this.activity.parameters.size() > 0)) {
            this.activity.handler.sendEmptyMessage(1);
        }
    }
}
