package com.example.testandroid.androidapp.data;

import java.util.List;

public class VolcaData$Data {
        public String id;
        public String nextdate;
        public String pubdate;
        public double lat;
        public double lng;
        public double high;
        public String wd;
        public String obsdate;
        public String vaac;
        public String color;
        public String alert;
        public String detail;
        public String area;
        public String ccc;
        public List<VolcaData$Data$Realinfo> realinfo;
        public VolcaData$Data$Foreinfo foreinfo;
    }
