/*
 * Submits a flight number search back to the caller. It records the number in the history first.
 */
package com.example.testandroid.androidapp;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import org.afinal.simplecache.ACache;

class RouteSearchSubmitClickListener implements View.OnClickListener {

    final RouteSerchActivity activity;

    RouteSearchSubmitClickListener(RouteSerchActivity routeSeachActivity) {
        activity = routeSeachActivity;
    }

    @Override
    public void onClick(View v) {
        // An empty or all-blank field does nothing: no history change and no result.
        if (!TextUtils.isEmpty(activity.flightNumEdit.getText().toString().trim())) {
            String webpath = "http://weather.example/airline/airlinefromname?name=" + activity.flightNumEdit.getText().toString().trim();
            Intent data = new Intent();
            data.putExtra("webpath", webpath);//url
            // The start and end city names in the result are fixed literals, not taken from the
            // form.
            data.putExtra("startCityName", "北京");
            data.putExtra("endCityName", "上海");

            boolean isEx = false;
            // Exact matching on the trimmed text, so a number differing only by surrounding spaces
            // counts as already present.
            for (String oldFlightNum : activity.flightNums) {
                if (activity.flightNumEdit.getText().toString().trim().equals(oldFlightNum)) {
                    isEx = true;
                }
            }
            if (!isEx) {
                // New numbers go to the front, so the adapter's five-row cap shows the most recent
                // ones.
                activity.flightNums.add(0, activity.flightNumEdit.getText().toString().trim());
                activity.flight.setFlightNum(activity.flightNums);
                ACache.get(activity).put("flight", activity.flight);
                if (null != activity.flightAdapter) {
                    activity.flightAdapter.notifyDataSetChanged();
                }
            }
            // RESULT_OK with the query path lets the caller load it; the screen then closes.
            activity.setResult(Activity.RESULT_OK, data);
            activity.finish();
        }
    }
}
