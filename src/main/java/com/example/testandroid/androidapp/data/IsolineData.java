/*
 * Holds one contour with its points already as map LatLng objects, plus value, width, label base
 * and step, color and time.
 */
package com.example.testandroid.androidapp.data;

import com.amap.api.maps.model.LatLng;

import java.util.List;

/**
 * 单条等值线
 */
public class IsolineData {
    public int pointNum;
    public float value;
    public List<LatLng> latLngs;
    public float lineWidth;
    public double labelBaseVal, labelInterVal;
    public LineColor lineColor;
    public String time;

    public static class LineColor {
        public int alpha, r, g, b;
    }
}
