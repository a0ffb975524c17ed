/*
 * Holds a spatial cross-section: a time, "lat,lng" point strings, and weather and hazard lists.
 */
package com.example.testandroid.androidapp.data;

import java.util.List;

/**
 * 多点空间剖面数据，latlngs为"lat,lng"
 */
public class ProfileForSpaceData {
    public String time;
    public List<String> latlngs;
    public List<GFSData> datas;
    public List<DangerData> dangerDatas;
}
