// Stand-in for AMap's SDK (com.amap.api.maps.model.Circle).
package com.amap.api.maps.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Point;

import com.amap.api.maps.Projection;

import java.util.List;

public final class Circle extends BaseOverlay {
    private LatLng center;
    private double radius;
    private final int fillColor, strokeColor;
    private final float strokeWidth;

    public Circle(List<BaseOverlay> on, CircleOptions o) {
        // Always starts at zIndex 0 and visible, because these circle options carry neither value;
        // AMap's circle options set both.
        super(on, 0, true);
        center = o.center;
        radius = o.radius;
        fillColor = o.fillColor;
        strokeColor = o.strokeColor;
        strokeWidth = o.strokeWidth;
    }

    public void setCenter(LatLng center) { this.center = center; }
    public void setRadius(double radius) { this.radius = radius; }

    @Override
    public void draw(Canvas canvas, Projection projection) {
        Point c = projection.toScreenLocation(center);
        // metres to pixels along the meridian (one degree of latitude is about 111195 m)
        float r = c.y - projection.toScreenLocation(new LatLng(center.latitude + radius / 111195.0, center.longitude)).y;
        canvas.drawCircle(c.x, c.y, r, paint(fillColor, Paint.Style.FILL, 0));
        canvas.drawCircle(c.x, c.y, r, paint(strokeColor, Paint.Style.STROKE, strokeWidth));
    }
}
