// Stand-in for AMap's SDK (com.amap.api.maps.UiSettings): the stand-in map has no controls, logo, rotation or tilt; pan and pinch follow the switches.
package com.amap.api.maps;

public final class UiSettings {
    boolean scrollGestures = true, zoomGestures = true;

    public void setScrollGesturesEnabled(boolean enabled) { scrollGestures = enabled; }
    public void setZoomGesturesEnabled(boolean enabled) { zoomGestures = enabled; }
    public void setAllGesturesEnabled(boolean enabled) { scrollGestures = zoomGestures = enabled; }
    public void setRotateGesturesEnabled(boolean enabled) {}
    public void setTiltGesturesEnabled(boolean enabled) {}
    public void setZoomControlsEnabled(boolean enabled) {}
    public void setLogoBottomMargin(int margin) {}
    public void setLogoLeftMargin(int margin) {}
}
