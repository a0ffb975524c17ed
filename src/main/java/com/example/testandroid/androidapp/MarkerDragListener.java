/*
 * Keeps the layer controller's map-click query in step with a dragged marker. Starting a drag
 * stops forecast playback and records the start position. During the drag, the query is re-run
 * only after the marker has moved far enough and enough time has passed, and it runs once more at
 * the drop point.
 */
package com.example.testandroid.androidapp;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;

class MarkerDragListener implements AMap.OnMarkerDragListener {


    final FragmentRoute route;
    /**
     * Set in onMarkerDragStart and read in onMarkerDrag, so a drag callback must always follow a
     * start callback.
     */
    LatLng lastPosition;
    /**
     * Time of the last throttled query; it is initialised to construction time, so the first drag
     * query also waits 300 ms from then.
     */
    long lastTime;

    MarkerDragListener(FragmentRoute route) {
        this.route = route;
        lastPosition = null;
        lastTime = System.currentTimeMillis();
    }

    @Override
    public void onMarkerDrag(Marker marker) {
        LatLng position = marker.getPosition();
        // Distance is the sum of the differences in absolute latitude and absolute longitude, in
        // degrees. For example, moving from 30.0,120.0 to 30.15,120.1 gives 0.15 + 0.1 = 0.25,
        // which is over 0.2, so the query runs if more than 300 ms have passed.
        double lastLat = Math.abs(lastPosition.latitude), lastLng = Math.abs(lastPosition.longitude);
        double currentLat = Math.abs(position.latitude), currentLng = Math.abs(position.longitude);
        if (Math.abs(lastLat - currentLat) + Math.abs(lastLng - currentLng) > 0.2
                && System.currentTimeMillis() - lastTime > 300) {
            route.layerController.onMapClick(marker.getPosition());
            lastTime = System.currentTimeMillis();
            // The baseline only advances when a query runs, so many small moves accumulate until
            // together they pass the threshold.
            lastPosition = position;
        }
    }

    @Override
    public void onMarkerDragEnd(Marker marker) {
        route.layerController.onMapClick(marker.getPosition());
    }

    @Override
    public void onMarkerDragStart(Marker marker) {
        route.playing = false;
        route.layerController.setForecastEnabled(route.playing);
        route.playButton.setImageResource(R.drawable.icon_play);
        // Pending what=1 messages are dropped from playHandler at the same time as playback is
        // switched off.
        route.playHandler.removeMessages(1);
        lastPosition = marker.getPosition();
    }
}
