/*
 * Handles marker taps on the route map and always returns true, which consumes the click so the
 * map's default handling does not run. That is why info windows are shown explicitly here.
 * Depending on layerStatus entries 32 and 35, airport and labelled markers are handed to the layer
 * controller. Every other marker gets its info window, and a typhoon track point first has its
 * radii drawn.
 */
package com.example.testandroid.androidapp;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.example.testandroid.androidapp.data.Typhoon;
import com.example.testandroid.androidapp.route.ProfilePoint;

import java.util.List;

class MarkerClickListener implements AMap.OnMarkerClickListener {

    final FragmentRoute route;

    MarkerClickListener(FragmentRoute route) {
        this.route = route;
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        // Drawer removal happens in addition to the checks below, not instead of them.
        if (route.drawerShown && route.handleDrawer != null) {
            route.handleDrawer.removeMarkedLayer(marker);
        }
        // handleAirportMarker is called only when entry 32 is 0. The marker is recorded for a
        // later time-profile tap only if that call returns true.
        if (route.layerStatus != null && route.layerStatus[32] == 0 && route.layerController.handleAirportMarker(marker)) {
            route.airportClickMarker = marker;
        } else if (route.layerStatus != null && route.layerStatus[35] == 0 && route.layerController.getLabelForMarker(marker) != null) {
            // such markers get no info window
        } else {
            // Only markers whose title contains a colon are searched for among typhoon track
            // points; all other markers go straight to showing their window.
            if (marker.getTitle() != null && marker.getTitle().indexOf(":") != -1) {
                double TCLat = marker.getPosition().latitude;
                double TCLng = marker.getPosition().longitude;
                if (route.typhoonData != null) {
                    if (route.typhoonData.data != null && route.typhoonData.data.size() > 0) {
                        if (route.typhoonLoader != null && route.typhoonLoader.getInfos() != null) {
                            List<ProfilePoint> points = route.typhoonLoader.getInfos();
                            int size = route.typhoonData.data.size();
                            // Every typhoon's points are scanned for a centre that exactly equals
                            // the marker position, and showRadii runs for each match. The scan
                            // stops early only after a match in a typhoon whose ccc is 中国. A match
                            // in any other typhoon lets the scan continue, so it can draw radii
                            // more than once.
                            for (int Num = 0; Num < size; Num++) {
                                List<Typhoon.Data.Points> PointList = route.typhoonData.data.get(Num).points;
                                if (PointList != null) {
                                    boolean flag = false;
                                    int PointSize = PointList.size();
                                    for (int pointNum = 0; pointNum < PointSize; pointNum++) {
                                        Typhoon.Data.Points pointsList = PointList.get(pointNum);
                                        if (pointsList != null && pointsList.centerInfo != null) {
                                            double Lat = pointsList.centerInfo.lat;
                                            double Lng = pointsList.centerInfo.lng;
                                            if (TCLat == Lat && TCLng == Lng) {
                                                route.typhoonLoader.showRadii(TCLat, TCLng, pointsList);
                                                String name = route.typhoonData.data.get(Num).ccc;
                                                if (name.equals("中国")) {
                                                    flag = true;
                                                    break;
                                                }
                                            }
                                        }
                                    }
                                    if (flag) {
                                        break;
                                    }
                                }
                            }
                        }
                    }
                }
            }
            // Reached for every marker that neither layer check claimed, whether or not it was a
            // typhoon point.
            marker.showInfoWindow();
        }
        return true;
    }
}
