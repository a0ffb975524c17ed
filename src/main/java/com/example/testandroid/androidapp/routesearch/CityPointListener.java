/*
 * Reacts to actions on one city point row: removing the row, searching on its single chosen point,
 * or opening region selection for it. All state lives on the fragment reached through the parent
 * listener. The row's view id doubles as its index into the fragment's point list, so removal must
 * renumber the remaining rows.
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

class CityPointListener implements PointSearchListener {
    final SinglePointSearch point;
    final CityAddPointClickListener parent;

    CityPointListener(CityAddPointClickListener parent,SinglePointSearch point) {
        this.parent=parent;
        this.point = point;
    }

    @Override
    public void onRemove() {
        parent.fragment.pointCount--;
        // The point is removed by index, since the view id is an int, and a null is appended so
        // the list keeps its length. For example, with four slots, removing id 1 shifts the points
        // at ids 2 and 3 down and leaves null in slot 3.
        parent.fragment.pointBeans.remove(point.getId());
        parent.fragment.pointBeans.add(null);
        parent.fragment.pointViews.remove(point);
        parent.fragment.pointContainer.removeView(point);
        for(int i=0;i<parent.fragment.pointViews.size();i++){
            parent.fragment.pointViews.get(i).setId(i);//行号与列表位置保持一致
        }
    }

    @Override
    public void onSearch() {
        // A null entry means the row has no point yet, and the search does nothing. Otherwise the
        // point is wrapped in a one-element list and put first in the history, the adapter is
        // replaced so the list redraws, and the whole history is cached under "citypoint".
        SearchPointInfo.DataBean searchPoint=parent.fragment.pointBeans.get(point.getId());
        if(searchPoint!=null){
            List<SearchPointInfo.DataBean> allPoint=new ArrayList<>(1);
            allPoint.add(searchPoint);
            if(parent.fragment.allRoutes==null){
                parent.fragment.allRoutes=new ArrayList<>();
            }
            parent.fragment.allRoutes.add(0,allPoint);
            parent.fragment.historyList.setAdapter(new CityPointAdapter(parent.fragment));

            if(parent.fragment.cityData==null){
                parent.fragment.cityData=new LandingPointData();
            }
            parent.fragment.cityData.allDatas=parent.fragment.allRoutes;
            org.afinal.simplecache.ACache.get(parent.fragment.getActivity()).put("citypoint",parent.fragment.cityData);
            if(parent.fragment.listener!=null){
                parent.fragment.listener.onCitySelected(allPoint);
            }
        }
    }

    @Override
    public void onEditClick() {
        Intent intent=new Intent(parent.fragment.getActivity(), RegionSelectActivity.class);
        // The row id is used as the request code, and Android hands it back with the result.
        parent.fragment.startActivityForResult(intent,point.getId());
    }
}
