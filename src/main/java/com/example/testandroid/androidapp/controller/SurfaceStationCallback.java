package com.example.testandroid.androidapp.controller;

import com.example.testandroid.androidapp.parser.JsonParser2;
import com.example.testandroid.androidapp.parser.StringResultListener;

import org.a.a.a_2;

class SurfaceStationCallback implements StringResultListener {
    final LiveInfoDrawer drawer;

    SurfaceStationCallback(LiveInfoDrawer liveInfoDrawer) {
        this.drawer = liveInfoDrawer;
    }

    @Override // com.example.testandroid.androidapp.parser.StringResultListener
    public void onStringLoaded(String str) {
        this.drawer.groundData = JsonParser2.parseSurfaceStationData(str);
        this.drawer.handler.sendEmptyMessage(1);
        if (this.drawer.groundData != null) {
            a_2.a(this.drawer.context).a("http://weather1.example/stationdata_surf/datafromselectedstations", this.drawer.groundData, 1800);
        }
    }

    @Override // com.example.testandroid.androidapp.parser.StringResultListener
    public void onFailure(Exception e) {
        this.drawer.handler.sendEmptyMessage(1);
    }
}
