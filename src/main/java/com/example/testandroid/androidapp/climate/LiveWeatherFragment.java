/*
 * Shows live surface weather for one station as a set of charts. Arguments give the station code
 * and an airport flag; the flag picks which of two endpoints every request is posted to and is
 * also read by callbacks when parsing. onViewReady posts one form request per element code, each
 * with its own callback, and callbacks such as CloudCoverCallback and WindSpeedCallback report
 * back through the shared handler. Wind speed is kept in windSpeedData, and loadWindDirection
 * sends the follow-up WD request to the same station and endpoint.
 */
package com.example.testandroid.androidapp.climate;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.fragment.BaseFragment;
import com.example.testandroid.androidapp.parser.HttpRequests;
import com.example.testandroid.androidapp.view.LiveBarChartView;
import com.example.testandroid.androidapp.view.LiveLineChartView;

import java.util.HashMap;
import java.util.TreeMap;

public class LiveWeatherFragment extends BaseFragment{
    /**
     * Both are set in onViewReady and reused by loadWindDirection, which therefore needs
     * onViewReady to have run first.
     */
    private String baseUrl;
    private String stationCode;

    /**
     * Assigned from arguments before any request is posted, since callbacks read it while parsing.
     */
    boolean isAirport;
    /**
     * Built during fragment construction, so it uses that thread's Looper; callbacks send parsed
     * results here and ChartMessageHandler receives this fragment.
     */
    public Handler handler = new Handler(new ChartMessageHandler(this));

    // chart view
    LiveLineChartView pressureChart;
    LiveLineChartView temperatureChart;
    LiveLineChartView humidityChart;
    LiveLineChartView visibilityChart;
    LiveLineChartView cloudHeightChart;
    LiveLineChartView cloudCoverChart;
    LiveBarChartView rainChart;
    LiveLineChartView windChart;

    // chart data
    TreeMap windSpeedData;


    /*
    * handling data
    * */
    // wind direction is requested once the wind speed data has arrived
    final void loadWindDirection()
    {
        // Same code and elem form used by onViewReady, with elem WD, answered by
        // WindDirectionCallback.
        HashMap<String,String> paramsDirection = new HashMap();
        paramsDirection.put("code",stationCode);
        paramsDirection.put("elem","WD");
        HttpRequests.postForm(baseUrl,paramsDirection,new WindDirectionCallback(this));
    }
    /*
    * UI
    * */
    @Override
    public View createView() {
        View view = View.inflate(getActivity(),R.layout.fragment_one_live, null);

        // These fields stay null until createView runs; each cast must match the view type in the
        // layout or a ClassCastException is thrown, and rainChart alone is a bar chart.
        pressureChart = (LiveLineChartView) view.findViewById(R.id.llcv_PR);
        temperatureChart = (LiveLineChartView) view.findViewById(R.id.llcv_TT);
        humidityChart = (LiveLineChartView) view.findViewById(R.id.llcv_RH);
        rainChart = (LiveBarChartView) view.findViewById(R.id.llcv_RN06);
        windChart = (LiveLineChartView) view.findViewById(R.id.llcv_WS);
        visibilityChart = (LiveLineChartView) view.findViewById(R.id.llcv_VIS);
        cloudHeightChart = (LiveLineChartView) view.findViewById(R.id.llcv_CH);
        cloudCoverChart = (LiveLineChartView) view.findViewById(R.id.llcv_CN);

        return view;
    }

    @Override
    public void onViewReady() {
        HashMap<String,String> paramsPressure;
        HashMap<String,String> paramsTemperature;
        HashMap<String,String> paramsHumidity;
        HashMap<String,String> paramsVisibility;
        HashMap<String,String> paramsRain;
        HashMap<String,String> paramsSpeed;
        HashMap<String,String> paramsCloudHeight;
        HashMap<String,String> paramsCloudCover;

        Bundle bundle = getArguments();
        // A missing isAirport argument reads as false, selecting the station endpoint; a missing
        // code leaves stationCode null.
        isAirport = bundle.getBoolean("isAirport");
        stationCode = bundle.getString("code");
        baseUrl = null;
        if(isAirport)
        {
            baseUrl = "http://weather.example/airportdata_surf/seqdatafromcode";
        }
        else
        {
            baseUrl = "http://weather.example/stationdata_surf/seqdatafromcode";
        }
        // With a null stationCode no request at all is sent.
        if( stationCode!=null && baseUrl!=null )
        {
            // Each element gets its own parameter map and callback instance; only the elem value
            // differs between the eight requests.
            paramsPressure = new HashMap();
            paramsPressure.put("code",stationCode);
            paramsPressure.put("elem","PR");
            HttpRequests.postForm(baseUrl,paramsPressure,new PressureCallback(this));

            paramsTemperature = new HashMap();
            paramsTemperature.put("code",stationCode);
            paramsTemperature.put("elem","TT");
            HttpRequests.postForm(baseUrl,paramsTemperature,new TemperatureCallback(this));

            paramsHumidity = new HashMap();
            paramsHumidity.put("code",stationCode);
            paramsHumidity.put("elem","RH");
            HttpRequests.postForm(baseUrl,paramsHumidity,new HumidityCallback(this));

            paramsVisibility = new HashMap();
            paramsVisibility.put("code",stationCode);
            paramsVisibility.put("elem","VIS");
            HttpRequests.postForm(baseUrl,paramsVisibility,new VisibilityCallback(this));

            paramsRain = new HashMap();
            paramsRain.put("code", stationCode);
            paramsRain.put("elem", "RN06");
            HttpRequests.postForm(baseUrl, paramsRain, new RainfallCallback(this));

            paramsSpeed = new HashMap();
            paramsSpeed.put("code", stationCode);
            paramsSpeed.put("elem", "WS");
            HttpRequests.postForm(baseUrl, paramsSpeed, new WindSpeedCallback(this));

            paramsCloudHeight = new HashMap();
            paramsCloudHeight.put("code",stationCode);
            paramsCloudHeight.put("elem","CH");//CH ; 云底高
            HttpRequests.postForm(baseUrl,paramsCloudHeight,new CloudHeightCallback(this));

            paramsCloudCover = new HashMap();
            paramsCloudCover.put("code",stationCode);
            paramsCloudCover.put("elem","CN");//"CN", 云量
            HttpRequests.postForm(baseUrl, paramsCloudCover, new CloudCoverCallback(this));
        }
    }

    @Override
    public void onVisible() {
        // This override adds no work beyond BaseFragment.onVisible.
        super.onVisible();
    }

}
