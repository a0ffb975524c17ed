package com.example.testandroid.androidapp.data;

import java.util.Map;

public class Typhoon$Data$Points$ForeInfo {
            public Map<String, Typhoon$Data$Points$ForeInfo$Value> foreInfoMap;
        }
