/*
 * Callback that receives the points making up a selected route.
 */
package com.example.testandroid.androidapp.routesearch;

import com.example.testandroid.androidapp.data.SearchPointInfo;

import java.util.List;

public interface PointsSelectedListener {
    public void onPointsSelected(List<SearchPointInfo.DataBean> routeData);
}
