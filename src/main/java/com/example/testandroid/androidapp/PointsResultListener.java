/*
 * Returns the route points picked on the route search screen to the caller, then closes the
 * screen.
 */
package com.example.testandroid.androidapp;

import android.content.Intent;

import com.example.testandroid.androidapp.data.SearchPointInfo;
import com.example.testandroid.androidapp.routesearch.PointsSelectedListener;

import java.io.Serializable;
import java.util.List;

class PointsResultListener implements PointsSelectedListener {

    final RouteSerchActivity activity;

    PointsResultListener(RouteSerchActivity activity) {
        this.activity = activity;
    }

    /**
     * The list goes back under "data" with result code 12 on the screen's launch intent. The
     * Serializable cast throws if the list's implementation is not serializable.
     */
    @Override
    public void onPointsSelected(List<SearchPointInfo.DataBean> points) {
        Intent intent = activity.getIntent();
        intent.putExtra("data", (Serializable) points);
        activity.setResult(12, intent);
        activity.finish();
    }
}
