/*
 * Handles taps on a marker's info window. In drawer mode it removes the layer owned by the marker.
 * For markers that InfoWindowAdapter or the click listeners recorded on FragmentRoute, it posts
 * the marker's coordinates to the time-profile endpoint. Any other marker just has its window
 * hidden. The reply goes to TimeProfileDataCallback, which reports back through the fragment's
 * playHandler.
 */
package com.example.testandroid.androidapp;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.Marker;
import com.example.testandroid.androidapp.parser.HttpRequests;
import com.example.testandroid.androidapp.utils.ToastUtils;

import java.util.HashMap;

class InfoWindowClickListener implements AMap.OnInfoWindowClickListener {


    final FragmentRoute route;

    InfoWindowClickListener(FragmentRoute route) {
        this.route = route;
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
        // Drawer mode takes precedence over every marker comparison below.
        if (route.drawerShown && route.handleDrawer != null) {
            route.handleDrawer.removeOwnedLayer(marker);
        } else if (marker.equals(route.layerController.getCircleMarker())
                || marker.equals(route.airportMarker)
                || marker.equals(route.infoMarker)
                || marker.equals(route.endMarker)
                || marker.equals(route.airportClickMarker)
                || marker.equals(route.selectedMarker)) {
            ToastUtils.showToast(route.getActivity(), "正在加载剖面图数据，请稍后...");
            String urltime = "http://weather1.forecast.example/gfs/timeprofiledata";
            route.pointTimeParams = new HashMap<>();
            // Coordinates are sent as decimal strings made by concatenation. The parameter map is
            // kept on the fragment as pointTimeParams.
            route.pointTimeParams.put("lat", marker.getPosition().latitude + "");
            route.pointTimeParams.put("lng", marker.getPosition().longitude + "");
            // A profileSource of 1 marks a single-point time-profile request; ProfileTouchListener
            // sets 2 for its two-point space request.
            route.profileSource = 1;
            HttpRequests.postForm(urltime, route.pointTimeParams, new TimeProfileDataCallback(this, marker));

        } else {
            marker.hideInfoWindow();
        }
    }
}
