/*
 * Fills the route search form from a tapped row of the start/end city history.
 */
package com.example.testandroid.androidapp;

import android.view.View;
import android.widget.AdapterView;

import com.example.testandroid.androidapp.data.Flight;

class RouteCityItemClickListener implements AdapterView.OnItemClickListener {

    final RouteSerchActivity activity;

    RouteCityItemClickListener(RouteSerchActivity activity) {
        this.activity = activity;
    }

    /**
     * startFlights and endFlights are indexed by the same position because the search listener
     * always inserts into both at index 0. One row therefore gives a matching start/end pair. The
     * stored names and codes are what the next search sends.
     */
    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        Flight.FlightInfo fStart = activity.startFlights.get(position);
        Flight.FlightInfo fEnd = activity.endFlights.get(position);
        activity.startCityEdit.setText(fStart.getCity());
        activity.endCityEdit.setText(fEnd.getCity());
        activity.startCityName = fStart.getCity();
        activity.endCityName = fEnd.getCity();
        activity.startCityCode = fStart.getCao4();
        activity.endCityCode = fEnd.getCao4();
    }
}
