/*
 * Parses a station's live weather string, copies the city name, time, coordinates and TT and WTH
 * values into the fragment's stationTransmit, then posts what 0 to its uiHandler. A load failure
 * or a string that parses to null posts 14 instead.
 */
package com.example.testandroid.androidapp;

import android.os.Message;

import com.example.testandroid.androidapp.parser.StringResultListener;
import com.example.testandroid.androidapp.parser.WeatherParser;

class CityLiveCallback implements StringResultListener
{
	final FragmentCity city;
	
	CityLiveCallback(FragmentCity city)
	{
		this.city = city;
	}
	
	@Override
	public void onFailure(Exception e)
	{
		city.uiHandler.sendEmptyMessage(14);
	}
	
	@Override
	public void onStringLoaded(String str)
	{
		city.station = WeatherParser.parseStation(str);
		if (city.station != null)
		{
			city.stationTransmit.cityName = city.station.getCityName();
			city.stationTransmit.time = city.station.getTime();
			// A missing or empty time is replaced with placeholder text, so the UI always has
			// something to show.
			if (city.stationTransmit.time == null || "".equals(city.stationTransmit.time))
			{
				city.stationTransmit.time = "暂无数据";
			}
			city.stationTransmit.lat = city.station.getLat();
			city.stationTransmit.lng = city.station.getLon();
			city.stationTransmit.TTValue = city.station.getValueTT();
			city.stationTransmit.WTHValue = city.station.getValueWTH() + "";
			Message msg = new Message();
			msg.what = 0;
			city.uiHandler.sendMessage(msg);
		}
		else
		{
			city.uiHandler.sendEmptyMessage(14);
		}
	}
}
