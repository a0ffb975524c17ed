package com.example.testandroid.androidapp.data;

import java.util.ArrayList;

public class SingleRadarData$DataBean {

        public String ename;
        public String cname;
        public int radius = -9999;
        public String latlng;
        public ArrayList<SingleRadarData$DataBean$ImagesdataBean> imagesdata;

      }
