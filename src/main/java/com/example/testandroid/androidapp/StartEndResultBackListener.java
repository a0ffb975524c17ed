/*
 * Closes StartEndCitySerchResultActivity when the attached view is clicked; this listener sets no
 * result itself.
 */
package com.example.testandroid.androidapp;

import android.view.View;

class StartEndResultBackListener implements android.view.View.OnClickListener
{
	final StartEndCitySerchResultActivity activity;
	
	StartEndResultBackListener(StartEndCitySerchResultActivity activity)
	{
		this.activity=activity;
	}
	
	@Override
	public void onClick(View v)
	{
         activity.finish();
	}
	
}
