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
        if (route.drawerOpen && route.drawerHandler != null) {
            route.drawerHandler.onInfoWindowClick(marker);
        } else if (marker.equals(route.playController.getStartMarker())
                || marker.equals(route.airportMarker)
                || marker.equals(route.marker4)
                || marker.equals(route.endMarker)
                || marker.equals(route.airportClickMarker)
                || marker.equals(route.selectedMarker)) {
            ToastUtils.showToast(route.getActivity(), "正在加载剖面图数据，请稍后...");
            String urltime = "http://weather1.forecast.example/gfs/timeprofiledata";
            route.himawari8TimeParams = new HashMap<>();
            route.himawari8TimeParams.put("lat", marker.getPosition().latitude + "");
            route.himawari8TimeParams.put("lng", marker.getPosition().longitude + "");
            route.queryType = 1;
            HttpRequests.postForm(urltime, route.himawari8TimeParams, new TimeProfileDataCallback(this, marker));

        } else {
            marker.hideInfoWindow();
        }
    }
}
