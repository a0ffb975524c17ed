// Stand-in for AMap's SDK (com.amap.api.services.core.AMapException): a search's outcome (1000 = success, 1901 = invalid parameter).
package com.amap.api.services.core;

public class AMapException extends Exception {
    private final int errorCode;

    public AMapException(int errorCode) {
        this.errorCode = errorCode;
    }

    public int getErrorCode() {
        return errorCode;
    }
}
