package com.example.testandroid.androidapp.adapter;

import android.view.View;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.testandroid.androidapp.R;

class AirportPagerAdapter$AirportRunWayHolder {
    @BindView(R.id.lv_airport_land)
    ListView lvAirportLand;
    @BindView(R.id.lv_airport_take_off)
    ListView lvAirportTakeOff;
    final AirportPagerAdapter adapter;

    AirportPagerAdapter$AirportRunWayHolder(AirportPagerAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
