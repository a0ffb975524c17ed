/*
 * Handles one region point row on the fragment. A search saves the row's chosen point as a new
 * history entry and notifies the listener, and an edit opens region selection. Removal does
 * nothing here, so the row's id stays a fixed index into the fragment's point list.
 */
package com.example.testandroid.androidapp.routesearch;

import android.content.Intent;

import com.example.testandroid.androidapp.activity.RegionSelectActivity;
import com.example.testandroid.androidapp.data.LandingPointData;
import com.example.testandroid.androidapp.data.SearchPointInfo;
import com.example.testandroid.androidapp.view.PointSearchListener;
import com.example.testandroid.androidapp.view.SinglePointSearch;

import java.util.ArrayList;
import java.util.List;

class RegionPointListener implements PointSearchListener {
    final SinglePointSearch point;
    final MultiPointFragment fragment;

    RegionPointListener(MultiPointFragment fragment, SinglePointSearch singlePointSearch) {
        this.fragment = fragment;
        this.point = singlePointSearch;
    }

    @Override
    public void onRemove() {

    }

    @Override
    public void onSearch() {
        // A null entry means nothing was chosen for this row, and then no history entry is made.
        SearchPointInfo.DataBean searchPoint=fragment.pointBeans.get(point.getId());
        if(searchPoint!=null){
            List<SearchPointInfo.DataBean> allPoint=new ArrayList<>(1);
            allPoint.add(searchPoint);
            if(fragment.allRoutes==null){
                fragment.allRoutes=new ArrayList<>();
            }
            // Inserting at index 0 keeps the newest search first. A new adapter is set so the list
            // redraws, and then the whole history is cached.
            fragment.allRoutes.add(0,allPoint);
            fragment.historyList.setAdapter(new CityPointAdapter(fragment));

            if(fragment.cityData==null){
                fragment.cityData=new LandingPointData();
            }
            fragment.cityData.allDatas=fragment.allRoutes;
            org.afinal.simplecache.ACache.get(fragment.getActivity()).put("citypoint",fragment.cityData);
            if(fragment.listener!=null){
                fragment.listener.onCitySelected(allPoint);
            }
        }
    }

    @Override
    public void onEditClick() {
        Intent intent=new Intent(fragment.getActivity(), RegionSelectActivity.class);
        // The request code is the row id, which Android hands back with the result.
        fragment.startActivityForResult(intent,point.getId());
    }
}
