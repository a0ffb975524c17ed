/*
 * Draws one route as a polyline, 10 pixels wide, through the given points as soon as the drawer is
 * built, and clear removes it from the map.
 */
package com.example.testandroid.androidapp.route;

import android.graphics.Color;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;

import java.util.List;

/**
 * 航路多线段绘制器
 */
public class RoutePolylineDrawer{
    private MapView mapView = null;
    private Polyline polyline = null;
    private List<LatLng> points = null;
    private int color = Color.argb(200, 200, 200, 200); // 灰色

    public RoutePolylineDrawer(MapView mapView, List<LatLng> data, int color){
        this.mapView = mapView;
        this.points = data;
        this.color = color;
        // Drawing happens in the constructor, so mapView and the point list must be ready before
        // it is called.
        drawPolyline();
    }

    /**
     * 绘制
     */
    private void drawPolyline(){
        // Points are joined in list order.
        PolylineOptions ops = new PolylineOptions().width(10).color(0xff4b73f6).addAll(points);
        polyline = this.mapView.getMap().addPolyline(ops);
    }

    public void clear(){
        // The drawer keeps its reference after removal and has no public way to draw the line
        // again.
        if(polyline != null)
            polyline.remove();
    }
}
