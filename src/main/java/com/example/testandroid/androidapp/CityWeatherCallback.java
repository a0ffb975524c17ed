/*
 * Parses a weather index string into the fragment's weatherIndex; a load failure leaves that field
 * untouched.
 */
package com.example.testandroid.androidapp;

import com.example.testandroid.androidapp.parser.StringResultListener;
import com.example.testandroid.androidapp.parser.WeatherParser;

class CityWeatherCallback implements StringResultListener
{
	final FragmentCity city;
	
	CityWeatherCallback(FragmentCity city)
	{
		this.city = city;
	}
	
	@Override
	public void onFailure(Exception e)
	{
	}
	
	@Override
	public void onStringLoaded(String str)
	{
		WeatherParser parser = WeatherParser.getInstance();
		city.weatherIndex = parser.parseWeatherIndex(str);
		// Only a status_code of "0" is kept; any other code clears the result, so the fragment
		// sees null.
		if(city.weatherIndex !=null && !city.weatherIndex.status_code.equals("0")){
			city.weatherIndex = null;
		}
	}
}
