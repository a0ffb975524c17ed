/*
 * Response holder with status fields and a list of DataBean entries. Each entry has a date, a url,
 * width, height, row and col ints, slat, elat, slng and elng doubles, and a files map keyed by
 * Integer.
 */
package com.example.testandroid.androidapp.data;

import java.util.HashMap;
import java.util.List;

public class H8ImageData {

    public int status_code;
    public String status_msg;
    public int delay;
    public String time;
    public List<DataBean> data;

    public static class DataBean {

        public String date;
        public String url;
        public int width;
        public int height;
        public int row;
        public int col;
        public double slat;
        public double elat;
        public double slng;
        public double elng;
        public HashMap<Integer,String> files;

    }
}
