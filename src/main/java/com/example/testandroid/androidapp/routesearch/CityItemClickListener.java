/*
 * Handles a tap on a saved city history row by reloading allRoutes from the cached cityData,
 * taking the route list at the tapped position and passing it to the fragment's listener.
 */
package com.example.testandroid.androidapp.routesearch;

import android.view.View;
import android.widget.AdapterView;

import com.example.testandroid.androidapp.data.SearchPointInfo;

import java.util.List;

class CityItemClickListener implements AdapterView.OnItemClickListener {
    final MultiPointFragment fragment;

    CityItemClickListener(MultiPointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(fragment.cityData!=null){
            fragment.allRoutes=fragment.cityData.allDatas;
            if(fragment.allRoutes!=null){
                // The tapped position indexes allRoutes unchanged, so the rows must be shown in
                // the same order as allDatas.
                List<SearchPointInfo.DataBean> route=fragment.allRoutes.get(position);
                if(fragment.listener!=null){
                    fragment.listener.onCitySelected(route);
                }
            }
        }
    }
}
