package com.example.testandroid.androidapp.utils;

import com.example.testandroid.androidapp.data.SearchPointInfo$DataBean;

import java.util.List;

public interface DistrictListener {
    void onDistrictsLoaded(int level, List<SearchPointInfo$DataBean> datas);
}
