/*
 * Lists image frames, each with a time, an image url and its latitude and longitude bounds.
 */
package com.example.testandroid.androidapp.data;

import java.util.List;

/**
 * 雷达、云图、H8、PM2.5图片帧列表
 */
public class RadarMapData {
    public String status_code;
    public List<Data> data;

    public static class Data {
        public String time;
        public String url;
        public double slat, slng, elat, elng;
    }
}
