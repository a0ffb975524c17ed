/*
 * Runs the city screen's UI work for integer message codes that the network callbacks and this
 * handler itself post, reading and writing FragmentCity's fields directly. Codes 0 and 3 act on
 * stationTransmit's stationCode, and codes 2 and 4 act on nearStationCode. The other codes clear
 * station state, fill or hide the AQI and two-day forecast panels, blank the header, or drive the
 * time-slider animation by re-posting code 8 every second. Unknown codes are ignored.
 */
package com.example.testandroid.androidapp;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.example.testandroid.androidapp.city.WeatherIconResolver;
import com.example.testandroid.androidapp.data.AQIData;
import com.example.testandroid.androidapp.data.WeatherDayData;
import com.example.testandroid.androidapp.utils.AqiUtils;
import com.example.testandroid.androidapp.utils.ToastUtils;

import java.util.List;

class CityMessageHandler extends Handler {
    final FragmentCity city;

    CityMessageHandler(FragmentCity city) {
        this.city = city;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 0:
                city.requestHighData(city.stationTransmit.stationCode, true);
                city.updateWeatherViews();
                break;
            case 1:
                city.requestNearestHighStation();
                break;
            case 2:
                city.requestHighData(city.stationTransmit.nearStationCode, false);
                break;
            case 3:
                // An empty code counts as missing here, while code 4 checks only for null.
                if (city.stationTransmit.stationCode != null && !city.stationTransmit.stationCode.equals("")) {
                    city.requestTimeProfile(city.stationTransmit.stationCode);
                    city.requestHighStationIndex(city.stationTransmit.stationCode);
                    break;
                }
                break;
            case 4:
                if (city.stationTransmit.nearStationCode != null) {
                    city.requestTimeProfile(city.stationTransmit.nearStationCode);
                    city.requestHighStationIndex(city.stationTransmit.nearStationCode);
                    break;
                }
                break;
            case 5:
                // A null result passes false. A result whose status_code is not "0", or that lacks
                // data or GFS, is dropped. Only a complete result passes true.
                if (city.cityPointData == null) {
                    city.updateCityPointData(false);
                    break;
                } else if (!city.cityPointData.status_code.equals("0") || city.cityPointData.data == null || city.cityPointData.data.GFS == null) {
                    break;
                } else {
                    city.updateCityPointData(true);
                    break;
                }
            case 6:
                ToastUtils.showToast(city.getActivity(), "获取数据失败，请检查网络");
                break;
            case 7:
                // NearHighCallback sends this when no near station is found; the high station, its
                // index map and the weather index are cleared together.
                city.highStation = null;
                city.stationIndexMap = null;
                city.weatherIndex = null;
                break;
            case 8:
                // Advances one frame per second. With a seek-bar max of 24, frames 1 to 24 are
                // shown, and the 25th tick calls toggleAnimation without re-posting, which ends
                // the loop.
                city.playFrame++;
                if (city.playFrame > city.timeSeekBar.getMax()) {
                    city.toggleAnimation();
                    break;
                } else {
                    city.timeSeekBar.setProgress(city.playFrame);
                    city.uiHandler.sendEmptyMessageDelayed(8, 1000);
                    break;
                }
            case 9:
                city.loading = false;
                city.loadingBar.setVisibility(View.GONE);
                break;
            case 10:
                // LocationMessageHandler posts this 30 seconds after location reports "finish". If
                // there is still no station code by then, the fixed coordinates 39.93, 116.28 are
                // written to stationTransmit and to the lat/lng text before refreshing.
                if (city.stationTransmit.stationCode == null || city.stationTransmit.stationCode.equals("")) {
                    city.stationTransmit.lat = 39.93;
                    city.stationTransmit.lng = 116.28;
                    city.latText = city.stationTransmit.lat + "";
                    city.lngText = city.stationTransmit.lng + "";
                    city.refreshData();
                    break;
                }
                break;
            case 11:
                city.reloadStation();
                break;
            case 12:
                // Only the first AQI entry is used; its string value is parsed as an integer, and
                // that integer picks the icon and the level text.
                city.aqiData = (AQIData) msg.obj;
                if (city.aqiLayout.getVisibility() == View.GONE) {
                    city.aqiLayout.setVisibility(View.VISIBLE);
                }
                int aqi = Integer.parseInt(city.aqiData.data.aqidatalist.get(0).aqi);
                city.aqiIcon.setImageResource(AqiUtils.getAqiIconRes(aqi));
                city.aqiValue.setText(aqi + "");
                city.aqiDesc.setText(AqiUtils.getAqiLevelText(aqi));
                break;
            case 13:
                city.hideAqi();
                break;
            case 14:
                // StationCodeCallback sends this when no station code was parsed; the header, the
                // wind views and the forecast panel are all blanked or hidden.
                city.cityNameText.setText("暂无数据");
                city.weatherIcon.setImageBitmap(null);
                city.windText.setVisibility(View.GONE);
                city.windSpeedText.setVisibility(View.GONE);
                city.windIcon.setVisibility(View.GONE);
                city.issueDateText.setText("无数据");
                city.weatherDataText.setText("--℃");
                if (city.llForecast.getVisibility() == View.VISIBLE) {
                    city.llForecast.setVisibility(View.GONE);
                    break;
                }
                break;
            case 15:
                List<WeatherDayData> data = (List<WeatherDayData>) msg.obj;
                // The panel is filled only from a list of exactly two days; a null list or any
                // other size leaves it as it is.
                if (data != null && data.size() == 2) {
                    if (city.llForecast.getVisibility() == View.GONE) {
                        city.llForecast.setVisibility(View.VISIBLE);
                    }
                    WeatherDayData day01 = data.get(0);
                    city.tvDayOne.setText(day01.dayDesc);
                    city.tvDayOneTt.setText(day01.tt);
                    city.tvDayOneWw.setText(day01.ww);
                    city.ivDayOneWw.setImageResource(WeatherIconResolver.getWeatherIconByCondition(day01.ww));

                    WeatherDayData day02 = data.get(1);
                    city.tvDayTwo.setText(day02.dayDesc);
                    city.tvDayTwoTt.setText(day02.tt);
                    city.tvDayTwoWw.setText(day02.ww);

                    city.ivDayTwoWw.setImageResource(WeatherIconResolver.getWeatherIconByCondition(day02.ww));
                    break;
                }
                break;
            case 16:
                // ForecastCallback sends this when the request fails or when parsing yields null.
                if (city.llForecast.getVisibility() == View.VISIBLE) {
                    city.llForecast.setVisibility(View.GONE);
                    break;
                }
                break;
        }
    }
}
