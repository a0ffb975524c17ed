/*
 * Handles actions on one removable route point row, reaching the fragment through the parent
 * listener. Removal drops the row and its point while keeping the point list's length. A search
 * stores the row's point as a new history entry cached under "routepoint", and an edit opens the
 * point editor with the previous row's route ident. The row's view id is its index into the
 * selected points, which is why removal renumbers the rows.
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

class RoutePointItemListener implements PointSearchListener {
    final SinglePointSearch point;
    final AddRoutePointClickListener parent;

    RoutePointItemListener(AddRoutePointClickListener parent,SinglePointSearch point) {
        this.parent=parent;
        this.point = point;
    }

    @Override
    public void onRemove() {
        parent.fragment.pointCount--;
        // Removing by index and then appending null keeps the list size fixed. For example, with
        // slots [A,B,C], removing id 1 gives [A,C,null], and C's row becomes id 1.
        parent.fragment.selectedPoints.remove(point.getId());
        parent.fragment.selectedPoints.add(null);
        parent.fragment.searchViews.remove(point);
        parent.fragment.contentLayout.removeView(point);
        for(int i=0;i<parent.fragment.searchViews.size();i++){
            parent.fragment.searchViews.get(i).setId(i);//行号与列表位置保持一致
        }
    }

    @Override
    public void onSearch() {
        // Nothing happens when this row has no point yet. Otherwise the point becomes a one-point
        // history entry placed first, and the full history is cached before the callback runs.
        SearchPointInfo.DataBean searchPoint=parent.fragment.selectedPoints.get(point.getId());
        if(searchPoint!=null){
            List<SearchPointInfo.DataBean> allPoint=new ArrayList<>(1);
            allPoint.add(searchPoint);
            if(parent.fragment.allRoutes==null){
                parent.fragment.allRoutes=new ArrayList<>();
            }
            parent.fragment.allRoutes.add(0,allPoint);
            parent.fragment.historyList.setAdapter(new RoutePointAdapter(parent.fragment));

            if(parent.fragment.pointData==null){
                parent.fragment.pointData=new LandingPointData();
            }
            parent.fragment.pointData.allDatas=parent.fragment.allRoutes;
            org.afinal.simplecache.ACache.get(parent.fragment.getActivity()).put("routepoint",parent.fragment.pointData);
            if(parent.fragment.callback!=null){
                parent.fragment.callback.onRouteSelected(allPoint);
            }
        }

    }

    @Override
    public void onEditClick() {
        String ident="";
        // The editor is given the route ident of the point in the row before this one, read at
        // index id minus one.
        SearchPointInfo.DataBean prePoint=parent.fragment.selectedPoints.get(point.getId()-1);

        if(prePoint!=null){
            ident=prePoint.getRouteident();
        }
        Intent intent=new Intent(parent.fragment.getActivity(), AddSearchPointEdit.class);
        intent.putExtra("routeident",ident);
        // The row id serves as the request code, so Android returns it with the edited result.
        parent.fragment.startActivityForResult(intent,point.getId());
    }
}
