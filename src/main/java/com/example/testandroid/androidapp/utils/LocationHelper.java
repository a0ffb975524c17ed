/*
 * Requests one location fix through the map location client and reports it to a fragment.
 * LocationCallback reads weatherCallback and locationClient from this object, so startLocation
 * must run before any callback fires.
 */
package com.example.testandroid.androidapp.utils;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.example.testandroid.androidapp.BaseFragment;

public class LocationHelper {
    private Context context;
    public AMapLocationClient locationClient = null;
    public AMapLocationClientOption clientOption = null;
    BaseFragment weatherCallback;
    /**
     * Created once with the helper, so every client built by startLocation shares this listener.
     */
    public AMapLocationListener locationListener = new LocationCallback(this);

    public LocationHelper(Context context, BaseFragment baseFragment) {
        this.context = context;
        this.weatherCallback = baseFragment;
    }

    /**
     * Each call builds a new client and option set and replaces the fields. The callback stops
     * whichever client the field holds when it fires.
     */
    public void startLocation() {
        this.locationClient = new AMapLocationClient(this.context);
        this.locationClient.setLocationListener(this.locationListener);
        this.clientOption = new AMapLocationClientOption();
        this.clientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Battery_Saving);
        // Asks for a single fix without address lookup, in battery-saving mode.
        this.clientOption.setOnceLocation(true);
        this.clientOption.setNeedAddress(false);
        this.locationClient.setLocationOption(this.clientOption);
        this.locationClient.startLocation();
    }
}
