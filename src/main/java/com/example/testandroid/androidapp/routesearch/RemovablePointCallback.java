/*
 * Listens to an extra point view that the user can remove. A click removes the view's point slot
 * and the view itself from the fragment, then renumbers the remaining views. A search stores the
 * entered coordinates as a one-point route at the head of the history, caches the history and
 * passes the point to the callback, in the same way as MultiPointSearchCallback.
 */
package com.example.testandroid.androidapp.routesearch;

import com.example.testandroid.androidapp.data.LandingPointData;
import com.example.testandroid.androidapp.data.SearchPointInfo;
import com.example.testandroid.androidapp.view.LatlngSearchListener;
import com.example.testandroid.androidapp.view.SinglePointLatlngSearch;
import org.afinal.simplecache.ACache;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

class RemovablePointCallback implements LatlngSearchListener {
    final AddPointClickListener addListener;
    final SinglePointLatlngSearch singlePointSearch;

    RemovablePointCallback(AddPointClickListener listener, SinglePointLatlngSearch pointSearch) {
        this.addListener = listener;
        this.singlePointSearch = pointSearch;
    }

    @Override
    public void onSearchClick() {
        this.addListener.fragment.pointCount--;
        // The view's id is used as an index into selectedPoints, so it must equal the view's
        // position. Removing that slot and then appending null keeps the list the same length. For
        // example, with slots [p0, p1, p2] and id 1, the list ends as [p0, p2, null].
        this.addListener.fragment.selectedPoints.remove(this.singlePointSearch.getId());
        this.addListener.fragment.selectedPoints.add(null);

        // Every entry equal to this view is removed, so a duplicate entry would also be dropped.
        Iterator<SinglePointLatlngSearch> iterator = this.addListener.fragment.searchViews.iterator();
        while (iterator.hasNext()) {
            SinglePointLatlngSearch view = iterator.next();
            if (view.equals(this.singlePointSearch)) {
                iterator.remove();
            }
        }

        this.addListener.fragment.contentLayout.removeView(this.singlePointSearch);
        // After the removal the views shift down, so a view that had id 2 now gets id 1. This
        // matches the slot that moved in selectedPoints.
        for (int i = 0; i < this.addListener.fragment.searchViews.size(); i++) {
            this.addListener.fragment.searchViews.get(i).setId(i);// 行号与列表位置保持一致
        }

    }

    @Override
    public void onSearch(String lat,String lng){
        SearchPointInfo.DataBean realPoint = new SearchPointInfo.DataBean();
        realPoint.setLat(Double.parseDouble(lat));
        realPoint.setLng(Double.parseDouble(lng));

        List<SearchPointInfo.DataBean> thisRoute = new ArrayList<SearchPointInfo.DataBean>(1);
        thisRoute.add(realPoint);
        if (this.addListener.fragment.allRoutes == null) {
            this.addListener.fragment.allRoutes = new ArrayList<List<SearchPointInfo.DataBean>>();
        }
        this.addListener.fragment.allRoutes.add(0, thisRoute);
        this.addListener.fragment.historyList.setAdapter(new RouteHistoryAdapter(this.addListener.fragment));
        if (this.addListener.fragment.pointData == null) {
            this.addListener.fragment.pointData = new LandingPointData();
        }
        this.addListener.fragment.pointData.allDatas = this.addListener.fragment.allRoutes;
        // 本地缓存
        ACache.get(this.addListener.fragment.getActivity()).put("latlngpoint", this.addListener.fragment.pointData);
        if (this.addListener.fragment.callback != null) {
            this.addListener.fragment.callback.onPointsSelected(thisRoute);
        }
    }
}
