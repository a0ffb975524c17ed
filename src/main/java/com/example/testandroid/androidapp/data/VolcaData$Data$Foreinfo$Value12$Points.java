package com.example.testandroid.androidapp.data;

public class VolcaData$Data$Foreinfo$Value12$Points {
            public double lat;
            public double lng;
        }
