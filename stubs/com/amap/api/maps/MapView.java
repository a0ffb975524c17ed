// Stand-in for AMap's SDK (com.amap.api.maps.MapView): a plain view that draws the map's overlays and hands touches to its AMap.
package com.amap.api.maps;

import android.content.Context;
import android.graphics.Canvas;
import android.os.Bundle;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.FrameLayout;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;

/**
 * Builds one AMap for this view, which draws beneath the child views and receives its touch
 * events; onResume and onPause are empty here, unlike AMap's view, where they resume and pause map
 * rendering.
 */
public class MapView extends FrameLayout {
    private final AMap map;

    public MapView(Context context) {
        this(context, null);
    }

    public MapView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MapView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        BitmapDescriptorFactory.context = context.getApplicationContext();
        map = new AMap(this);
    }

    public AMap getMap() {
        return map;
    }

    public void onCreate(Bundle state) {
        double[] camera = state == null ? null : state.getDoubleArray("amap.camera");
        if (camera != null) map.moveCamera(CameraUpdateFactory.newCameraPosition(new CameraPosition(new LatLng(camera[0], camera[1]), (float) camera[2], 0, 0)));
    }

    public void onSaveInstanceState(Bundle state) {
        state.putDoubleArray("amap.camera", new double[]{map.target.latitude, map.target.longitude, map.zoom});
    }

    public void onResume() {}

    public void onPause() {}

    public void onDestroy() {
        map.clear();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return map.onTouch(event);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        map.placeInfoWindow();
    }

    @Override
    protected void dispatchDraw(Canvas canvas) {
        map.draw(canvas);
        super.dispatchDraw(canvas);
    }
}
