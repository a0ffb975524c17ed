/*
 * Holds a single point reading: aqi and city_code strings, lat/lng, a time string and an integer
 * dlv.
 */
package com.example.testandroid.androidapp.data;

public class AQIOtherData {

    public String aqi;
    public String city_code;
    public double lat;
    public double lng;
    public String time;
    public int dlv;
}
