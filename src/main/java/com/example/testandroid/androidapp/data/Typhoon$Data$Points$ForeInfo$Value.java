package com.example.testandroid.androidapp.data;

public class Typhoon$Data$Points$ForeInfo$Value {
            public double centerWS = -9999;
            public double centerSLP = -9999;
            public double lng = -9999;
            public double pastWD = -9999;
            public double pastWS = -9999;
            public double foreWD = -9999;
            public double foreWS = -9999;
            public double centerMoveDS;
            public String GustWS;
            public String intensity;
            public double circleR;
            public double lat = -9999;
            public double warningLat;
            public double warningLng;
        }
