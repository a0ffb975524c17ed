/*
 * Holds the widgets of one city picker row, so CityListAdapter can refill a recycled view without
 * calling findViewById again.
 */
package com.example.testandroid.androidapp;

import android.widget.ImageView;
import android.widget.TextView;

class CityViewHolder
{
	TextView airportText;//机场
	TextView cityText;//城市
	TextView titleText;//字母
	ImageView iconView;
	final SelectCityActivity activity;
	
	CityViewHolder(SelectCityActivity activity)
	{
		this.activity=activity;
	}
}
