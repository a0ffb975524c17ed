package com.example.testandroid.androidapp.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.testandroid.androidapp.R;

class WeatherDayDetailAdapter$DayDetailViewHolder extends RecyclerView.ViewHolder {
    @BindView(R.id.tv_week)
    TextView tvWeek;

    @BindView(R.id.tv_day)
    TextView tvDay;

    @BindView(R.id.titleForecast)
    TextView titleForecast;

    @BindView(R.id.imageWeatherNext)
    ImageView imageWeatherNext;

    @BindView(R.id.weatherText)
    TextView weatherText;

    @BindView(R.id.imageWeather)
    ImageView imageWeather;

    @BindView(R.id.MXTValue)
    TextView MXTValue;

    @BindView(R.id.MITValue)
    TextView MITValue;

    @BindView(R.id.WD12Value)
    TextView WD12Value;

    @BindView(R.id.WS12Value)
    TextView WS12Value;

    @BindView(R.id.MXRHValue)
    TextView MXRHValue;

    @BindView(R.id.MIRHValue)
    TextView MIRHValue;

    @BindView(R.id.RN12Value)
    TextView RN12Value;

    @BindView(R.id.RN24Value)
    TextView RN24Value;

    @BindView(R.id.CNL12Value)
    TextView CNL12Value;

    @BindView(R.id.CN12Value)
    TextView CN12Value;

    @BindView(R.id.sunrise)
    TextView sunrise;

    @BindView(R.id.sunset)
    TextView sunset;

    final WeatherDayDetailAdapter adapter;

    public WeatherDayDetailAdapter$DayDetailViewHolder(WeatherDayDetailAdapter adapter, View itemView)
    {
        super(itemView);
        this.adapter = adapter;
        ButterKnife.bind(this, itemView);
    }
}
