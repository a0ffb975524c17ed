/*
 * Parses the wind-speed response with the fragment's airport flag into windSpeedData, then sends
 * empty message 6; assigning first means the field is set before the handler sees the message.
 */
package com.example.testandroid.androidapp.climate;

import com.example.testandroid.androidapp.parser.JsonParser2;
import com.example.testandroid.androidapp.parser.StringResultListener;

class WindSpeedCallback implements StringResultListener
{
    final LiveWeatherFragment fragment;
    WindSpeedCallback( LiveWeatherFragment fragment1 )
    {
        fragment=fragment1;
    }

    @Override
    public void onFailure( Exception exception1 )
    {
    }

    @Override
    public void onStringLoaded( String s )
    {
        fragment.windSpeedData = JsonParser2.parseSortedTreeMap(s, fragment.isAirport);
        fragment.handler.sendEmptyMessage(6);
    }
}
