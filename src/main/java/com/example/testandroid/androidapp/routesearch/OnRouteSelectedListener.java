/*
 * Callback that receives a chosen list of route points, either one searched point or a whole
 * route.
 */
package com.example.testandroid.androidapp.routesearch;

import com.example.testandroid.androidapp.data.SearchPointInfo;

import java.util.List;

public interface OnRouteSelectedListener {
    void onRouteSelected(List<SearchPointInfo.DataBean> routes);
}
