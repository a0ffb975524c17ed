/*
 * Runs when the search button is clicked: it reads the coordinates typed into every point view and
 * records them as one route. The first view is required. If its text is empty or not decimal, a
 * toast is shown and nothing changes. Each later view fills its slot in selectedPoints with a
 * point or with null. A copy of that list then goes to the front of the route history, the history
 * list and local cache are refreshed, and the callback receives the list.
 */
package com.example.testandroid.androidapp.routesearch;

import android.view.View;

import com.example.testandroid.androidapp.data.LandingPointData;
import com.example.testandroid.androidapp.data.SearchPointInfo;
import com.example.testandroid.androidapp.utils.NumberUtils;
import com.example.testandroid.androidapp.utils.ToastUtils;
import com.example.testandroid.androidapp.view.SinglePointLatlngSearch;
import org.afinal.simplecache.ACache;

import java.util.ArrayList;
import java.util.List;

class SearchButtonClickListener implements View.OnClickListener {
    final MultiPointLatlngFragment fragment;
    final SinglePointLatlngSearch pointView;

    SearchButtonClickListener(MultiPointLatlngFragment fragment, SinglePointLatlngSearch search) {
        this.fragment = fragment;
        this.pointView = search;
    }

    @Override
    public void onClick(View view){
        String lat2 = this.pointView.latitude;
        String lng2  = this.pointView.longitude;
        // Only text that passes all four checks reaches parseDouble below.
        if("".equals(lat2) || "".equals(lng2)||!NumberUtils.isDecimal(lat2)||!NumberUtils.isDecimal(lng2)){
            ToastUtils.showToast(fragment.getActivity(), "第一条不能为空");
            return;
        }
        SearchPointInfo.DataBean realPoint1 = new SearchPointInfo.DataBean();
        realPoint1.setLat(Double.parseDouble(lat2));
        realPoint1.setLng(Double.parseDouble(lng2));
        //数据已获得
        fragment.selectedPoints.set(0, realPoint1);
        // The loop starts at 1 because slot 0 was set above. selectedPoints must hold at least as
        // many entries as searchViews, or set throws IndexOutOfBoundsException.
        for (int i = 1; i < fragment.searchViews.size(); i++) {
            SinglePointLatlngSearch pointView = fragment.searchViews.get(i);
            if (pointView != null) {
                String lat = pointView.latitude;
                String lng = pointView.longitude;
                if (!"".equals(lat) && !"".equals(lng) && NumberUtils.isDecimal(lat)&&NumberUtils.isDecimal(lng) ) {
                    SearchPointInfo.DataBean realPoint = new SearchPointInfo.DataBean();
                    realPoint.setLat(Double.parseDouble(lat));
                    realPoint.setLng(Double.parseDouble(lng));
                    fragment.selectedPoints.set(i, realPoint);
                } else {
                    // Empty or invalid input clears the slot, so a point from an earlier click is
                    // not kept.
                    fragment.selectedPoints.set(i, null);
                }
            }
        }

        if (fragment.allRoutes == null) {
            fragment.allRoutes = new ArrayList<List<SearchPointInfo.DataBean>>();
        }
        // A copy is stored so that later set calls on selectedPoints do not change this history
        // entry. The callback, by contrast, receives the live list.
        fragment.allRoutes.add(0, new ArrayList<SearchPointInfo.DataBean>(fragment.selectedPoints));
        fragment.historyList.setAdapter(new RouteHistoryAdapter(fragment));
        if (fragment.pointData == null) {
            fragment.pointData = new LandingPointData();
        }
        fragment.pointData.allDatas = fragment.allRoutes;
        // 本地缓存
        ACache.get(fragment.getActivity()).put("latlngpoint", fragment.pointData);

        if (fragment.callback != null) {
            fragment.callback.onPointsSelected(fragment.selectedPoints);
        }
    }
}
