/*
 * Plain holder for the map overlays of one route: two marker arrays with their polylines, lists of
 * polygons and circles, and one text label, all public and null until assigned.
 */
package com.example.testandroid.androidapp.route;

import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.Text;

import java.util.List;

public class RouteOverlays {
    public Marker[] markers;
    public Polyline polyline;
    public Marker[] extraMarkers;
    public Polyline extraPolyline;
    public List<Polygon> polygons;
    public List<Circle> circles;
    public Text text;
}
