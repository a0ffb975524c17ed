// Stand-in for AMap's SDK (com.amap.api.maps.model.Polyline).
package com.amap.api.maps.model;

import android.graphics.Canvas;
import android.graphics.DashPathEffect;
import android.graphics.Paint;

import com.amap.api.maps.Projection;

import java.util.ArrayList;
import java.util.List;

public final class Polyline extends BaseOverlay {
    private List<LatLng> points;
    private int color;
    private float width;
    private boolean dotted;

    public Polyline(List<BaseOverlay> on, PolylineOptions o) {
        super(on, o.zIndex, o.visible);
        setOptions(o);
    }

    public void setOptions(PolylineOptions o) {
        points = new ArrayList<LatLng>(o.points);
        color = o.color;
        width = o.width;
        zIndex = o.zIndex;
        visible = o.visible;
    }

    public void setPoints(List<LatLng> points) { this.points = new ArrayList<LatLng>(points); }
    public void setDottedLine(boolean dotted) { this.dotted = dotted; }

    @Override
    public void draw(Canvas canvas, Projection projection) {
        Paint paint = paint(color, Paint.Style.STROKE, width);
        if (dotted) paint.setPathEffect(new DashPathEffect(new float[]{width * 2, width * 2}, 0));
        canvas.drawPath(path(points, projection), paint);
    }
}
