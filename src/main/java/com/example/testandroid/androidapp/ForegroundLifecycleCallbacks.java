/*
 * Tracks whether the app is in the foreground by counting activities that are started and not yet
 * stopped, in the application's launchCount. When the count rises from 0 to 1 it reports
 * "enterforeground"; when it falls back to 0 it reports "enterbackgroud". Either report goes
 * through uploadClientInfo, and only when a userId is stored in preferences. Example: A starts
 * (0→1, report), B starts (1→2), A stops (2→1), B stops (1→0, report).
 */
package com.example.testandroid.androidapp;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;

import com.example.testandroid.androidapp.utils.PreferenceUtils;

class ForegroundLifecycleCallbacks implements Application.ActivityLifecycleCallbacks {

    final MyApplication application;

    ForegroundLifecycleCallbacks(MyApplication myApplication) {
        this.application = myApplication;
    }

    @Override
    public void onActivityCreated(Activity arg0, Bundle arg1) {

    }

    @Override
    public void onActivityDestroyed(Activity arg0) {

    }

    @Override
    public void onActivityPaused(Activity arg0) {

    }

    @Override
    public void onActivityResumed(Activity arg0) {

    }

    @Override
    public void onActivitySaveInstanceState(Activity arg0, Bundle arg1) {

    }

    @Override
    public void onActivityStarted(Activity arg0) {
        // Checked before the increment, so only the first started activity triggers the report.
        if (0 == application.launchCount) {
            String userId = PreferenceUtils.getString(application, "userId", "");
            if (!"".equals(userId)) {
                application.uploadClientInfo(userId, "enterforeground");
            }
        }
        application.launchCount++;
    }

    @Override
    public void onActivityStopped(Activity arg0) {
        // Decremented before the check, so the report fires only when the last visible activity
        // stops.
        application.launchCount--;
        if (0 == application.launchCount) {
            String userId = PreferenceUtils.getString(application, "userId", "");
            if (!"".equals(userId)) {
                application.uploadClientInfo(userId, "enterbackgroud");
            }
        }
    }
}
