/*
 * Keeps search history as a list of groups of search points, serializable for caching.
 */
package com.example.testandroid.androidapp.data;

import java.io.Serializable;
import java.util.List;

/**
 * 航线、地点搜索历史（缓存）
 */
public class LandingPointData implements Serializable {
    public List<List<SearchPointInfo.DataBean>> allDatas;
}
