/*
 * On a long press, turns off map scrolling and zooming, stores the pressed point as
 * touchStartPoint and sets menuVisible, so that ProfileTouchListener can draw from that point and
 * restore the gestures on release.
 */
package com.example.testandroid.androidapp;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;

class MapLongClickListener implements AMap.OnMapLongClickListener {

    final FragmentRoute route;

    MapLongClickListener(FragmentRoute route) {
        this.route = route;
    }

    @Override
    public void onMapLongClick(LatLng latLng) {
        route.aMap.getUiSettings().setScrollGesturesEnabled(false);
        route.aMap.getUiSettings().setZoomGesturesEnabled(false);
        route.touchStartPoint = latLng;
        route.menuVisible = true;
        // When the drawer or the drawing mode is active, it is also given the pressed location.
        if (route.drawerShown && route.handleDrawer != null) {
            route.handleDrawer.moveLatLng(latLng);
        }
        if (route.drawingEnabled && route.drawingController != null) {
            route.drawingController.showForLocation(latLng);
        }
    }
}
