/*
 * Derives on-screen bearings for the start and end of a polyline, from the first two or the last
 * two points projected to OpenGL screen coordinates. The list needs at least two points, or get
 * throws.
 */
package com.example.testandroid.androidapp.utils;

import android.graphics.PointF;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;

import java.util.ArrayList;

public class MapBearingUtils {
    public static float getBearingFirst(AMap aMap, ArrayList<LatLng> arrayList) {
        PointF opengLLocation = aMap.getProjection().toOpenGLLocation(arrayList.get(0));
        PointF opengLLocation2 = aMap.getProjection().toOpenGLLocation((LatLng) arrayList.get(1));
        // atan2 gives the segment angle in degrees in (-180, 180], and the result is 360 − (angle
        // + 90), so it lies in [90, 450). Rightward (angle 0) gives 270, and angle 90 gives 180.
        return 360.0f - (((float) ((Math.atan2((double) (opengLLocation2.y - opengLLocation.y), (double) (opengLLocation2.x - opengLLocation.x)) * 180.0d) / 3.141592653589793d)) + 90.0f);
    }

    public static float getBearingLast(AMap aMap, ArrayList<LatLng> arrayList) {
        int size = arrayList.size();
        // Uses the same formula as getBearingFirst on the final segment, from the next-to-last
        // point to the last.
        PointF opengLLocation = aMap.getProjection().toOpenGLLocation((LatLng) arrayList.get(size - 2));
        PointF opengLLocation2 = aMap.getProjection().toOpenGLLocation((LatLng) arrayList.get(size - 1));
        return 360.0f - (((float) ((Math.atan2((double) (opengLLocation2.y - opengLLocation.y), (double) (opengLLocation2.x - opengLLocation.x)) * 180.0d) / 3.141592653589793d)) + 90.0f);
    }
}
