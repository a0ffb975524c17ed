/*
 * Screen that lists a series of DayForecastData in a vertical RecyclerView. onCreate inflates the
 * layout, binds views through ButterKnife, shows the back image wired to DayDetailCloseListener
 * and sets the title. It then reads the list from the launching intent's "data" extra and hands it
 * to WeatherDayDetailAdapter.
 */
package com.example.testandroid.androidapp.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.adapter.WeatherDayDetailAdapter;
import com.example.testandroid.androidapp.data.DayForecastData;

import java.util.ArrayList;

public class WeatherDayDetailActivity extends Activity {

    @BindView(R.id.rv_weather_day_detail)
    RecyclerView rvWeatherDayDetail;
    @BindView(R.id.ib_back)
    ImageView ibBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    ArrayList<DayForecastData> dayForecasts;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_weather_day_detail);
        // Binding must come after setContentView because it looks up views in the inflated layout.
        // The bound fields are null until this call.
        ButterKnife.bind(this);

        ibBack.setVisibility(View.VISIBLE);
        ibBack.setOnClickListener(new DayDetailCloseListener(this));

        tvTitle.setText("每天");

        Intent intent = getIntent();
        // Unchecked cast: the sender must put an ArrayList of DayForecastData under "data". If the
        // extra is absent, null is passed to the adapter.
        dayForecasts = (ArrayList<DayForecastData>) intent.getSerializableExtra("data");
        LinearLayoutManager manager = new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false);
        rvWeatherDayDetail.setLayoutManager(manager);
        WeatherDayDetailAdapter adapter = new WeatherDayDetailAdapter(this, dayForecasts);
        rvWeatherDayDetail.setAdapter(adapter);
    }
}
