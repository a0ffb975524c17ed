/*
 * Turns the time-series maps posted by the load callbacks into chart updates on the fragment. Each
 * Message's what code picks a chart: 0 pressure, 1 temperature, 2 humidity, 3 visibility, 4 cloud
 * height, 5 cloud cover, 7 wind and 8 rain. Its obj is a TreeMap: a non-empty map shows and fills
 * that chart, and a null or empty one hides it. Code 6 only calls the fragment's
 * loadWindDirection. After every message, if all eight charts are GONE, a toast is shown.
 */
package com.example.testandroid.androidapp.climate;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.example.testandroid.androidapp.utils.ToastUtils;

import java.util.Iterator;
import java.util.TreeMap;

/**
 * Reads and changes the fragment's chart views and its isAirport and windSpeedData fields
 * directly, so it belongs on the handler that owns those views; the callbacks reach it only
 * through fragment.handler.
 */
class ChartMessageHandler implements Handler.Callback
{
    /**
     * The fragment whose chart fields and flags every branch reads, held for as long as this
     * callback lives.
     */
    final LiveWeatherFragment fragment;
    ChartMessageHandler( LiveWeatherFragment fragment1 )
    {
        fragment=fragment1;
    }

    @Override
    public boolean handleMessage( Message message )
    {
        int i = message.what;
        // Cast once for all branches. A null obj is treated like an empty map by every chart
        // branch, and code 6 never reads it.
        TreeMap treemap = (TreeMap)message.obj;
        switch(i)
        {
            case 0:
                // Visibility is set only when it differs, and then the data is loaded; the break
                // skips the hide step below it.
                if(treemap != null && treemap.size() > 0)
                {
                    if(fragment.pressureChart.getVisibility() == View.GONE)
                        fragment.pressureChart.setVisibility(View.VISIBLE);
                    // The label text and the integer constant are passed through unchanged; false
                    // is the second setData flag here, while the rain and wind branches pass true.
                    fragment.pressureChart.setData(treemap, false, fragment.isAirport, "\u6c14\u538b\uff1a\u767e\u5e15", -8398337);
                    break;
                }
                if(fragment.pressureChart.getVisibility() == View.VISIBLE)
                    fragment.pressureChart.setVisibility(View.GONE);
                break;
            case 1:
                if(treemap != null && treemap.size() > 0)
                {
                    if(fragment.temperatureChart.getVisibility() == View.GONE)
                        fragment.temperatureChart.setVisibility(View.VISIBLE);
                    fragment.temperatureChart.setData(treemap, false, fragment.isAirport, "\u6e29\u5ea6\uff1a\u2103", -148676);
                    break;
                }
                if(fragment.temperatureChart.getVisibility() == View.VISIBLE)
                    fragment.temperatureChart.setVisibility(View.GONE);
                break;
            case 2:
                if(treemap != null && treemap.size() > 0)
                {
                    if(fragment.humidityChart.getVisibility() == View.GONE)
                        fragment.humidityChart.setVisibility(View.VISIBLE);
                    // setDataWithRange also takes two bounds, 100 and 0 here, and a short code
                    // string; the cloud-cover branch below uses 10 and 0 with its own code.
                    fragment.humidityChart.setDataWithRange(treemap, false, fragment.isAirport, "\u6e7f\u5ea6\uff1a%", -7275371, 100, 0, "RH");
                    break;
                }
                if(fragment.humidityChart.getVisibility() == View.VISIBLE)
                    fragment.humidityChart.setVisibility(View.GONE);
                break;
            case 3:
                if(treemap != null && treemap.size() > 0)
                {
                    if(fragment.visibilityChart.getVisibility() == View.GONE)
                        fragment.visibilityChart.setVisibility(View.VISIBLE);
                    // metres to kilometres
                    Iterator iterator = treemap.keySet().iterator();
                    // A new map is filled instead of rewriting treemap in place; because it is
                    // also a TreeMap, its keys keep the same sorted order.
                    TreeMap treeMap1 = new TreeMap();
                    while(iterator.hasNext())
                    {
                        String s = (String)iterator.next();
                        // Division binds before string concatenation, so a value "2500" becomes
                        // 2.5F and is stored as "2.5". A value that is not a numeric String throws
                        // out of handleMessage.
                        treeMap1.put(s, "" + Float.parseFloat((String)treemap.get(s)) / 1000F);
                    }
                    fragment.visibilityChart.setData(treeMap1, false, fragment.isAirport, "\u80fd\u89c1\u5ea6\uff1a\u516c\u91cc", -6710887);
                    break;
                }
                if(fragment.visibilityChart.getVisibility() == View.VISIBLE)
                    fragment.visibilityChart.setVisibility(View.GONE);
                break;
            case 4:
                if(treemap != null && treemap.size() > 0)
                {
                    if(fragment.cloudHeightChart.getVisibility() == View.GONE)
                        fragment.cloudHeightChart.setVisibility(View.VISIBLE);
                    fragment.cloudHeightChart.setData(treemap, false, fragment.isAirport, "\u4e91\u5e95\u9ad8\uff1a\u7c73", -6710887);
                    break;
                }
                if(fragment.cloudHeightChart.getVisibility() == View.VISIBLE)
                    fragment.cloudHeightChart.setVisibility(View.GONE);
                break;
            case 5:
                if(treemap != null && treemap.size() > 0)
                {
                    if(fragment.cloudCoverChart.getVisibility() == View.GONE)
                        fragment.cloudCoverChart.setVisibility(View.VISIBLE);
                    fragment.cloudCoverChart.setDataWithRange(treemap, false, fragment.isAirport, "\u603b\u4e91\u91cf\uff1a\u6210", -6710887, 10, 0, "CN");
                    break;
                }
                if(fragment.cloudCoverChart.getVisibility() == View.VISIBLE)
                    fragment.cloudCoverChart.setVisibility(View.GONE);
                break;
            case 6:
                // Code 6 carries no chart data and changes no chart, but it still reaches the
                // all-hidden check below.
                fragment.loadWindDirection();
                break;
            case 7:
                // Two non-empty series are needed: the fragment's windSpeedData and the map in
                // this message. If either one is missing, the wind chart is hidden.
                if(fragment.windSpeedData != null && fragment.windSpeedData.size() > 0 && treemap != null && treemap.size() > 0)
                {
                    if(fragment.windChart.getVisibility() == View.GONE)
                        fragment.windChart.setVisibility(View.VISIBLE);
                    fragment.windChart.setWindData(fragment.windSpeedData, treemap, true, fragment.isAirport, "\u98ce\u901f\uff1a\u7c73/\u79d2", -2190, "WS");
                    break;
                }
                if(fragment.windChart.getVisibility() == View.VISIBLE)
                    fragment.windChart.setVisibility(View.GONE);
                break;
            case 8:
                if(treemap != null && treemap.size() > 0)
                {
                    if(fragment.rainChart.getVisibility() == View.GONE)
                        fragment.rainChart.setVisibility(View.VISIBLE);
                    // Rain is the only branch that passes an extra trailing argument, 2, to
                    // setData.
                    fragment.rainChart.setData(treemap, true, fragment.isAirport, "\u964d\u96e8\uff1a\u6beb\u7c73", -11958278, 2);
                    break;
                }
                if(fragment.rainChart.getVisibility() == View.VISIBLE)
                    fragment.rainChart.setVisibility(View.GONE);
                break;
            // An unknown code changes no chart but still reaches the toast check.
            default:
                break;
        }
        // no chart has data: tell the user
        if(fragment.pressureChart.getVisibility() == View.GONE && fragment.temperatureChart.getVisibility() == View.GONE && fragment.humidityChart.getVisibility() == View.GONE && fragment.rainChart.getVisibility() == View.GONE
                && fragment.windChart.getVisibility() == View.GONE && fragment.visibilityChart.getVisibility() == View.GONE && fragment.cloudHeightChart.getVisibility() == View.GONE
                && fragment.cloudCoverChart.getVisibility() == View.GONE)
            ToastUtils.showToast(fragment.getActivity(), "\u6682\u65f6\u6ca1\u6709\u8be5\u533a\u57df\u7684\u5b9e\u51b5\u8d8b\u52bf");
        // Returning false lets the Handler's own handleMessage run after this callback as well.
        return false;
    }
}
