/*
 * Routes clicks on the city screen's views to FragmentCity by switching on the clicked view's id,
 * so one instance can serve every button. Each branch hands off to a fragment method, except the
 * weather-analysis button, which starts WebViewActicity itself. Ids that are not listed are
 * ignored.
 */
package com.example.testandroid.androidapp;

import android.content.Intent;
import android.view.View;

import com.example.testandroid.androidapp.activity.WebViewActicity;

class CityClickListener implements View.OnClickListener {
    final FragmentCity city;

    CityClickListener(FragmentCity city) {
        this.city = city;
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.iv_city_play:
                city.toggleAnimation();
                break;
            case R.id.iv_pm25_Trend:
                city.togglePm25Layer();
                break;
            case R.id.iv_city_cloud:
                city.toggleSatellite();
                break;
            case R.id.iv_city_radar:
                city.toggleRadar();
                break;
            case R.id.iv_city_one:
                city.openTrend();
                break;
            case R.id.iv_weatheranalysis:
                // The intent's context comes from getActivity(), so this branch needs the fragment
                // to be attached to an activity when the click arrives.
                Intent intent = new Intent(city.getActivity(), WebViewActicity.class);
                city.startActivity(intent);
                break;
            // The globe button and the refresh button reach different fragment methods:
            // onRefreshAction here and onRefreshClick further down.
            case R.id.globe_location:
                city.onRefreshAction();
                break;
            case R.id.weatherlabel:
                city.showCityDetail();
                break;
            case R.id.ll_city:
                city.openCityAddEdit();
                break;
            case R.id.fragement_city_location:
                city.onLocationClick();
                break;
            case R.id.search_airport:
                city.selectAirport();
                break;
            case R.id.search_station:
                city.selectSurfaceStation();
                break;
            case R.id.fragement_city_refresh:
                city.onRefreshClick();
                break;
        }
    }
}
