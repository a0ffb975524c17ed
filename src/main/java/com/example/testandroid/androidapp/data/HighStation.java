/*
 * Holds one upper-air sounding: a status, a time and a list of layers, each layer storing its
 * values as strings.
 */
package com.example.testandroid.androidapp.data;

import java.util.ArrayList;
import java.util.List;

/**
 * 高空站点探空数据，各层按气压排序
 */
public class HighStation {
    public String status_code;
    public String time;
    public HighStationData highStationData;
    public List<HighStationData> highStationDatas = new ArrayList<>();

    public class HighStationData {
        public String PR, HH, TT, RH, WS, WD;
    }
}
