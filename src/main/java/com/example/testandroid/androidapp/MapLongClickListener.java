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
        route.clickLatLng = latLng;
        route.viewVisible = true;
        if (route.drawerOpen && route.drawerHandler != null) {
            route.drawerHandler.onLongClick(latLng);
        }
        if (route.tipShown && route.isolineDrawer != null) {
            route.isolineDrawer.onLongClick(latLng);
        }
    }
}
