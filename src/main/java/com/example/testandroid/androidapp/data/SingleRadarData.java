/*
 * Holds a radar reply: a status code, message, time and delay, plus a list of DataBean entries.
 * Each entry has two names, a radius, a latlng text and a list of images, and each image has a
 * station, date, url and two coordinate pairs, slat/slng and elat/elng.
 */
package com.example.testandroid.androidapp.data;

import java.util.ArrayList;

/**
 * singleRadar实体类
 */
public class SingleRadarData {

    public int status_code;
    public String status_msg;
    public String time;
    public int delay;
    public ArrayList<DataBean> data;

    public static class DataBean {

        public String ename;
        public String cname;
        /**
         * radius stays -9999 unless assigned, so an unset radius can be told apart from a real 0.
         */
        public int radius = -9999;
        public String latlng;
        public ArrayList<ImagesdataBean> imagesdata;

        public static class ImagesdataBean {
            public String station;
            public String date;
            public String url;
            public double slat;
            public double slng;
            public double elat;
            public double elng;
        }
    }

}
