/*
 * Maps each station key to its surface values. Every value starts at -9999, so a field that is
 * never assigned stays marked missing.
 */
package com.example.testandroid.androidapp.data;

import java.io.Serializable;
import java.util.Map;

/**
 * 地面实况：站点(id_lng_lat) -> 要素，缺测值为-9999
 */
public class LiveInfoForGround implements Serializable {
    public String time;
    public Map<String, WeatherBean> data;

    public static class WeatherBean implements Serializable {
        public float RN = -9999F, RH = -9999F, TT = -9999F, VIS = -9999F, CN = -9999F, CH = -9999F, PR = -9999F;
    }
}
