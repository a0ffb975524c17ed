/*
 * Parses a loaded JSON string into an airport record and passes its weather code, description and
 * temperature to the owning adapter's handler. It sends them as a message with what 1, with the
 * row's view holder in obj and its position in arg1, so the views are updated on the handler's
 * thread.
 */
package com.example.testandroid.androidapp.city;

import android.os.Bundle;
import android.os.Message;

import com.example.testandroid.androidapp.data.Ariport;
import com.example.testandroid.androidapp.parser.StringResultListener;
import com.example.testandroid.androidapp.parser.WeatherParser;

class AirportWeatherCallback implements StringResultListener {
    final CityListAdapter owner;
    final ViewHolder holder;
    final int position;

    AirportWeatherCallback(CityListAdapter owner, ViewHolder holder, int position) {
        this.owner = owner;
        this.holder = holder;
        this.position = position;
    }

    @Override
    public void onFailure(Exception e) {
    }

    @Override
    public void onStringLoaded(String json) {
        Ariport airport = WeatherParser.parseAirport(json);

        // Defaults for when parsing yields null are code 9999 and an empty temperature, which
        // WeatherHandler shows as a blank temperature.
        String weatherDes = "des";
        int weatherCode = 9999;
        String temperature = "";
        if (airport != null) {
            weatherCode = airport.getWTH1();
            temperature = airport.getValueTT();
            // A missing temperature becomes "--", so the row shows a placeholder rather than a
            // blank.
            if (temperature == null) {
                temperature = "--";
            }
            weatherDes = airport.getWTH1C();
        }

        Message msg = new Message();
        msg.what = 1;
        Bundle b = new Bundle();
        // These key names must match the ones WeatherHandler reads back.
        b.putString("weather_des", weatherDes);
        b.putInt("weather_code", weatherCode);
        b.putString("weather_temp", temperature);
        msg.obj = holder;
        msg.setData(b);
        msg.arg1 = position;
        owner.handler.sendMessage(msg);
    }
}
