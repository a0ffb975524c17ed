/*
 * Handles the locate button. It asks for location permission only when the refresh interval has
 * passed or the stored coordinates differ from the current ones. It then records the coordinates
 * and the time and spins the button.
 */
package com.example.testandroid.androidapp;

import android.view.View;

import com.example.testandroid.androidapp.utils.AnimationHelper;

class LocateClickListener implements View.OnClickListener {
    final ForecastFragment owner;

    LocateClickListener(ForecastFragment fragment) {
        owner = fragment;
    }


    @Override
    public void onClick(View v) {
        if (System.currentTimeMillis() - owner.lastLocateTime >= ForecastFragment.REFRESH_INTERVAL_MS
                || (owner.longitude != owner.currentLatitude && owner.latitude != owner.currentLongitude)) {
            owner.locatePending = true;
            if (owner.locatePending) {
                owner.requestLocationPermission();
            }
        }
        owner.longitude = owner.currentLatitude;
        owner.latitude = owner.currentLongitude;
        // The timestamp updates on every click, so repeated taps with unchanged coordinates keep
        // restarting the interval.
        owner.lastLocateTime = System.currentTimeMillis();
        AnimationHelper.rotateImage(owner.locationButton, 0.0F, 360.0F);
    }
}
