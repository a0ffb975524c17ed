/*
 * Supplies the custom info window for a map marker by matching the marker against the sources
 * FragmentRoute holds, in a fixed priority order: route items, point-space layers, the circle and
 * airport markers, the selected point marker, typhoon points, then the volcano marker. Most
 * matches also record the marker in a FragmentRoute field. InfoWindowClickListener later compares
 * a tapped marker against those fields to decide whether to load a time profile. A null return
 * leaves the window to the map SDK's default handling.
 */
package com.example.testandroid.androidapp;

import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.example.testandroid.androidapp.route.ProfilePoint;
import com.example.testandroid.androidapp.route.RoutePointMarker;
import com.example.testandroid.androidapp.route.TyphoonPopupView;

import java.util.List;

class InfoWindowAdapter implements AMap.InfoWindowAdapter {

    final FragmentRoute route;

    InfoWindowAdapter(FragmentRoute route) {
        this.route = route;
    }

    @Override
    public View getInfoWindow(Marker marker) {
        // Route items are checked first. A match on a point's danger marker builds the view with
        // the danger flag true, and a match on its route marker builds it with false. Either match
        // is stored as endMarker.
        if (route.routeLoader != null && route.routeLoader.routeItems != null
                && route.routeLoader.routeItems.size() > 0) {
            for (int i = 0; i < route.routeLoader.routeItems.size(); ++i) {
                RoutePointMarker routePointMarker = route.routeLoader.routeItems.get(i);
                if (marker.equals(routePointMarker.getDangerMarker())) {
                    route.endMarker = marker;
                    return routePointMarker.createView(true, routePointMarker.getPosition());
                } else if (marker.equals(routePointMarker.getRouteMarker())) {
                    route.endMarker = marker;
                    return routePointMarker.createView(false, routePointMarker.getPosition());
                }
            }
        }
        // Point-space layers use the same danger and route matching, but they store the match as
        // infoMarker instead.
        if (route.pointSpaceLoader != null && route.pointSpaceLoader.layers != null
                && route.pointSpaceLoader.layers.size() > 0) {
            for (int i = 0; i < route.pointSpaceLoader.layers.size(); ++i) {
                RoutePointMarker routePointMarker = route.pointSpaceLoader.layers.get(i);
                if (marker.equals(routePointMarker.getDangerMarker())) {
                    route.infoMarker = marker;
                    return routePointMarker.createView(true, routePointMarker.getPosition());
                } else if (marker.equals(routePointMarker.getRouteMarker())) {
                    route.infoMarker = marker;
                    return routePointMarker.createView(false, routePointMarker.getPosition());
                }
            }
        }

        if (marker.equals(route.layerController.getCircleMarker())) {
            route.startMarker = marker;
            return route.layerController.getCircleView();
        } else if (marker.equals(route.layerController.getAirportMarker())) {
            route.airportClickMarker = marker;
            return route.layerController.getAirportView();
        } else if (route.selectedMarker != null && route.pointMarkerController != null
                && marker.equals(route.selectedMarker)) {
            return route.pointMarkerController.getInfoView();
        } else {
            // Typhoon markers are matched by exact equality of latitude and longitude with a
            // loaded profile point, not by marker identity, so any marker at exactly those
            // coordinates matches. The first matching point wins, and the marker is stored as
            // airportMarker.
            if (route.typhoonLoader != null && route.typhoonLoader.getInfos() != null) {
                List<ProfilePoint> points = route.typhoonLoader.getInfos();
                double typhoonLat = marker.getPosition().latitude;
                double typhoonLng = marker.getPosition().longitude;
                for (int i = 0; i < points.size(); ++i) {
                    ProfilePoint point = points.get(i);
                    if (typhoonLat == point.lat && typhoonLng == point.lng) {
                        route.airportMarker = marker;
                        return new TyphoonPopupView(route.getActivity(), point).createView();
                    }
                }

            } else {
                // Without typhoon data, airportMarker is cleared, so an earlier typhoon marker no
                // longer qualifies for a profile load in InfoWindowClickListener.
                route.airportMarker = null;
            }
            // The volcano check still runs when typhoon points exist but none of them matched.
            if (route.volcanoLoader != null && marker.equals(route.volcanoLoader.getMarker())) {
                route.clickedMarker = route.volcanoLoader.getMarker();
                return route.volcanoLoader.createInfoWindow();
            }

            return null;
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        // Only getInfoWindow supplies views; window contents are never customised here.
        return null;
    }
}
