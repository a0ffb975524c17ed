package com.example.testandroid.androidapp.routesearch;

import android.view.View;
import android.widget.AdapterView;

import com.example.testandroid.androidapp.data.SearchPointInfo;

import java.util.List;

class HistoryItemClickListener2 implements AdapterView.OnItemClickListener {
    final MultiPointLatlngFragment fragment;

    HistoryItemClickListener2(MultiPointLatlngFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView,View view,int pos, long id) {
        if (fragment.pointData != null) {
            fragment.allRoutes = fragment.pointData.allDatas;

            if (fragment.allRoutes != null) {
                List<SearchPointInfo.DataBean> selectedRoute = fragment.allRoutes.get(pos);
                if (fragment.callback != null) {
                    fragment.callback.onPointsSelected(selectedRoute);
                }
            }
        }
    }
}
