/*
 * Caches one list row's views; WeatherHandler compares their tags with a position before updating
 * them.
 */
package com.example.testandroid.androidapp.city;

import android.widget.ImageView;
import android.widget.TextView;

class ViewHolder {
    final CityListAdapter owner;
    ImageView icon;
    TextView infoView;
    TextView titleView;
    TextView temperatureView;

    ViewHolder(CityListAdapter owner) {
        this.owner = owner;
    }
}
