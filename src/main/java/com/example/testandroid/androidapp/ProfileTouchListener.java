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

/**
 * Turns map touches into profile lines. After MapLongClickListener sets touchStartPoint and
 * menuVisible, each move in two-point mode redraws a thin preview line from the start point to the
 * finger. On release, that preview is replaced by a thicker line, and both endpoints are posted to
 * the space-profile endpoint, whose reply SpaceProfileCallback handles. In drawing mode, moves and
 * releases go to the drawing controller instead, and in drawer mode they are ignored. Every
 * release clears the start point and menu flag and turns back on the scroll and zoom gestures that
 * the long press turned off.
 */
class ProfileTouchListener implements AMap.OnMapTouchListener {


    final FragmentRoute route;
    /**
     * Converts screen pixels to map coordinates; it is captured once, at construction.
     */
    final Projection projection;
    LatLng prevLatLng;
    PolylineOptions polyline;
    /**
     * Last screen position forwarded to the drawing controller, used to throttle drawing moves.
     */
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
                // Branch order matches ACTION_MOVE: drawer mode first, then drawing mode, then
                // two-point profile mode.
                if (route.drawerShown && route.menuVisible) {
                    // do nothing
                } else if (route.drawingEnabled && route.menuVisible) {
                    if (route.drawingController != null) {
                        route.drawingController.handleTouchUp(motionEvent);
                    }
                } else {
                    // The release position is converted to map coordinates and becomes the line's
                    // end point.
                    downX = (int) motionEvent.getX();
                    downY = (int) motionEvent.getY();
                    if (route.twoPointMode && route.menuVisible) {
                        prevLatLng = projection.fromScreenLocation(new Point(downX, downY));
                        // The final line is drawn 10 wide, twice the width of the preview line
                        // drawn during moves.
                        polyline = new PolylineOptions().add(route.touchStartPoint).add(prevLatLng)
                                .color(0xff4b73f6).width(10);
                        // The preview line and any earlier two-point line are both removed, so at
                        // most one profile line remains on the map.
                        if (route.touchLine != null) {
                            route.touchLine.remove();
                            route.touchLine = null;
                        }
                        if (route.twoPointLine != null) {
                            route.twoPointLine.remove();
                            route.twoPointLine = null;
                        }
                        route.twoPointLine = route.aMap.addPolyline(polyline);
                        ToastUtils.showToast(route.getActivity(), "正在加载剖面图数据，请稍后...");
                        String urlspace = "http://weather1.forecast.example/gfs/spaceprofiledata";
                        // Each parameter carries both points comma-separated, start point first.
                        // For a start of 30.5,120.1 and an end of 31.0,121.3, the request sends
                        // lat=30.5,31.0 and lng=120.1,121.3.
                        String lat = route.touchStartPoint.latitude + ","+ prevLatLng.latitude;
                        String lng = route.touchStartPoint.longitude + ","+ prevLatLng.longitude;
                        route.pointSpaceParams = new HashMap<>();
                        route.pointSpaceParams.put("lat", lat);
                        route.pointSpaceParams.put("lng", lng);
                        HttpRequests.postForm(urlspace, route.pointSpaceParams, new SpaceProfileCallback(this));
                        // A profileSource of 2 marks a two-point space request; it is set only
                        // after the request has been posted.
                        route.profileSource = 2;
                    }
                }
                // These resets run after every release, whichever branch ran, so each new line
                // needs a new long press.
                route.touchStartPoint = null;
                route.menuVisible = false;
                route.aMap.getUiSettings().setScrollGesturesEnabled(true);
                route.aMap.getUiSettings().setZoomGesturesEnabled(true);

                break;
            case MotionEvent.ACTION_MOVE:
                if (route.drawerShown && route.menuVisible) {
                    // do nothing
                } else if (route.drawingEnabled && route.menuVisible) {
                    touchX = (int) motionEvent.getX();
                    touchY = (int) motionEvent.getY();
                    deltaX = Math.abs(touchX - prevX);
                    deltaY = Math.abs(touchY - prevY);
                    // A move is forwarded only once the finger has travelled more than 15 pixels,
                    // measured as x change plus y change, since the last forwarded point. For
                    // example, 10 right and 6 down gives 16, so it is sent.
                    if (deltaX + deltaY > 15) {
                        if (route.drawingController != null) {
                            route.drawingController.handleTouchDown(motionEvent);
                        }
                        prevX = touchX;
                        prevY = touchY;
                    }
                } else {
                    touchX = (int) motionEvent.getX();
                    touchY = (int) motionEvent.getY();
                    deltaX = Math.abs(touchX - prevX);
                    deltaY = Math.abs(touchY - prevY);
                    // A release clears touchStartPoint, so moves that come without a long-press
                    // start draw nothing.
                    if (route.twoPointMode && route.touchStartPoint != null && route.menuVisible) {
                        prevLatLng = projection.fromScreenLocation(new Point(touchX, touchY));
                        polyline = new PolylineOptions().add(route.touchStartPoint).add(prevLatLng)
                                .color(0xff4b73f6).width(5);
                        if (route.touchLine != null) {
                            route.touchLine.remove();
                            route.touchLine = null;
                        }
                        // Each move replaces the previous preview line rather than adding another
                        // one.
                        route.touchLine = route.aMap.addPolyline(polyline);
                    }
                }
                break;
            default:
                break;
        }
    }
}
