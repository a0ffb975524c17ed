package com.example.testandroid.androidapp;

import com.example.testandroid.androidapp.parser.JsonParser2;
import com.example.testandroid.androidapp.parser.StringResultListener;

class CityListCallback implements StringResultListener {
    final FragmentControlActivity activity;

    CityListCallback(FragmentControlActivity paramFragmentControlActivity) {
        activity = paramFragmentControlActivity;
    }

    @Override
    public void onFailure(Exception paramException) {
    }

    @Override
    public void onStringLoaded(String paramString) {
        activity.parameters = JsonParser2.parseStringMap(paramString);
        if ((this.activity.parameters != null) && (this.activity.parameters.size() > 0)) {
            this.activity.handler.sendEmptyMessage(1);
        }
    }
}
