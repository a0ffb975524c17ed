/*
 * Receives the raw response for the high-station data and parses it into the drawer's highData. It
 * then sends message 0 to the drawer's handler, which makes LiveInfoMessageCallback request the
 * ground data, so the two loads run in sequence. A failed load also sends 0, so the ground request
 * still happens.
 */
package com.example.testandroid.androidapp.controller;

import com.example.testandroid.androidapp.parser.JsonParser2;
import com.example.testandroid.androidapp.parser.StringResultListener;

import org.afinal.simplecache.ACache;

class HighStationCallback implements StringResultListener {
    final LiveInfoDrawer drawer;

    HighStationCallback(LiveInfoDrawer liveInfoDrawer) {
        this.drawer = liveInfoDrawer;
    }

    @Override // com.example.testandroid.androidapp.parser.StringResultListener
    public void onStringLoaded(String str) {
        this.drawer.highData = JsonParser2.parseLiveInfoForHigh(str);
        this.drawer.handler.sendEmptyMessage(0);
        // Only a non-null parse is cached, and it is kept for 1800 seconds (thirty minutes).
        if (this.drawer.highData != null) {
            ACache.get(this.drawer.context).put("http://weather.example/stationdata_high/datafromselectedstations", this.drawer.highData, 1800);
        }
    }

    @Override // com.example.testandroid.androidapp.parser.StringResultListener
    public void onFailure(Exception e) {
        this.drawer.handler.sendEmptyMessage(0);
    }
}
