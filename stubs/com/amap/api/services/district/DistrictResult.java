// Stand-in for AMap's SDK (com.amap.api.services.district.DistrictResult).
package com.amap.api.services.district;

import com.amap.api.services.core.AMapException;

import java.util.ArrayList;

public final class DistrictResult {
    private final ArrayList<DistrictItem> district;
    private final AMapException exception;

    DistrictResult(ArrayList<DistrictItem> district, int errorCode) {
        this.district = district;
        this.exception = new AMapException(errorCode);
    }

    public ArrayList<DistrictItem> getDistrict() { return district; }
    public AMapException getAMapException() { return exception; }
}
