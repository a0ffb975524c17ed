/*
 * Returns the clicked city to whatever started SelectCityActivity. It puts the city's c_name as
 * cityName and its icao_c4 as cao4 into a result intent with code 0, then closes the picker.
 */
package com.example.testandroid.androidapp;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.example.testandroid.androidapp.data.CityAirport;

class SelectCityItemClickListener implements AdapterView.OnItemClickListener
{
	final SelectCityActivity activity;
	
	SelectCityItemClickListener(SelectCityActivity activity)
	{
		this.activity = activity;
	}
	
	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		CityAirport selectCity = activity.filteredCities.get(position);
		// Header rows carry a first_letter, so clicks on them are ignored.
		if (selectCity.first_letter == null)
		{
			Intent intent = new Intent(activity.context, RouteSerchActivity.class);
			intent.putExtra("cityName", selectCity.c_name);
			intent.putExtra("cao4", selectCity.icao_c4);
			activity.setResult(0, intent);
			activity.finish();
		}
	}
	
}
