package com.example.testandroid.androidapp.data;

public class SingleRadarData$DataBean$ImagesdataBean {
            public String station;
            public String date;
            public String url;
            public double slat;
            public double slng;
            public double elat;
            public double elng;
        }
