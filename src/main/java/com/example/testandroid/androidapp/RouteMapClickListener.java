/*
 * Handles a tap on the map with several independent checks, run in turn: the point goes to the
 * drawer and, in point mode, to the layer controller; an attached point cross-section view is torn
 * down; and every marker info window that is showing is closed. No check depends on another, so
 * one tap can trigger several of them.
 */
package com.example.testandroid.androidapp;

import android.view.View;
import android.view.animation.TranslateAnimation;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.example.testandroid.androidapp.controller.MarkerType;
import com.example.testandroid.androidapp.utils.AnimationHelper;

class RouteMapClickListener implements AMap.OnMapClickListener {
    final FragmentRoute route;
    RouteMapClickListener(FragmentRoute f) { this.route = f; }

    @Override
    public void onMapClick(LatLng latLng) {
        // The point is recorded only while the drawer is shown and has been created.
        if (route.drawerShown && route.handleDrawer != null) {
            route.handleDrawer.addLatLng(latLng);
        }
        if (route.pointMode == MarkerType.POINT) {
            route.layerController.onMapClick(latLng);
        }
        // A non-null parent means the view is still attached to the scroll container. After
        // removal the view is cleared and the reference dropped, so the next tap skips this block.
        if (route.pointCrossSectionView != null && route.pointCrossSectionView.getParent() != null) {
            route.crossSectionScrollView.removeView(route.pointCrossSectionView);
            route.pointCrossSectionView.clearData();
            route.pointCrossSectionView = null;
            // The slide-down animation runs only when the panel is visible, so a panel that is
            // already hidden is not animated again.
            if (route.crossSectionScroll.getVisibility() == View.VISIBLE) {
                TranslateAnimation ta = AnimationHelper.getSlideDownAnimation();
                route.crossSectionScroll.startAnimation(ta);
                route.crossSectionScroll.setVisibility(View.GONE);
            }
        }
        // A marker is null if it was never placed, and only a window that is showing is hidden.
        if (route.startMarker != null && route.startMarker.isInfoWindowShown()) {
            route.startMarker.hideInfoWindow();
        }
        if (route.airportClickMarker != null && route.airportClickMarker.isInfoWindowShown()) {
            route.airportClickMarker.hideInfoWindow();
        }
        if (route.airportMarker != null && route.airportMarker.isInfoWindowShown()) {
            route.airportMarker.hideInfoWindow();
        }
        if (route.infoMarker != null && route.infoMarker.isInfoWindowShown()) {
            route.infoMarker.hideInfoWindow();
        }
        if (route.endMarker != null && route.endMarker.isInfoWindowShown()) {
            route.endMarker.hideInfoWindow();
        }
        if (route.clickedMarker != null && route.clickedMarker.isInfoWindowShown()) {
            route.clickedMarker.hideInfoWindow();
        }
    }
}
