/*
 * Parses the station-data response with the WeatherParser singleton, stores the result on the
 * fragment, and posts a success or failure code to the fragment's handler, so the view updates
 * happen on the handler's thread.
 */
package com.example.testandroid.androidapp.climate;

import android.os.Message;

import com.example.testandroid.androidapp.parser.StringResultListener;
import com.example.testandroid.androidapp.parser.WeatherParser;

class ClimateCallback implements StringResultListener {
	final ClimateFragment fragment;

	ClimateCallback(ClimateFragment fragment) {
		this.fragment=fragment;
	}

	@Override
	public void onFailure(Exception e) {
	}

	@Override
	public void onStringLoaded(final String s) {
		WeatherParser weatherParser = WeatherParser.getInstance();
		fragment.climateData = weatherParser.parseClimate(s);
		Message message = Message.obtain();
		// A null parse result is the only case that sends the failure code.
		if (fragment.climateData == null) {
			message.what = 1008612;
		} else {
			message.what = 1008611;
		}
		fragment.handler.sendMessage(message);
	}
}
