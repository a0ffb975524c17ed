/*
 * Callback receiving converted district entries for the level just loaded, or null on failure.
 */
package com.example.testandroid.androidapp.utils;

import com.example.testandroid.androidapp.data.SearchPointInfo;

import java.util.List;

public interface DistrictListener {
    void onDistrictsLoaded(int level, List<SearchPointInfo.DataBean> datas);
}
