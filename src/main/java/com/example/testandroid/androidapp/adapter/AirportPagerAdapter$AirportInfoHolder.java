package com.example.testandroid.androidapp.adapter;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.example.testandroid.androidapp.R;

class AirportPagerAdapter$AirportInfoHolder {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_odate)
    TextView tvOdate;
    @BindView(R.id.tv_vis)
    TextView tvVis;
    @BindView(R.id.tv_cn)
    TextView tvCn;
    @BindView(R.id.tv_weather)
    TextView tvWeather;
    @BindView(R.id.tv_wd)
    TextView tvWd;
    @BindView(R.id.tv_tt)
    TextView tvTt;
    @BindView(R.id.tv_fcst_title)
    TextView tvFcstTitle;
    @BindView(R.id.tv_fcst_odate)
    TextView tvFcstOdate;
    @BindView(R.id.tv_fcst_vis)
    TextView tvFcstVis;
    @BindView(R.id.tv_fcst_cn)
    TextView tvFcstCn;
    @BindView(R.id.tv_fcst_weather)
    TextView tvFcstWeather;
    @BindView(R.id.tv_fcst_wd)
    TextView tvFcstWd;
    @BindView(R.id.tv_fcst_tt)
    TextView tvFcstTt;
    @BindView(R.id.tv_message)
    TextView tvMessage;
    @BindView(R.id.tv_fcst_message)
    TextView tvFcstMessage;
    @BindView(R.id.tv_short)
    TextView tvShort;
    @BindView(R.id.tv_fcst_short)
    TextView tvFcstShort;
    final AirportPagerAdapter adapter;

    AirportPagerAdapter$AirportInfoHolder(AirportPagerAdapter adapter, View view) {
        this.adapter = adapter;
        ButterKnife.bind(this, view);
    }
}
