package com.example.testandroid.androidapp.data;

public class VolcaData$Data$Realinfo$Points {
            public double lat;
            public double lng;
        }
