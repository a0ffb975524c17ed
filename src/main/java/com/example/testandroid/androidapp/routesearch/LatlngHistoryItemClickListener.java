/*
 * Handles taps on the history list. It re-reads the fragment's saved routes and hands the tapped
 * route to the fragment's callback, or does nothing when no routes are cached.
 */
package com.example.testandroid.androidapp.routesearch;

import android.view.View;
import android.widget.AdapterView;

import com.example.testandroid.androidapp.data.SearchPointInfo;

import java.util.List;

class LatlngHistoryItemClickListener implements AdapterView.OnItemClickListener {
    final MultiPointLatlngFragment fragment;

    LatlngHistoryItemClickListener(MultiPointLatlngFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView,View view,int pos, long id) {
        if (fragment.pointData != null) {
            fragment.allRoutes = fragment.pointData.allDatas;

            if (fragment.allRoutes != null) {
                // The tapped position indexes allRoutes directly, so this relies on the adapter's
                // rows following the order of pointData.allDatas.
                List<SearchPointInfo.DataBean> selectedRoute = fragment.allRoutes.get(pos);
                if (fragment.callback != null) {
                    fragment.callback.onPointsSelected(selectedRoute);
                }
            }
        }
    }
}
