/*
 * Holds one route track point: its map position as a LatLng and a string id, both set and read
 * through plain accessors.
 */
package com.example.testandroid.androidapp.data;

import com.amap.api.maps.model.LatLng;

/**
 * 航线轨迹点
 */
public class RoutePointData {
    private LatLng latLng;
    private String pointId;

    public LatLng getLatLng() {
        return latLng;
    }

    public void setLatLng(LatLng latLng) {
        this.latLng = latLng;
    }

    public String getPointId() {
        return pointId;
    }

    public void setPointId(String pointId) {
        this.pointId = pointId;
    }
}
