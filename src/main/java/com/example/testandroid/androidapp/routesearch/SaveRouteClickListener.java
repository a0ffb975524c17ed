/*
 * Saves the route fragment's current selection. It passes the live selectedPoints list to the
 * callback, then prepends a copy of it to the route history and writes the whole history to the
 * "routepoint" cache entry.
 */
package com.example.testandroid.androidapp.routesearch;

import android.view.View;

import com.example.testandroid.androidapp.data.LandingPointData;
import com.example.testandroid.androidapp.data.SearchPointInfo;
import org.afinal.simplecache.ACache;

import java.util.ArrayList;
import java.util.List;

class SaveRouteClickListener implements View.OnClickListener {
    final RoutePointFragment fragment;

    SaveRouteClickListener(RoutePointFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view){
        if (fragment.callback != null) {
            fragment.callback.onRouteSelected(fragment.selectedPoints);
        }
        if (fragment.allRoutes == null) {
            fragment.allRoutes = new ArrayList<List<SearchPointInfo.DataBean>>();
        }
        // The copy keeps later edits to selectedPoints from changing this saved entry. Inserting
        // at index 0 keeps the newest route first.
        fragment.allRoutes.add(0, new ArrayList<SearchPointInfo.DataBean>(fragment.selectedPoints));
        if (fragment.pointData == null) {
            fragment.pointData = new LandingPointData();
        }
        // The history list and the cached object are linked before saving, so the cache stores
        // every route, not only the new one.
        fragment.pointData.allDatas = fragment.allRoutes;
        // 本地缓存
        ACache.get(fragment.getActivity()).put("routepoint", fragment.pointData);
    }
}
