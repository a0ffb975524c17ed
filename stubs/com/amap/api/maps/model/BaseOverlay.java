// Stand-in for AMap's SDK (com.amap.api.maps.model.BaseOverlay): what the map's overlays share; the map draws them by zIndex.
package com.amap.api.maps.model;

import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Point;

import com.amap.api.maps.Projection;

import java.util.List;

public abstract class BaseOverlay {
    private final List<BaseOverlay> on;
    float zIndex;
    boolean visible;

    BaseOverlay(List<BaseOverlay> on, float zIndex, boolean visible) {
        this.on = on;
        this.zIndex = zIndex;
        this.visible = visible;
        on.add(this);
    }

    public void remove() {
        on.remove(this);
    }

    public void setVisible(boolean visible) {
        this.visible = visible;
    }

    public boolean isVisible() {
        return visible;
    }

    public void setZIndex(float zIndex) {
        this.zIndex = zIndex;
    }

    public float getZIndex() {
        return zIndex;
    }

    /**
     * Each overlay paints itself onto an Android canvas through the projection here, whereas AMap
     * renders overlays with OpenGL.
     */
    public abstract void draw(Canvas canvas, Projection projection);

    static Path path(Iterable<LatLng> points, Projection projection) {
        Path path = new Path();
        for (LatLng p : points) {
            Point s = projection.toScreenLocation(p);
            if (path.isEmpty()) path.moveTo(s.x, s.y);
            else path.lineTo(s.x, s.y);
        }
        return path;
    }

    static Paint paint(int color, Paint.Style style, float width) {
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(color);
        paint.setStyle(style);
        paint.setStrokeWidth(width);
        return paint;
    }
}
