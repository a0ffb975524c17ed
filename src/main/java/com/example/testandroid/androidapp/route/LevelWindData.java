/*
 * Read-only holder for one level at a route point: the U and V wind components, temperature and
 * humidity, all kept as text.
 */
package com.example.testandroid.androidapp.route;

/**
 * 航线点某一层次的风(U/V)、温度和湿度
 */
public class LevelWindData {
    private String u;
    private String v;
    private String temperature;
    private String humidity;

    public String getU() {
        return u;
    }

    public String getV() {
        return v;
    }

    public String getTemperature() {
        return temperature;
    }

    public String getHumidity() {
        return humidity;
    }
}
