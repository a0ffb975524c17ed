/*
 * Parses the cloud-cover response into a sorted TreeMap, using the fragment's airport flag, and
 * forwards it to the fragment's handler so chart work runs on the handler's thread.
 */
package com.example.testandroid.androidapp.climate;

import android.os.Message;

import com.example.testandroid.androidapp.parser.JsonParser2;
import com.example.testandroid.androidapp.parser.StringResultListener;

import java.util.TreeMap;

class CloudCoverCallback implements StringResultListener
{
    final LiveWeatherFragment fragment;
    CloudCoverCallback( LiveWeatherFragment fragment1 )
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
        TreeMap treemap = JsonParser2.parseSortedTreeMap(s, fragment.isAirport);
        // A pooled Message carries the map in obj, with what 5 identifying this result.
        Message message = Message.obtain();
        message.obj = treemap;
        message.what = 5;
        fragment.handler.sendMessage(message);
    }
}
