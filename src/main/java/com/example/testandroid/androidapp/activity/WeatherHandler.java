/*
 * Updates WeatherActivity's hourly and daily sections in response to the four messages the
 * forecast callbacks post: 0 shows hourly data, 1 hides it, 2 builds the daily list, and 3 hides
 * the daily section. ForecastCallback and ElemDataCallback write fields on the activity before
 * sending, so each case reads that shared state and only msg.what from the message. Case 2 pairs
 * neighbouring forecast entries into one DayForecastData per day, draws them, and sets up the
 * detail row to open them; case 3 makes that row unclickable.
 */
package com.example.testandroid.androidapp.activity;

import android.os.Handler;
import android.os.Message;
import android.view.View;

import com.example.testandroid.androidapp.adapter.WeatherHourAdapter;
import com.example.testandroid.androidapp.city.SunTimes;
import com.example.testandroid.androidapp.data.CityDayForecastData;
import com.example.testandroid.androidapp.data.DayForecastData;

import java.util.ArrayList;
import java.util.List;

import org.joda.time.DateTime;

class WeatherHandler extends Handler {
    final WeatherActivity activity;

    WeatherHandler(WeatherActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        // A value other than 0–3 matches no case and does nothing.
        switch (msg.what) {
            case 0: //逐小时数据
                // A null hourForecast skips the whole update, leaving the hourly views as they
                // were.
                if(activity.hourForecast != null) {
                    activity.hsvHourData.setVisibility(View.VISIBLE);
                    activity.tvNoHourData.setVisibility(View.GONE);

                    // Each element map is converted by the activity's helpers, and the resulting
                    // lists are stored on the activity and handed together to the hour adapter.
                    activity.weatherCodes = activity.toSortedStrings(activity.hourForecast.getElemStringMapWW());
                    activity.weatherTexts = activity.toSortedStrings(activity.hourForecast.getElemStringMapWDF());
                    activity.windSpeeds = activity.toSortedNumbers(activity.hourForecast.getElemStringMapWD(), "WD");
                    activity.humidities = activity.toSortedNumbers(activity.hourForecast.getElemStringMapWS(), "WS");
                    activity.precipitations = activity.toSortedNumbers(activity.hourForecast.getElemStringMapCNL(), "CNL");

                    activity.visibilities = activity.toSortedNumbers(activity.hourForecast.getElemStringMapTT(), "WS");
                    activity.pressures = activity.toSortedNumbers(activity.hourForecast.getElemStringMapVIS(), "WS");
                    activity.cloudCovers = activity.toSortedNumbers(activity.hourForecast.getElemStringMapCN(), "CNL");
                    activity.dewPoints = activity.toSortedNumbers(activity.hourForecast.getElemStringMapRN(), "RN");
                    activity.cloudiness = activity.toSortedNumbers(activity.hourForecast.getElemStringMapRH(), "RH");

                    // A new adapter built from the hours list, every converted list and cachedTime
                    // replaces any earlier one each time message 0 arrives.
                    WeatherHourAdapter hourAdapter = new WeatherHourAdapter(activity, activity.hours, activity.weatherCodes, activity.weatherTexts, activity.windSpeeds, activity.humidities, activity.precipitations, activity.cloudiness,
                            activity.visibilities, activity.pressures, activity.cloudCovers, activity.dewPoints, activity.cachedTime);
                    activity.rvWeatherHour.setAdapter(hourAdapter);

                    activity.tvHourUpdate.setVisibility(View.VISIBLE);
                    if(activity.cachedTime != null) {
                        // The label is assembled from cachedTime's year, month, day and hour, so
                        // an hour of 08 gives a label ending in "08时发布". A null cachedTime shows
                        // the "--" placeholder instead.
                        activity.tvHourUpdate.setText(activity.cachedTime.toString("yyyy") + "年"
                                + activity.cachedTime.toString("MM") + "月" + activity.cachedTime.toString("dd") + "日 "
                                + activity.cachedTime.toString("HH") + "时发布");
                    } else {
                        activity.tvHourUpdate.setText("发布时间: --");
                    }
                }
                break;
            case 1: //无逐小时数据
                // Hides the hourly strip and its update time, and shows the no-data text.
                activity.hsvHourData.setVisibility(View.GONE);
                activity.tvNoHourData.setVisibility(View.VISIBLE);

                activity.tvHourUpdate.setVisibility(View.GONE);
                break;
            case 2: //逐日数据
                // All three fields must be set. ElemDataCallback sets baseTime only from a
                // non-empty time string, so without one the daily update is skipped.
                if(activity.hourOffsets != null && activity.dayForecasts != null && activity.baseTime != null) {
                    activity.llDayData.setVisibility(View.VISIBLE);
                    activity.tvNoDayData.setVisibility(View.GONE);

                    List<Integer> offsets = new ArrayList<>();
                    ArrayList<CityDayForecastData> weathers01 = new ArrayList<>();
                    ArrayList<CityDayForecastData> weathers02 = new ArrayList<>();
                    List<DayForecastData> forecasts = new ArrayList<>();

                    //按奇偶位置拆分数据
                    for(int i = 0; i < activity.hourOffsets.size(); i++) {
                        // Odd indices supply the offsets and the main day entries, and even
                        // indices supply the companion entries. With offsets [12, 24, 36, 48],
                        // offsets becomes [24, 48], weathers01 holds the entries for 24 and 48,
                        // and weathers02 holds those for 12 and 36.
                        if(i % 2 == 1) {
                            offsets.add(activity.hourOffsets.get(i));
                            weathers01.add(activity.dayForecasts.get(i));
                        } else {
                            weathers02.add(activity.dayForecasts.get(i));
                        }
                    }

                    // One day is built per odd-indexed entry. weathers02.get(i) always exists
                    // because an even index comes before every odd one.
                    for(int i = 0; i < offsets.size(); i++) {
                        DayForecastData forecast = new DayForecastData();

                        int hours = offsets.get(i);
                        DateTime time = null;
                        // When baseTime's hour is 8, offsets are moved back a day. For example,
                        // with baseTime at 08:00, offset 24 gives baseTime's own date; at any
                        // other hour, offset 24 gives the next day.
                        if(activity.baseTime.getHourOfDay() == 8) {
                            time = activity.baseTime.plusHours(hours - 24);
                        } else {
                            time = activity.baseTime.plusHours(hours);
                        }
                        forecast.day = time.toString("MM") + "/" + time.toString("dd");
                        // Joda's getDayOfWeek runs from 1 for Monday to 7 for Sunday.
                        forecast.week = time.getDayOfWeek();
                        forecast.desc = activity.station.cityName + time.toString("dd") + "日信息";

                        // Sunrise and sunset are computed for that calendar date at the station's
                        // longitude and latitude.
                        SunTimes sunTimes = new SunTimes(time.getYear(), time.getMonthOfYear(), time.getDayOfMonth(),
                                activity.station.lng, activity.station.lat);
                        forecast.sunrise = sunTimes.getSunriseText();
                        forecast.sunset = sunTimes.getSunsetText();

                        CityDayForecastData weather02 = weathers02.get(i);
                        CityDayForecastData weather01 = weathers01.get(i);
                        // Temperature, humidity, rain and cloud values, plus WW24, WD24 and WS24,
                        // all come from the odd entry; only WW12 comes from the even entry.
                        forecast.MXTValue = weather01.getMXTValue();
                        forecast.MITValue = weather01.getMITValue();

                        forecast.WW12 = weather02.getWW12();

                        forecast.WW24 = weather01.getWW12();
                        forecast.WD24 = weather01.getWD12();
                        forecast.WS24 = weather01.getWS12();

                        forecast.MXRHValue = weather01.getMXRHValue();
                        forecast.MIRHValue = weather01.getMIRHValue();
                        forecast.RN12Value = weather01.getRN12Value();
                        forecast.RN24Value = weather01.getRN24Value();
                        forecast.CNL12Value = weather01.getCNL12Value();
                        forecast.CN12Value = weather01.getCN12Value();
                        forecasts.add(forecast);
                    }

                    // The activity draws the day views from offsets and forecasts, and the detail
                    // row opens that same forecast list.
                    activity.bindDayViews(offsets, forecasts);
                    activity.llDayDetail.setClickable(true);
                    // A new listener replaces the old one on each message 2, so the detail screen
                    // always gets the most recent list.
                    activity.llDayDetail.setOnClickListener(new DayDetailClickListener(this, forecasts));

                    activity.tvDayUpdate.setVisibility(View.VISIBLE);
                    if(activity.baseTime != null) {
                        // The label follows the same year, month, day and hour pattern as the
                        // hourly label, using baseTime.
                        activity.tvDayUpdate.setText(activity.baseTime.toString("yyyy") + "年"
                                + activity.baseTime.toString("MM") + "月" + activity.baseTime.toString("dd") + "日 "
                                + activity.baseTime.toString("HH") + "时发布");
                    } else {
                        activity.tvDayUpdate.setText("发布时间: --");
                    }
                }
                break;
            case 3: //无逐日数据
                // Hides the daily section and shows the no-data text. The detail row is made
                // unclickable, and case 2 makes it clickable again.
                activity.llDayData.setVisibility(View.GONE);
                activity.tvNoDayData.setVisibility(View.VISIBLE);
                activity.llDayDetail.setClickable(false);

                activity.tvDayUpdate.setVisibility(View.GONE);
                break;
        }
    }
}
