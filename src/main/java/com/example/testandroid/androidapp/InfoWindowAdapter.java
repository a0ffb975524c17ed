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
        if (route.routeLoader != null && route.routeLoader.points != null
                && route.routeLoader.points.size() > 0) {
            for (int i = 0; i < route.routeLoader.points.size(); ++i) {
                RoutePointMarker routePointMarker = route.routeLoader.points.get(i);
                if (marker.equals(routePointMarker.getDangerMarker())) {
                    route.endMarker = marker;
                    return routePointMarker.createView(true, routePointMarker.getPosition());
                } else if (marker.equals(routePointMarker.getRouteMarker())) {
                    route.endMarker = marker;
                    return routePointMarker.createView(false, routePointMarker.getPosition());
                }
            }
        }
        if (route.pointSpaceLoader != null && route.pointSpaceLoader.points != null
                && route.pointSpaceLoader.points.size() > 0) {
            for (int i = 0; i < route.pointSpaceLoader.points.size(); ++i) {
                RoutePointMarker routePointMarker = route.pointSpaceLoader.points.get(i);
                if (marker.equals(routePointMarker.getDangerMarker())) {
                    route.marker4 = marker;
                    return routePointMarker.createView(true, routePointMarker.getPosition());
                } else if (marker.equals(routePointMarker.getRouteMarker())) {
                    route.marker4 = marker;
                    return routePointMarker.createView(false, routePointMarker.getPosition());
                }
            }
        }

        if (marker.equals(route.playController.getStartMarker())) {
            route.startMarker = marker;
            return route.playController.getStartInfoView();
        } else if (marker.equals(route.playController.getEndMarker())) {
            route.airportClickMarker = marker;
            return route.playController.getEndInfoView();
        } else if (route.selectedMarker != null && route.isolineLoader != null
                && marker.equals(route.selectedMarker)) {
            return route.isolineLoader.getInfoView();
        } else {
            if (route.typhoonLoader != null && route.typhoonLoader.getPoints() != null) {
                List<ProfilePoint> points = route.typhoonLoader.getPoints();
                double typhoonLat = marker.getPosition().latitude;
                double typhoonLng = marker.getPosition().longitude;
                for (int i = 0; i < points.size(); ++i) {
                    ProfilePoint point = points.get(i);
                    if (typhoonLat == point.latitude && typhoonLng == point.longitude) {
                        route.airportMarker = marker;
                        return new TyphoonPopupView(route.getActivity(), point).createView();
                    }
                }

            } else {
                route.airportMarker = null;
            }
            if (route.volcanoLoader != null && marker.equals(route.volcanoLoader.getMarker())) {
                route.marker5 = route.volcanoLoader.getMarker();
                return route.volcanoLoader.getInfoView();
            }

            return null;
        }
    }

    @Override
    public View getInfoContents(Marker marker) {
        return null;
    }
}
