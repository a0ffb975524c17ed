/*
 * Opens the AQI screen when the attached view is clicked, handing the fragment's aqiData to it as
 * the "data" extra.
 */
package com.example.testandroid.androidapp;

import android.content.Intent;
import android.view.View;

import com.example.testandroid.androidapp.activity.AQIActivity;

class AqiClickListener implements View.OnClickListener
{
	final FragmentCity city;
	
	AqiClickListener(FragmentCity city)
	{
		this.city = city;
	}
	
	@Override
	public void onClick(View view)
	{
		// Clicks before aqiData has been loaded do nothing.
		if (city.aqiData != null)
		{
			Intent intent = new Intent(city.getActivity(), AQIActivity.class);
			intent.putExtra("data", city.aqiData);
			city.startActivity(intent);
		}
	}
	
}
