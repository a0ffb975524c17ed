/*
 * Parses an hourly city forecast response into the owning ForecastFragment, then copies its time,
 * city name, station code and coordinates onto the fragment's station. The callback keeps no state
 * of its own and writes straight into the owner's fields, so the owner's station must be set
 * before a response arrives. If parsing yields null, the owner's key and value lists are cleared
 * and dropped instead; the display is refreshed either way.
 */
package com.example.testandroid.androidapp;

import com.example.testandroid.androidapp.parser.StringResultListener;
import com.example.testandroid.androidapp.parser.WeatherParser;

/**
 * 收到数据以后的操作
 *
 */
class CityForecastCallback implements StringResultListener {

    final ForecastFragment owner;

    CityForecastCallback(ForecastFragment owner) {
        this.owner = owner;
    }

    @Override
    public void onStringLoaded(String response) {
        owner.hourData = WeatherParser.parseCityHourForecast(response);

        if (owner.hourData != null) {
            owner.pendingUnit = owner.hourData.getForecastTime();

            // A non-empty time needs at least 10 characters: indexes 8–9 set daySentinel and
            // indexes 6–7 set hourSentinel.
            if (!owner.pendingUnit.equals("")) {
                String dayStr = owner.pendingUnit.substring(8, 10);
                owner.daySentinel = Integer.valueOf(dayStr);
                dayStr = owner.pendingUnit.substring(6, 8);
                owner.hourSentinel = Integer.parseInt(dayStr);
            }

            // Only non-airport stations take the parsed city name, falling back to a fixed label
            // when it is null or empty.
            if (!owner.station.isAirport) {
                // 保存城市名称
                if (owner.hourData.getCityName() == null || owner.hourData.getCityName().equals("")) {
                    owner.station.cityName = "无名气象站";
                } else {
                    owner.station.cityName = owner.hourData.getCityName();
                }
            }

            // Clearing locatePending means the station code is copied once per pending locate.
            if (owner.locatePending && !owner.station.isAirport) {
                if (!owner.station.isAirport && owner.hourData.getCityName() != null && !owner.hourData.getCityName().equals("")) {
                    owner.station.cityName = owner.hourData.getCityName();
                }

                owner.station.stationCode = owner.hourData.station_code;
                owner.locatePending = false;
            }

            owner.station.lat = owner.hourData.lat;
            owner.station.lng = owner.hourData.lng;
        } else {
            // With no parsed data, these lists are emptied and set to null.
            if (owner.wwKeys != null) {
                owner.wwKeys.clear();
                owner.wwKeys = null;
            }
            if (owner.wwValues != null) {
                owner.wwValues.clear();
                owner.wwValues = null;
            }
            if (owner.elemKeys != null) {
                owner.elemKeys.clear();
                owner.elemKeys = null;
            }
            if (owner.elemValues != null) {
                owner.elemValues.clear();
                owner.elemValues = null;
            }
        }

        owner.updateDisplay();
    }

    @Override
    public void onFailure(Exception e) {
    }
}
