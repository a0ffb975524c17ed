// Stand-in for AMap's SDK (com.amap.api.location.AMapLocation): a fix, or an error code (0 = success, 12 = no location permission, 13 = provider off).
package com.amap.api.location;

import android.location.Location;

public class AMapLocation extends Location {
    private final int errorCode;

    AMapLocation(Location fix, int errorCode) {
        super(fix);
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
