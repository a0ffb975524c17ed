// Stand-in for AMap's SDK (com.amap.api.location.AMapLocationClientOption); no address look-up is made, so setNeedAddress has nothing to change.
package com.amap.api.location;

import android.location.LocationManager;

public class AMapLocationClientOption {
    AMapLocationMode mode = AMapLocationMode.Battery_Saving;
    boolean once;

    public AMapLocationClientOption setLocationMode(AMapLocationMode mode) {
        this.mode = mode;
        return this;
    }

    public AMapLocationClientOption setOnceLocation(boolean once) {
        this.once = once;
        return this;
    }

    public AMapLocationClientOption setNeedAddress(boolean needAddress) {
        return this;
    }

    /**
     * Only battery-saving mode exists here, mapped to Android's network provider; AMap also offers
     * high-accuracy and device-only modes.
     */
    public enum AMapLocationMode {
        Battery_Saving(LocationManager.NETWORK_PROVIDER);

        final String provider;

        AMapLocationMode(String provider) {
            this.provider = provider;
        }
    }
}
