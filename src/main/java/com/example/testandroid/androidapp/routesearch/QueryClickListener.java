/*
 * Saves the fragment's full current list of points as the newest history entry and refreshes the
 * history list. It then caches the whole history under "citypoint" and passes the same list to the
 * listener.
 */
package com.example.testandroid.androidapp.routesearch;

import android.view.View;

import com.example.testandroid.androidapp.data.LandingPointData;

import java.util.ArrayList;

class QueryClickListener implements View.OnClickListener {
    final MultiPointFragment fragment;

    QueryClickListener(MultiPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        if(fragment.allRoutes==null){
            fragment.allRoutes=new ArrayList<>();
        }
        // The fragment's own list is inserted rather than a copy, so later edits to it also show
        // in this history entry.
        fragment.allRoutes.add(0,fragment.pointBeans);
        fragment.historyList.setAdapter(new CityPointAdapter(fragment));

        if(fragment.cityData==null){
            fragment.cityData=new LandingPointData();
        }
        fragment.cityData.allDatas=fragment.allRoutes;
        org.afinal.simplecache.ACache.get(fragment.getActivity()).put("citypoint",fragment.cityData);
        if(fragment.listener!=null){
            fragment.listener.onCitySelected(fragment.pointBeans);
        }
    }
}
