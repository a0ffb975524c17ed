/*
 * Runs the launch step from MainActivity: it opens either the guide or the main fragment screen,
 * then closes the launcher.
 */
package com.example.testandroid.androidapp;

import android.content.Intent;

class MainLaunchTask implements Runnable {

    final MainActivity activity;

    MainLaunchTask(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        Intent intent = new Intent();
        // showGuide picks the target; false goes straight to FragmentControlActivity.
        if (activity.showGuide) {
            intent.setClass(activity, GuideActivity.class);
        } else {
            intent.setClass(activity, FragmentControlActivity.class);
        }
        // commit writes synchronously, so "isFirst" is false before the next screen starts.
        activity.preferences.edit().putBoolean("isFirst", false).commit();
        activity.startActivity(intent);
        // Finishing removes the launcher from the back stack.
        activity.finish();
    }
}
