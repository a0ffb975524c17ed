/*
 * Opens the city add/edit screen from the forecast fragment and tells it which kind of search to
 * offer, based on the current station.
 */
package com.example.testandroid.androidapp;

import android.content.Intent;
import android.view.View;

import com.example.testandroid.androidapp.city.CityAddEdit;

class CityAddClickListener implements View.OnClickListener {
    final ForecastFragment owner;

    CityAddClickListener(ForecastFragment fragment) {
        owner = fragment;
    }


    @Override
    public void onClick(View v) {
        Intent intent = new Intent(owner.getActivity(), CityAddEdit.class);
        // Airport stations request search type "0" and others "1". The result comes back under
        // request code 1.
        if (owner.station.isAirport) {
            intent.putExtra("searchType", "0");
        } else {
            intent.putExtra("searchType", "1");
        }
        owner.startActivityForResult(intent, 1);
    }
}
