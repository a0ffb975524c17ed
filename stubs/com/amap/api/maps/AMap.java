// Stand-in for AMap's SDK (com.amap.api.maps.AMap): keeps the overlays, the camera and the listeners of one MapView; no base map is drawn.
package com.amap.api.maps;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.amap.api.maps.model.BaseOverlay;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polygon;
import com.amap.api.maps.model.PolygonOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class AMap {
    final MapView view;
    LatLng target = new LatLng(39.90923, 116.397428);
    float zoom = 10;
    private int mapType = 1;
    private final List<BaseOverlay> overlays = new ArrayList<BaseOverlay>();
    private final UiSettings uiSettings = new UiSettings();
    private final Projection projection = new Projection(this);
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final GestureDetector gestures;
    private final ScaleGestureDetector pinch;
    private OnMapClickListener mapClickListener;
    private OnMapLongClickListener mapLongClickListener;
    private OnMarkerClickListener markerClickListener;
    private OnMarkerDragListener markerDragListener;
    private OnInfoWindowClickListener infoWindowClickListener;
    private OnCameraChangeListener cameraChangeListener;
    private OnMapTouchListener mapTouchListener;
    private InfoWindowAdapter infoWindowAdapter;
    private Marker shown, dragged;
    private View infoWindow;
    private boolean moved;

    AMap(MapView view) {
        this.view = view;
        gestures = new GestureDetector(view.getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Marker m = markerAt(e);
                if (m == null && mapClickListener != null) mapClickListener.onMapClick(at(e));
                if (m != null && (markerClickListener == null || !markerClickListener.onMarkerClick(m))) m.showInfoWindow();
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                Marker m = markerAt(e);
                if (m != null && m.isDraggable()) {
                    dragged = m;
                    if (markerDragListener != null) markerDragListener.onMarkerDragStart(m);
                } else if (mapLongClickListener != null) {
                    mapLongClickListener.onMapLongClick(at(e));
                }
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float dx, float dy) {
                if (!uiSettings.scrollGestures) return false;
                target = projection.fromScreenLocation(new Point(Math.round(view.getWidth() / 2f + dx), Math.round(view.getHeight() / 2f + dy)));
                moved();
                return true;
            }
        });
        pinch = new ScaleGestureDetector(view.getContext(), new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector d) {
                if (!uiSettings.zoomGestures) return false;
                zoom = clamp(zoom + (float) (Math.log(d.getScaleFactor()) / Math.log(2)));
                moved();
                return true;
            }
        });
    }

    private static float clamp(float zoom) {
        return Math.max(3, Math.min(19, zoom));
    }

    private LatLng at(MotionEvent e) {
        return projection.fromScreenLocation(new Point((int) e.getX(), (int) e.getY()));
    }

    private Marker markerAt(MotionEvent e) {
        for (int i = overlays.size() - 1; i >= 0; i--) {
            BaseOverlay o = overlays.get(i);
            if (o instanceof Marker && o.isVisible() && ((Marker) o).bounds(projection).contains((int) e.getX(), (int) e.getY())) {
                return (Marker) o;
            }
        }
        return null;
    }

    private void moved() {
        moved = true;
        // Bearing and tilt are always 0 in this stub, unlike AMap, whose rotate and tilt gestures
        // change them.
        if (cameraChangeListener != null) cameraChangeListener.onCameraChange(new CameraPosition(target, zoom, 0, 0));
        view.requestLayout();
        view.invalidate();
    }

    boolean onTouch(MotionEvent e) {
        if (mapTouchListener != null) mapTouchListener.onTouch(e);
        int action = e.getActionMasked();
        if (dragged != null && action == MotionEvent.ACTION_MOVE) {
            dragged.setPosition(at(e));
            if (markerDragListener != null) markerDragListener.onMarkerDrag(dragged);
        }
        pinch.onTouchEvent(e);
        gestures.onTouchEvent(e);
        if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            if (dragged != null && markerDragListener != null) markerDragListener.onMarkerDragEnd(dragged);
            dragged = null;
            if (moved && cameraChangeListener != null) cameraChangeListener.onCameraChangeFinish(new CameraPosition(target, zoom, 0, 0));
            moved = false;
        }
        return true;
    }

    void draw(Canvas canvas) {
        List<BaseOverlay> sorted = new ArrayList<BaseOverlay>(overlays);
        Collections.sort(sorted, (a, b) -> Float.compare(a.getZIndex(), b.getZIndex()));
        for (BaseOverlay o : sorted) if (o.isVisible()) o.draw(canvas, projection);
    }

    void placeInfoWindow() {
        if (infoWindow == null) return;
        Rect m = shown.bounds(projection);
        int w = infoWindow.getMeasuredWidth(), h = infoWindow.getMeasuredHeight(), left = m.centerX() - w / 2;
        infoWindow.layout(left, m.top - h, left + w, m.top);
    }

    /** Stand-in's own: Marker.showInfoWindow / hideInfoWindow (null) come here; one info window at a time, as a child of the MapView. */
    public void showInfoWindow(final Marker m) {
        if (infoWindow != null) view.removeView(infoWindow);
        shown = m;
        infoWindow = null;
        if (m == null) return;
        View v = infoWindowAdapter == null ? null : infoWindowAdapter.getInfoWindow(m);
        if (v == null && infoWindowAdapter != null) v = infoWindowAdapter.getInfoContents(m);
        if (v == null && m.getTitle() != null) {
            TextView t = new TextView(view.getContext());
            // With no adapter view this stub shows only the title as plain text on white, unlike
            // AMap, whose default window also shows the snippet.
            t.setText(m.getTitle());
            t.setBackgroundColor(Color.WHITE);
            v = t;
        }
        if (v == null) {
            shown = null;
            return;
        }
        v.setOnClickListener(c -> {
            if (infoWindowClickListener != null) infoWindowClickListener.onInfoWindowClick(m);
        });
        view.addView(infoWindow = v, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    /** Stand-in's own: the marker whose info window is shown. */
    public Marker shownMarker() {
        return shown;
    }

    public Projection getProjection() { return projection; }
    public UiSettings getUiSettings() { return uiSettings; }
    public int getMapType() { return mapType; }
    /**
     * The type is only stored in this stub, unlike AMap, which switches the rendered map, such as
     * to satellite or night.
     */
    public void setMapType(int type) { mapType = type; }

    public Marker addMarker(MarkerOptions o) { return new Marker(overlays, o, this); }
    public Polyline addPolyline(PolylineOptions o) { return new Polyline(overlays, o); }
    public Polygon addPolygon(PolygonOptions o) { return new Polygon(overlays, o); }
    public Circle addCircle(CircleOptions o) { return new Circle(overlays, o); }
    public GroundOverlay addGroundOverlay(GroundOverlayOptions o) { return new GroundOverlay(overlays, o); }
    public Text addText(TextOptions o) { return new Text(overlays, o); }

    public void clear() {
        showInfoWindow(null);
        overlays.clear();
        view.invalidate();
    }

    public void moveCamera(CameraUpdate update) {
        if (update.target != null) target = update.target;
        if (!Float.isNaN(update.zoom)) zoom = clamp(update.zoom);
        view.requestLayout();
        view.invalidate();
        final CameraPosition p = new CameraPosition(target, zoom, 0, 0);
        handler.post(() -> {
            if (cameraChangeListener == null) return;
            cameraChangeListener.onCameraChange(p);
            cameraChangeListener.onCameraChangeFinish(p);
        });
    }

    /** Applied at once: the stand-in does not animate. */
    public void animateCamera(CameraUpdate update, long durationMs, final CancelableCallback callback) {
        moveCamera(update);
        if (callback != null) handler.post(callback::onFinish);
    }

    public void getMapScreenShot(final OnMapScreenShotListener listener) {
        handler.post(() -> {
            Bitmap bitmap = null;
            if (view.getWidth() > 0 && view.getHeight() > 0) {
                bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
                // The bitmap holds only what the MapView draws itself, such as overlays and the
                // info window, so it has no base map, unlike AMap's screenshot.
                view.draw(new Canvas(bitmap));
            }
            listener.onMapScreenShot(bitmap);
            listener.onMapScreenShot(bitmap, 1);
        });
    }

    public void setOnMapClickListener(OnMapClickListener l) { mapClickListener = l; }
    public void setOnMapLongClickListener(OnMapLongClickListener l) { mapLongClickListener = l; }
    public void setOnMarkerClickListener(OnMarkerClickListener l) { markerClickListener = l; }
    public void setOnMarkerDragListener(OnMarkerDragListener l) { markerDragListener = l; }
    public void setOnInfoWindowClickListener(OnInfoWindowClickListener l) { infoWindowClickListener = l; }
    public void setOnCameraChangeListener(OnCameraChangeListener l) { cameraChangeListener = l; }
    public void setOnMapTouchListener(OnMapTouchListener l) { mapTouchListener = l; }
    public void setInfoWindowAdapter(InfoWindowAdapter a) { infoWindowAdapter = a; }

    public interface OnMapClickListener { void onMapClick(LatLng latLng); }
    public interface OnMapLongClickListener { void onMapLongClick(LatLng latLng); }
    public interface OnMarkerClickListener { boolean onMarkerClick(Marker marker); }
    public interface OnInfoWindowClickListener { void onInfoWindowClick(Marker marker); }
    public interface OnMapTouchListener { void onTouch(MotionEvent event); }
    /**
     * This stub's callback has only onFinish, unlike AMap's CancelableCallback, which also has
     * onCancel.
     */
    public interface CancelableCallback { void onFinish(); }

    public interface OnMarkerDragListener {
        void onMarkerDragStart(Marker marker);
        void onMarkerDrag(Marker marker);
        void onMarkerDragEnd(Marker marker);
    }

    public interface InfoWindowAdapter {
        View getInfoWindow(Marker marker);
        View getInfoContents(Marker marker);
    }

    public interface OnCameraChangeListener {
        void onCameraChange(CameraPosition position);
        void onCameraChangeFinish(CameraPosition position);
    }

    public interface OnMapScreenShotListener {
        void onMapScreenShot(Bitmap bitmap);
        void onMapScreenShot(Bitmap bitmap, int status);
    }
}
