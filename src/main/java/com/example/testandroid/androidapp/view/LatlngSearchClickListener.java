/*
 * Reads the latitude and longitude text from the search's two edit fields, validates each with
 * checkInput, and only when both pass hands them to the search's listener, if one is set.
 */
package com.example.testandroid.androidapp.view;

import android.view.View;

class LatlngSearchClickListener implements View.OnClickListener
{
	final SinglePointLatlngSearch search;

	LatlngSearchClickListener(SinglePointLatlngSearch search)
	{
		this.search = search;
	}

	@Override
	public void onClick(View view)
	{

		search.latitude = search.latEdit.getText().toString().trim();
		search.longitude = search.lngEdit.getText().toString().trim();

		// Both checks run before the combined test, so the longitude is validated even when the
		// latitude fails.
		boolean legalLat = search.checkInput(search.latitude, "纬度");
		boolean legalLng = search.checkInput(search.longitude, "经度");

		if (legalLat && legalLng)
		{
			if (search.listener != null)
				search.listener.onSearch(search.latitude,
				        search.longitude);
		}
	}
}
