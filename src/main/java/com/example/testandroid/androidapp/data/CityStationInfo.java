/*
 * Holds one city station row for a list: name, latitude, longitude, pinyin and station code are
 * set field by field and read back through getters. The pinyin value has a setter but no getter
 * reads it back in this class.
 */
package com.example.testandroid.androidapp.data;

/**
 * 城市站点列表项
 */
public class CityStationInfo {
    private String cityName;
    private double latitude;
    private double longitude;
    private String pingYin;
    private String stationCode;

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }

    public void setPingYin(String pingYin) {
        this.pingYin = pingYin;
    }

    public void setStationCode(String stationCode) {
        this.stationCode = stationCode;
    }

    public String getCityName() {
        return cityName;
    }

    public double getLatitude() {
        return latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public String getStationCode() {
        return stationCode;
    }
}
