/*
 * Parses a loaded string into a nested map and stores it in the fragment's stationIndexMap; a load
 * failure is ignored and leaves the old map in place.
 */
package com.example.testandroid.androidapp;

import com.example.testandroid.androidapp.parser.JsonParser2;
import com.example.testandroid.androidapp.parser.StringResultListener;

class CityDataCallback implements StringResultListener
{
	final FragmentCity city;
	
	CityDataCallback(FragmentCity city)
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
		city.stationIndexMap = JsonParser2.parseNestedMap(str);
	}
	
}
