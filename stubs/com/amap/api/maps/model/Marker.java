// Stand-in for AMap's SDK (com.amap.api.maps.model.Marker): an icon at a point; equal only to itself.
package com.amap.api.maps.model;

import android.graphics.Canvas;
import android.graphics.Point;
import android.graphics.Rect;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;

import java.util.List;

public final class Marker extends BaseOverlay {
    private final AMap map;
    private LatLng position;
    private BitmapDescriptor icon;
    private String title;
    private float anchorU, anchorV, rotateAngle;
    private boolean draggable;

    /**
     * Always starts undraggable, because these marker options carry no draggable flag, unlike
     * AMap's marker options.
     */
    public Marker(List<BaseOverlay> on, MarkerOptions o, AMap map) {
        super(on, o.zIndex, o.visible);
        this.map = map;
        position = o.position;
        icon = o.icon;
        title = o.title;
        anchorU = o.anchorU;
        anchorV = o.anchorV;
        rotateAngle = o.rotateAngle;
    }

    public LatLng getPosition() { return position; }
    public void setPosition(LatLng position) { this.position = position; }
    public String getTitle() { return title; }
    public void setTitle(String title) { this.title = title; }
    public void setIcon(BitmapDescriptor icon) { this.icon = icon; }
    public void setAnchor(float u, float v) { anchorU = u; anchorV = v; }
    public void setRotateAngle(float rotateAngle) { this.rotateAngle = rotateAngle; }
    public void setDraggable(boolean draggable) { this.draggable = draggable; }
    public boolean isDraggable() { return draggable; }

    public void showInfoWindow() { map.showInfoWindow(this); }
    public void hideInfoWindow() { if (isInfoWindowShown()) map.showInfoWindow(null); }
    public boolean isInfoWindowShown() { return map.shownMarker() == this; }

    @Override
    public void remove() {
        hideInfoWindow();
        super.remove();
    }

    /** The icon's rectangle on screen, without rotation; empty when the marker has no icon. */
    public Rect bounds(Projection projection) {
        Point p = projection.toScreenLocation(position);
        if (icon == null) return new Rect(p.x, p.y, p.x, p.y);
        int w = icon.getBitmap().getWidth(), h = icon.getBitmap().getHeight();
        int left = p.x - Math.round(anchorU * w), top = p.y - Math.round(anchorV * h);
        return new Rect(left, top, left + w, top + h);
    }

    @Override
    public void draw(Canvas canvas, Projection projection) {
        // A marker with no icon draws nothing here, whereas AMap shows its default pin when no
        // icon is set.
        if (icon == null) return;
        Rect r = bounds(projection);
        Point p = projection.toScreenLocation(position);
        canvas.save();
        canvas.rotate(-rotateAngle, p.x, p.y);
        canvas.drawBitmap(icon.getBitmap(), r.left, r.top, null);
        canvas.restore();
    }
}
