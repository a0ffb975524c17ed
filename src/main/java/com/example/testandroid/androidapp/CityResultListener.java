/*
 * Returns the cities picked on the route search screen to whoever started that screen, then closes
 * it.
 */
package com.example.testandroid.androidapp;

import android.content.Intent;

import com.example.testandroid.androidapp.data.SearchPointInfo;
import com.example.testandroid.androidapp.routesearch.OnCitySelectedListener;

import java.io.Serializable;
import java.util.List;

class CityResultListener implements OnCitySelectedListener {

    final RouteSerchActivity activity;

    CityResultListener(RouteSerchActivity activity) {
        this.activity = activity;
    }

    /**
     * The list goes back under the key "data" with result code 12 on the activity's own launch
     * intent. The cast fails at runtime if the list implementation is not Serializable.
     */
    @Override
    public void onCitySelected(List<SearchPointInfo.DataBean> City) {
        Intent intent = activity.getIntent();
        intent.putExtra("data", (Serializable) City);
        activity.setResult(12, intent);
        activity.finish();
    }
}
