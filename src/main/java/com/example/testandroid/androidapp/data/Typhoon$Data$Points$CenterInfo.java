package com.example.testandroid.androidapp.data;

public class Typhoon$Data$Points$CenterInfo {
            public double centerSLP;
            public double centerWS;
            public double pastWD;
            public double pastWS;
            public double lat;
            public double lng;
        }
