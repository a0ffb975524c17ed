// Stand-in for AMap's SDK (com.amap.api.location.AMapLocationClient): fixes from Android's LocationManager, on the main thread.
package com.amap.api.location;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    private final LocationManager manager;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private AMapLocationListener listener;
    private AMapLocationClientOption option = new AMapLocationClientOption();

    private final LocationListener fixes = new LocationListener() {
        @Override
        public void onLocationChanged(Location fix) {
            if (option.once) stopLocation();
            if (listener != null) listener.onLocationChanged(new AMapLocation(fix, 0));
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {}

        @Override
        public void onProviderEnabled(String provider) {}

        @Override
        public void onProviderDisabled(String provider) {}
    };

    public AMapLocationClient(Context context) {
        manager = (LocationManager) context.getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
    }

    public void setLocationListener(AMapLocationListener listener) {
        this.listener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        this.option = option;
    }

    public void startLocation() {
        String provider = option.mode.provider;
        int error = 13;
        try {
            if (manager.isProviderEnabled(provider)) {
                // Fixes come from Android's provider at a fixed 2000 ms interval, whereas AMap's
                // client locates through its own positioning service.
                manager.requestLocationUpdates(provider, 2000, 0, fixes, Looper.getMainLooper());
                return;
            }
        } catch (SecurityException e) {
            error = 12;
        }
        final AMapLocation failure = new AMapLocation(new Location(provider), error);
        handler.post(() -> {
            if (listener != null) listener.onLocationChanged(failure);
        });
    }

    public void stopLocation() {
        manager.removeUpdates(fixes);
    }
}
