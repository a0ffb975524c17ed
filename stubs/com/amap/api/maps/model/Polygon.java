// Stand-in for AMap's SDK (com.amap.api.maps.model.Polygon).
package com.amap.api.maps.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;

import com.amap.api.maps.Projection;

import java.util.ArrayList;
import java.util.List;

public final class Polygon extends BaseOverlay {
    private List<LatLng> points;
    private final int fillColor, strokeColor;
    private final float strokeWidth;

    public Polygon(List<BaseOverlay> on, PolygonOptions o) {
        // Always starts visible, because these polygon options have no visible flag, unlike AMap's
        // polygon options.
        super(on, o.zIndex, true);
        points = new ArrayList<LatLng>(o.points);
        fillColor = o.fillColor;
        strokeColor = o.strokeColor;
        strokeWidth = o.strokeWidth;
    }

    public void setPoints(List<LatLng> points) { this.points = new ArrayList<LatLng>(points); }

    @Override
    public void draw(Canvas canvas, Projection projection) {
        Path path = path(points, projection);
        path.close();
        canvas.drawPath(path, paint(fillColor, Paint.Style.FILL, 0));
        canvas.drawPath(path, paint(strokeColor, Paint.Style.STROKE, strokeWidth));
    }
}
