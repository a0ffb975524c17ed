/*
 * Runs a city-to-city airline search. It fixes the code and name for the two literal city names,
 * records the pair in the start/end history if it is new, persists the history, and then queries
 * airlines.
 */
package com.example.testandroid.androidapp;

import android.view.View;

import com.example.testandroid.androidapp.data.Flight;

import org.afinal.simplecache.ACache;

class RouteSearchClickListener implements View.OnClickListener {

    final RouteSerchActivity activity;

    RouteSearchClickListener(RouteSerchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Only these two literal names get a code here; any other text keeps the code and name
        // already stored, for example from a history tap or city selection.
        if (activity.startCityEdit.getText().toString().equals("北京")) {
            activity.startCityCode = "ZBAA";
            activity.startCityName = "北京";
        }
        if (activity.endCityEdit.getText().toString().equals("上海")){
            activity.endCityCode="ZSSS";
            activity.endCityName="上海";
        }
        if (activity.startCityEdit.getText().toString().equals("上海")) {
            activity.startCityCode = "ZSSS";
            activity.startCityName = "上海";
        }
        if (activity.endCityEdit.getText().toString().equals("北京")) {
            activity.endCityCode = "ZBAA";
            activity.endCityName = "北京";
        }
        // Start and end are checked separately, not as a pair.
        boolean isStartExist = false;
        for (Flight.FlightInfo info : activity.startFlights) {
            if (activity.startCityName.equals(info.getCity())) {
                isStartExist = true;
            }
        }
        boolean isEndExist = false;
        for (Flight.FlightInfo info : activity.endFlights) {
            if (activity.endCityName.equals(info.getCity())) {
                isEndExist = true;
            }
        }
        // A pair is added when either city is missing from its list. Example: with history start
        // [北京] and end [上海], searching 上海→北京 adds a pair; repeating 北京→上海 adds nothing.
        if (!(isStartExist && isEndExist)){
            Flight.FlightInfo startInfo = activity.flight.new FlightInfo();
            startInfo.setCity(activity.startCityName);
            startInfo.setCao4(activity.startCityCode);
            Flight.FlightInfo endInfo = activity.flight.new FlightInfo();
            endInfo.setCity(activity.endCityName);
            endInfo.setCao4(activity.endCityCode);

            // Both lists insert at index 0 together, which keeps them index-aligned and newest
            // first.
            activity.startFlights.add(0, startInfo);
            activity.endFlights.add(0, endInfo);
            activity.flight.setFlightStart(activity.startFlights);
            activity.flight.setFlightEnd(activity.endFlights);
            ACache.get(activity).put("flight", activity.flight);
            if (null != activity.landingAdapter) {
                activity.landingAdapter.notifyDataSetChanged();
            }
        }
        // The query runs whether or not history was added.
        activity.queryAirlines(activity.startCityCode, activity.endCityCode);
    }
}
