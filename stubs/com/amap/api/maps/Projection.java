// Stand-in for AMap's SDK (com.amap.api.maps.Projection): Web-Mercator (256-pixel tiles, y southward) of the map's current camera onto its view.
package com.amap.api.maps;

import android.graphics.Point;
import android.graphics.PointF;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.VisibleRegion;

public final class Projection {
    private final AMap map;

    Projection(AMap map) {
        this.map = map;
    }

    private double size() {
        return 256 * Math.pow(2, map.zoom);
    }

    private double x(LatLng p) {
        return (p.longitude + 180) / 360 * size();
    }

    private double y(LatLng p) {
        double s = Math.sin(Math.toRadians(p.latitude));
        return (0.5 - Math.log((1 + s) / (1 - s)) / (4 * Math.PI)) * size();
    }

    /**
     * No rotation or tilt enters this mapping, unlike AMap's projection, which follows the
     * camera's bearing and tilt.
     */
    public Point toScreenLocation(LatLng p) {
        return new Point((int) Math.round(x(p) - x(map.target) + map.view.getWidth() / 2.0),
                (int) Math.round(y(p) - y(map.target) + map.view.getHeight() / 2.0));
    }

    public LatLng fromScreenLocation(Point p) {
        double x = x(map.target) + p.x - map.view.getWidth() / 2.0, y = y(map.target) + p.y - map.view.getHeight() / 2.0;
        return new LatLng(Math.toDegrees(Math.atan(Math.sinh(Math.PI * (1 - 2 * y / size())))), x / size() * 360 - 180);
    }

    public PointF toOpenGLLocation(LatLng p) {
        return new PointF((float) x(p), (float) y(p));
    }

    public VisibleRegion getVisibleRegion() {
        return new VisibleRegion(new LatLngBounds.Builder().include(fromScreenLocation(new Point(0, map.view.getHeight())))
                .include(fromScreenLocation(new Point(map.view.getWidth(), 0))).build());
    }
}
