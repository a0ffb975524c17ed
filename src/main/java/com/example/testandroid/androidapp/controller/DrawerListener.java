/*
 * Receives the drawer's time-range changes, loaded cnames and the end of playback.
 */
package com.example.testandroid.androidapp.controller;

import java.util.List;

public interface DrawerListener
{

    void onTimeRangeChanged(String startTime, String endTime);

    void onCnamesLoaded(List<String> cnames);

    void onFinished(boolean playFinished);
}
