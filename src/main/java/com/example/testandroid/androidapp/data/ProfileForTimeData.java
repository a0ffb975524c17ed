/*
 * Holds a single-point time cross-section: time labels plus weather and hazard lists.
 */
package com.example.testandroid.androidapp.data;

import java.util.List;

/**
 * 单点时间剖面数据
 */
public class ProfileForTimeData {
    public List<String> times;
    public List<GFSData> datas;
    public List<DangerData> dangerDatas;
}
