/*
 * Describes one turbulence, icing or cumulonimbus overlay image: a time and a data block with the
 * image url and a bounding box given by start and end latitude and longitude, readable only
 * through getters.
 */
package com.example.testandroid.androidapp.data;

/**
 * 颠簸、积冰、积雨云单张图片数据
 */
public class InflateImageTURBData {
    private String time;
    private DataBean data;

    public String getTime() {
        return time;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String url;
        private double slat, slng, elat, elng;

        public String getUrl() {
            return url;
        }

        public double getSlat() {
            return slat;
        }

        public double getSlng() {
            return slng;
        }

        public double getElat() {
            return elat;
        }

        public double getElng() {
            return elng;
        }
    }
}
