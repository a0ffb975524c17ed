/*
 * Carries a station's and a nearby station's names, codes and coordinates, plus a time and two
 * text values, in public Serializable fields; all four coordinates start at 9999, beyond any valid
 * latitude or longitude.
 */
package com.example.testandroid.androidapp.data;

import java.io.Serializable;

/**
 * 用于传递参数，不需要有GET,SET方法
 */
public class StationTransmit implements Serializable {
    public String cityName;
    public String nearCityName;
    public String nearStationCode;
    public String stationCode;
    public double nearLat = 9999;
    public double nearLng = 9999;

    public String time = "";
    public double lat = 9999;
    public double lng = 9999;

    public String TTValue = "";
    public String WTHValue = "2";
    public boolean isAirport = false;
}
