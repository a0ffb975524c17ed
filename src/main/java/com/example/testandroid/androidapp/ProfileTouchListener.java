package com.example.testandroid.androidapp;

import android.graphics.Point;
import android.view.MotionEvent;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.PolylineOptions;
import com.example.testandroid.androidapp.parser.HttpRequests;
import com.example.testandroid.androidapp.utils.ToastUtils;

import java.util.HashMap;

class ProfileTouchListener implements AMap.OnMapTouchListener {


    final FragmentRoute route;
    final Projection projection;
    LatLng prevLatLng;
    PolylineOptions polyline;
    int prevX;
    int prevY;
    int touchX;
    int touchY;
    int downX;
    int downY;
    int deltaX;
    int deltaY;

    ProfileTouchListener(FragmentRoute route, Projection projection) {
        this.route = route;
        this.projection = projection;
        prevLatLng = null;
        polyline = null;
        prevX = 0;
        prevY = 0;
        touchX = 0;
        touchY = 0;
        downX = 0;
        downY = 0;
        deltaX = 0;
        deltaY = 0;
    }

    @Override
    public void onTouch(MotionEvent motionEvent) {
        switch (motionEvent.getAction()) {
            case MotionEvent.ACTION_UP:
                if (route.drawerOpen && route.viewVisible) {
                    // do nothing
                } else if (route.tipShown && route.viewVisible) {
                    if (route.isolineDrawer != null) {
                        route.isolineDrawer.onTouchUp(motionEvent);
                    }
                } else {
                    downX = (int) motionEvent.getX();
                    downY = (int) motionEvent.getY();
                    if (route.twoPointMode && route.viewVisible) {
                        prevLatLng = projection.fromScreenLocation(new Point(downX, downY));
                        polyline = new PolylineOptions().add(route.clickLatLng).add(prevLatLng)
                                .color(0xff4b73f6).width(10);
                        if (route.routeLine != null) {
                            route.routeLine.remove();
                            route.routeLine = null;
                        }
                        if (route.clickLine != null) {
                            route.clickLine.remove();
                            route.clickLine = null;
                        }
                        route.clickLine = route.aMap.addPolyline(polyline);
                        ToastUtils.showToast(route.getActivity(), "正在加载剖面图数据，请稍后...");
                        String urlspace = "http://weather1.forecast.example/gfs/spaceprofiledata";
                        String lat = route.clickLatLng.latitude + ","+ prevLatLng.latitude;
                        String lng = route.clickLatLng.longitude + ","+ prevLatLng.longitude;
                        route.himawari8SpaceParams = new HashMap<>();
                        route.himawari8SpaceParams.put("lat", lat);
                        route.himawari8SpaceParams.put("lng", lng);
                        HttpRequests.postForm(urlspace, route.himawari8SpaceParams, new SpaceProfileCallback(this));
                        route.queryType = 2;
                    }
                }
                route.clickLatLng = null;
                route.viewVisible = false;
                route.aMap.getUiSettings().setScrollGesturesEnabled(true);
                route.aMap.getUiSettings().setZoomGesturesEnabled(true);

                break;
            case MotionEvent.ACTION_MOVE:
                if (route.drawerOpen && route.viewVisible) {
                    // do nothing
                } else if (route.tipShown && route.viewVisible) {
                    touchX = (int) motionEvent.getX();
                    touchY = (int) motionEvent.getY();
                    deltaX = Math.abs(touchX - prevX);
                    deltaY = Math.abs(touchY - prevY);
                    if (deltaX + deltaY > 15) {
                        if (route.isolineDrawer != null) {
                            route.isolineDrawer.onTouchMove(motionEvent);
                        }
                        prevX = touchX;
                        prevY = touchY;
                    }
                } else {
                    touchX = (int) motionEvent.getX();
                    touchY = (int) motionEvent.getY();
                    deltaX = Math.abs(touchX - prevX);
                    deltaY = Math.abs(touchY - prevY);
                    if (route.twoPointMode && route.clickLatLng != null && route.viewVisible) {
                        prevLatLng = projection.fromScreenLocation(new Point(touchX, touchY));
                        polyline = new PolylineOptions().add(route.clickLatLng).add(prevLatLng)
                                .color(0xff4b73f6).width(5);
                        if (route.routeLine != null) {
                            route.routeLine.remove();
                            route.routeLine = null;
                        }
                        route.routeLine = route.aMap.addPolyline(polyline);
                    }
                }
                break;
            default:
                break;
        }
    }
}
