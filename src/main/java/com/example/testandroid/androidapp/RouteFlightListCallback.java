/*
 * Handles the reply of an airline query for the current start and end cities. The parsed list of
 * flight strings opens StartEndCitySerchResultActivity for a result.
 */
package com.example.testandroid.androidapp;

import android.content.Intent;

import com.example.testandroid.androidapp.parser.StringResultListener;
import com.example.testandroid.androidapp.parser.WeatherParser;

import java.util.ArrayList;

class RouteFlightListCallback implements StringResultListener {

    final RouteSerchActivity activity;

    RouteFlightListCallback(RouteSerchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onStringLoaded(String result) {
        ArrayList<String> flightInfoList = WeatherParser.parseStringList(result);

        // A null parse result, and any failure, leave the screen unchanged.
        if (flightInfoList != null) {
            Intent mIntent = new Intent(activity, StartEndCitySerchResultActivity.class);
            mIntent.putStringArrayListExtra("flightNum", flightInfoList);
            // The names are taken when the reply arrives, so a swap or edit made during the
            // request changes what is sent.
            mIntent.putExtra("startCityName", activity.startCityName);
            mIntent.putExtra("endCityName", activity.endCityName);
            // Request code 2 marks this launch in the activity's result handling.
            activity.startActivityForResult(mIntent, 2);
        }
    }

    @Override
    public void onFailure(Exception e) {

    }
}
