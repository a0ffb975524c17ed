/*
 * Holds one point's GFS and hazard values keyed by integers, with a time. The double fields have
 * no initializer, so unset ones read as 0.
 */
package com.example.testandroid.androidapp.data;

import java.util.HashMap;

/**
 * 单点GFS与危险天气数据，缺测值为-9999
 */
public class SinglePointData {
    public String time;
    public HashMap<Integer, DangerWeatherInfo> hmDanger;
    public HashMap<Integer, WeatherInfo> hmGFS;

    public static class DangerWeatherInfo {
        public double turb;
        public double ice;
    }

    public static class WeatherInfo {
        public double CN, UU, VV, CNL, TT, RN, MXT, MIT, PR, RH, HH;
    }
}
