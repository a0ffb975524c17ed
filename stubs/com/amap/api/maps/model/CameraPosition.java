// Stand-in for AMap's SDK (com.amap.api.maps.model.CameraPosition): where the map camera looks (no tilt, no rotation).
package com.amap.api.maps.model;

public final class CameraPosition {
    public final LatLng target;
    public final float zoom;

    /**
     * Tilt and bearing are dropped here, while AMap's CameraPosition keeps both.
     */
    public CameraPosition(LatLng target, float zoom, float tilt, float bearing) {
        this.target = target;
        this.zoom = zoom;
    }
}
