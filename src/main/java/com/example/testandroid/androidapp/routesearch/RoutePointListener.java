/*
 * Handles one fixed route point row of the fragment. A search saves the row's chosen point as a
 * new one-point history entry and reports it through the callback, and an edit opens the point
 * editor. Removal is a no-op, so row ids remain stable indexes into the selected points.
 */
package com.example.testandroid.androidapp.routesearch;

import android.content.Intent;

import com.example.testandroid.androidapp.data.LandingPointData;
import com.example.testandroid.androidapp.data.SearchPointInfo;
import com.example.testandroid.androidapp.route.AddSearchPointEdit;
import com.example.testandroid.androidapp.view.PointSearchListener;
import com.example.testandroid.androidapp.view.SinglePointSearch;

import java.util.ArrayList;
import java.util.List;

class RoutePointListener implements PointSearchListener {
    final SinglePointSearch point;
    final RoutePointFragment fragment;

    RoutePointListener(RoutePointFragment fragment,SinglePointSearch point) {
        this.fragment=fragment;
        this.point = point;
    }

    @Override
    public void onRemove() {

    }

    @Override
    public void onSearch() {
        // A null slot means no point was picked for this row, so neither the history nor the cache
        // changes.
        SearchPointInfo.DataBean searchPoint=fragment.selectedPoints.get(point.getId());
        if(searchPoint!=null){
            List<SearchPointInfo.DataBean> allPoint=new ArrayList<>(1);
            allPoint.add(searchPoint);
            if(fragment.allRoutes==null){
                fragment.allRoutes=new ArrayList<>();
            }
            // The newest entry goes first. The adapter is rebuilt so the list redraws, and the
            // full history is cached under "routepoint" before the callback runs.
            fragment.allRoutes.add(0,allPoint);
            fragment.historyList.setAdapter(new RoutePointAdapter(fragment));

            if(fragment.pointData==null){
                fragment.pointData=new LandingPointData();
            }
            fragment.pointData.allDatas=fragment.allRoutes;
            org.afinal.simplecache.ACache.get(fragment.getActivity()).put("routepoint",fragment.pointData);
            if(fragment.callback!=null){
                fragment.callback.onRouteSelected(allPoint);
            }
        }
    }

    @Override
    public void onEditClick() {
        Intent intent=new Intent(fragment.getActivity(), AddSearchPointEdit.class);
        // Unlike the removable rows, no route ident extra is passed. The row id serves as the
        // request code.
        fragment.startActivityForResult(intent,point.getId());
    }
}
