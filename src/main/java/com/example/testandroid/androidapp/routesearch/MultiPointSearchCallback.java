/*
 * Handles a coordinate search from one point view: it parses the latitude and longitude strings
 * into a point, stores it as a one-point route at the head of the fragment's route history,
 * refreshes the history list, caches the history locally and passes the point to the fragment's
 * callback.
 */
package com.example.testandroid.androidapp.routesearch;

import com.example.testandroid.androidapp.data.LandingPointData;
import com.example.testandroid.androidapp.data.SearchPointInfo;
import com.example.testandroid.androidapp.view.LatlngSearchListener;
import org.afinal.simplecache.ACache;

import java.util.ArrayList;
import java.util.List;

class MultiPointSearchCallback implements LatlngSearchListener {
    final MultiPointLatlngFragment fragment;

    MultiPointSearchCallback(MultiPointLatlngFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onSearchClick() {
    }

    @Override
    public void onSearch(String lat, String lng){
        SearchPointInfo.DataBean realPoint = new SearchPointInfo.DataBean();
        // If the text is not a number, parseDouble throws NumberFormatException, and the call ends
        // before any fragment state changes.
        realPoint.setLat(Double.parseDouble(lat));
        realPoint.setLng(Double.parseDouble(lng));

        List<SearchPointInfo.DataBean> thisRoute = new ArrayList<SearchPointInfo.DataBean>(1);
        thisRoute.add(realPoint);
        if (fragment.allRoutes == null) {
            fragment.allRoutes = new ArrayList<List<SearchPointInfo.DataBean>>();
        }
        // Inserting at index 0 keeps the newest route first. The adapter is rebuilt so the list
        // shows the new entry.
        fragment.allRoutes.add(0, thisRoute);
        fragment.historyList.setAdapter(new RouteHistoryAdapter(fragment));
        if (fragment.pointData == null) {
            fragment.pointData = new LandingPointData();
        }
        fragment.pointData.allDatas = fragment.allRoutes;
        // 本地缓存
        ACache.get(fragment.getActivity()).put("latlngpoint", fragment.pointData);
        if (fragment.callback != null) {
            fragment.callback.onPointsSelected(thisRoute);
        }
    }
}
