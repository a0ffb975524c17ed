/*
 * Receives the raw response for the surface-station data, which LiveInfoMessageCallback requests
 * after the high data. It parses the response into the drawer's groundData and sends message 1 so
 * that the popup (or the no-data toast) is shown. A non-null result is cached for thirty minutes.
 */
package com.example.testandroid.androidapp.controller;

import com.example.testandroid.androidapp.parser.JsonParser2;
import com.example.testandroid.androidapp.parser.StringResultListener;

import org.afinal.simplecache.ACache;

class SurfaceStationCallback implements StringResultListener {
    final LiveInfoDrawer drawer;

    SurfaceStationCallback(LiveInfoDrawer liveInfoDrawer) {
        this.drawer = liveInfoDrawer;
    }

    @Override // com.example.testandroid.androidapp.parser.StringResultListener
    public void onStringLoaded(String str) {
        this.drawer.groundData = JsonParser2.parseLiveInfoForGround(str);
        this.drawer.handler.sendEmptyMessage(1);
        if (this.drawer.groundData != null) {
            ACache.get(this.drawer.context).put("http://weather.example/stationdata_surf/datafromselectedstations", this.drawer.groundData, 1800);
        }
    }

    @Override // com.example.testandroid.androidapp.parser.StringResultListener
    public void onFailure(Exception e) {
        // A failure still sends message 1, so the user sees the high data alone or the no-data
        // toast rather than nothing.
        this.drawer.handler.sendEmptyMessage(1);
    }
}
