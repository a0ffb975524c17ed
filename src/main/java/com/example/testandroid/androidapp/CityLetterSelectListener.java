/*
 * Scrolls SelectCityActivity's city list to the group whose first letter equals the text passed to
 * onText.
 */
package com.example.testandroid.androidapp;

import com.example.testandroid.androidapp.data.CityAirport;
import com.example.testandroid.androidapp.view.TextInputCallback;

class CityLetterSelectListener implements TextInputCallback
{
	final SelectCityActivity activity;
	
	CityLetterSelectListener(SelectCityActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onText(String text)
	{
		CityAirport cityAirport;
		int size = activity.filteredCities.size();
		for (int i = 0; i < size; i++)
		{
			cityAirport = activity.filteredCities.get(i);
			String firstLetter = cityAirport.first_letter;
			// Only the first character of first_letter is compared, and the loop does not stop at
			// a match, so the last matching row is the one left selected.
			if (firstLetter != null && text.equals(firstLetter.charAt(0) + ""))
			{
				activity.cityList.setSelection(i);
			}
		}
	}
	
}
