/*
 * Applies location text, delivered as the message object, to FragmentCity. The text "finish"
 * re-checks location permission and posts code 10 after 30 seconds for the default-location
 * fallback. Otherwise, while cityPointRunning is set, a "lat,lng" pair updates the shown position,
 * and a GFS point request goes out only when the rounded coordinates differ from the last ones
 * requested.
 */
package com.example.testandroid.androidapp;

import android.os.Handler;
import android.os.Message;

import com.example.testandroid.androidapp.utils.CoordinateFormatter;
import com.example.testandroid.androidapp.utils.NumberFormatter;

class LocationMessageHandler extends Handler {
    final FragmentCity city;

    LocationMessageHandler(FragmentCity city) {
        this.city = city;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        String latlng = (String) msg.obj;
        if (latlng.equals("finish")) {
            city.latText = "finish";
            city.lngText = "finish";
            city.ensureLocationPermission(city.context);
            city.uiHandler.sendEmptyMessageDelayed(10, 30000);
        } else if (city.cityPointRunning) {
            String[] parts = latlng.split(",");
            if (parts != null && parts.length == 2) {
                // Rounding to two decimals happens before the comparison with lastLat/lastLng, so
                // moves smaller than that rounding send no new request.
                city.latText = NumberFormatter.formatTwoDecimalString(parts[0]);
                city.lngText = NumberFormatter.formatTwoDecimalString(parts[1]);
            }
            city.cityPointLatLng.setText(CoordinateFormatter.formatPosition(Double.parseDouble(city.latText), Double.parseDouble(city.lngText)));
            if (!city.latText.equals(city.lastLat) || !city.lngText.equals(city.lastLng)) {
                city.requestGfsPointData(Double.parseDouble(city.latText), Double.parseDouble(city.lngText), null, null, null, null);
                city.firstLoad = true;
                city.lastLat = city.latText;
                city.lastLng = city.lngText;
                // A new point restarts the timeline at frame 0 and calls toggleAnimation if
                // playback is running.
                city.timeSeekBar.setProgress(0);
                if (city.playing) {
                    city.toggleAnimation();
                }
            }
        }
    }
}
