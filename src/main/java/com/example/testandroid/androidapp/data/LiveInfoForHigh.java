/*
 * Maps each station key to a map of levels, and each level to its values; every field starts at
 * -9999 until assigned.
 */
package com.example.testandroid.androidapp.data;

import java.io.Serializable;
import java.util.Map;

/**
 * 高空实况：站点(id_lng_lat) -> 层次 -> 要素，缺测值为-9999
 */
public class LiveInfoForHigh implements Serializable {
    public String time;
    public Map<String, Map<String, WeatherBean>> data;

    public static class WeatherBean implements Serializable {
        public float HH = -9999F, RH = -9999F, TT = -9999F, WS = -9999F;
    }
}
