/*
 * Handles a tap on a saved route history row by reloading allRoutes from the cached pointData,
 * taking the route list at the tapped position and passing it to the fragment's callback.
 */
package com.example.testandroid.androidapp.routesearch;

import android.view.View;
import android.widget.AdapterView;

import com.example.testandroid.androidapp.data.SearchPointInfo;

import java.util.List;

class HistoryItemClickListener implements AdapterView.OnItemClickListener {
    final RoutePointFragment fragment;

    HistoryItemClickListener(RoutePointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if(fragment.pointData!=null){
            fragment.allRoutes=fragment.pointData.allDatas;
            if(fragment.allRoutes!=null){
                // The tapped position indexes allRoutes unchanged, so the adapter must show rows
                // in allDatas order.
                List<SearchPointInfo.DataBean> route=fragment.allRoutes.get(position);
                if(fragment.callback!=null){
                    fragment.callback.onRouteSelected(route);
                }
            }
        }
    }
}
