/*
 * Mutable record of one typhoon track point. observed separates observed points from forecast
 * ones, and only the position is numeric.
 */
package com.example.testandroid.androidapp.route;

/**
 * 台风路径点的信息（实况或预报），由TyphoonRouteMap生成
 */
public class ProfilePoint {
    public String title;
    public String time;
    public String windSpeed;
    public String pressure;
    public double lat;
    public double lng;
    public String moveSpeed;
    public String moveDirection;
    public String radius30;
    public String radius50;
    public boolean observed;
}
