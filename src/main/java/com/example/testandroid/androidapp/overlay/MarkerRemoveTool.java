/*
 * Acts as an eraser: onLatLngAdd does nothing, so a tap only gets the base class markers, and
 * onMarkerRemove deletes just the given marker.
 */
package com.example.testandroid.androidapp.overlay;

import android.content.Context;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

/**
 * 标记移除工具类
 */
public class MarkerRemoveTool extends BaseTool {
    public MarkerRemoveTool(AMap aMap, Context context) {
        super(aMap, context);
    }

    /**
     * 获取LatLng回调
     * @param latLng 地理坐标点
     */
    @Override
    public void onLatLngAdd(LatLng latLng) {
    }

    /**
     * 删除标记回调
     * @param marker 要删除的标记
     */
    @Override
    public void onMarkerRemove(Marker marker) {
        if (markers != null) {
            // The marker is removed from the map and then from the list; with a null list nothing
            // happens.
            marker.remove();
            markers.remove(marker);
        }
    }
}
