/*
 * Holds a response whose data is a list of LevelBean points, each with an aqi string, an integer
 * dlv and a lat/lng pair; unlike AQIData it is not Serializable.
 */
package com.example.testandroid.androidapp.data;

import java.util.List;

public class AQILevelData {

    public int status_code;
    public String status_msg;
    public String time;
    public int delay;
    public List<AQILevelData.LevelBean> data;

    public static class LevelBean {
        public String aqi;
        public int dlv;
        public double lat;
        public double lng;
    }
}
