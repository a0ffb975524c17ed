/*
 * Click listener that opens the CityAddEdit screen and waits for its result.
 */
package com.example.testandroid.androidapp.activity;

import android.content.Intent;
import android.view.View;

import com.example.testandroid.androidapp.city.CityAddEdit;

class CityAddClickListener implements View.OnClickListener {
    final ActivityForecast forecast;

    CityAddClickListener(ActivityForecast activityForecast) {
        this.forecast = activityForecast;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(this.forecast, CityAddEdit.class);
        // searchType is "0" when the current station is an airport and "1" otherwise.
        intent.putExtra("searchType", 
                this.forecast.stationData.isAirport ? "0" : "1");
        // Request code 1 comes back with the result, so the activity can tell this launch apart
        // from others.
        this.forecast.startActivityForResult(intent, 1);
    }
};
