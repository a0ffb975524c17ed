/*
 * Returns the airway picked on the route search screen to the caller, then closes the screen.
 */
package com.example.testandroid.androidapp;

import android.content.Intent;

import com.example.testandroid.androidapp.data.SearchPointInfo;
import com.example.testandroid.androidapp.routesearch.OnRouteSelectedListener;

import java.io.Serializable;
import java.util.List;

class RouteResultListener implements OnRouteSelectedListener {

    final RouteSerchActivity activity;

    RouteResultListener(RouteSerchActivity activity) {
        this.activity = activity;
    }

    /**
     * The list goes back under "data" with result code 12 on the launch intent. The Serializable
     * cast throws if the list's implementation is not serializable.
     */
    @Override
    public void onRouteSelected(List<SearchPointInfo.DataBean> airway) {
        Intent intent = activity.getIntent();
        intent.putExtra("data", (Serializable) airway);
        activity.setResult(12, intent);
        activity.finish();
    }
}
