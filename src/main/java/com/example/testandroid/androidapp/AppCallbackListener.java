/*
 * Receives string results and failures for the application object, but both callbacks leave the
 * result and the exception unhandled.
 */
package com.example.testandroid.androidapp;

import com.example.testandroid.androidapp.parser.StringResultListener;

class AppCallbackListener implements StringResultListener {

    /**
     * Application object given at construction; neither callback reads it.
     */
    final MyApplication application;

    AppCallbackListener(MyApplication application) {
        this.application = application;
    }

    @Override
    public void onStringLoaded(String result) {
    }

    @Override
    public void onFailure(Exception e) {

    }
}
