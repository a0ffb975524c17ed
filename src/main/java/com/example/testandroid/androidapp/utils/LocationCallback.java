/*
 * Forwards a single location result to the owning helper's fragment and then stops the owner's
 * client.
 */
package com.example.testandroid.androidapp.utils;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;

class LocationCallback implements AMapLocationListener {
    final LocationHelper owner;

    LocationCallback(LocationHelper locationHelper) {
        this.owner = locationHelper;
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        if (aMapLocation != null) {
            // Error code 0 means a real fix, which is passed on with true as the last argument.
            if (aMapLocation.getErrorCode() == 0) {
                this.owner.weatherCallback.onLocationChanged(aMapLocation.getLatitude(), aMapLocation.getLongitude(), true);
                this.owner.locationClient.stopLocation();
                return;
            }
            // Fall back to a default position when locating fails
            this.owner.weatherCallback.onLocationChanged(39.9d, 116.28d, false);
            this.owner.locationClient.stopLocation();
        }
    }
}
