/*
 * Shows a station's trend screen as a two-page ViewPager, with one fragment for live weather and
 * one for climate statistics, titled with the city name from the intent. The station code and
 * airport flag from the intent are passed as "code" and "isAirport" only to the live-weather
 * fragment.
 */
package com.example.testandroid.androidapp.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.climate.ClimateFragment;
import com.example.testandroid.androidapp.climate.LiveWeatherFragment;

/** 站点趋势页：实况趋势与气候统计两个标签 */
public class TrendActivity extends FragmentActivity {
    /**
     * Order matches tabTitles: index 0 is live weather and index 1 is climate; the pager adapter
     * is built with this activity.
     */
    Fragment[] fragments;
    String[] tabTitles = {"实况趋势", "气候统计"};

    public String getStationCode() {
        return getIntent().getStringExtra("stationCode");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_trend);
        View back = findViewById(R.id.ib_back);
        back.setVisibility(View.VISIBLE);
        back.setOnClickListener(new TrendCloseListener(this));
        ((TextView) findViewById(R.id.tv_title)).setText(getIntent().getStringExtra("cityName"));
        Bundle args = new Bundle();
        args.putString("code", getStationCode());
        args.putBoolean("isAirport", getIntent().getBooleanExtra("isAirport", false));
        LiveWeatherFragment live = new LiveWeatherFragment();
        live.setArguments(args);
        // The array is filled before the pager adapter is set, so both fragments exist when the
        // pager first asks for pages.
        fragments = new Fragment[]{live, new ClimateFragment()};
        ((ViewPager) findViewById(R.id.vp_trend)).setAdapter(new TrendPagerAdapter(this, getSupportFragmentManager()));
    }
}
