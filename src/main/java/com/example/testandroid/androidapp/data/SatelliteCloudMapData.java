/*
 * Lists satellite cloud image frames with a status code. Each frame carries an image url, a date
 * string, and the start and end latitude and longitude of its bounds. Every field is read only
 * through getters, so values are filled from outside this class.
 */
package com.example.testandroid.androidapp.data;

import java.util.List;

/**
 * 卫星云图帧列表
 */
public class SatelliteCloudMapData {
    private String status_code;
    private List<DataBean> data;

    public String getStatus_code() {
        return status_code;
    }

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private String date;
        private double slat, elat, slng, elng;

        public String getUrl() {
            return url;
        }

        public String getDate() {
            return date;
        }

        public double getSlat() {
            return slat;
        }

        public double getElat() {
            return elat;
        }

        public double getSlng() {
            return slng;
        }

        public double getElng() {
            return elng;
        }
    }
}
