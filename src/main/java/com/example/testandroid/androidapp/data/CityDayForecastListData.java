/*
 * Groups a city's CityDayForecastData entries in a HashMap keyed by Integer, together with the
 * city name and a time string. The map starts null, so getElemDataMap returns null until
 * setElemDataMap runs. After that it returns the caller's own map instance, not a copy.
 */
package com.example.testandroid.androidapp.data;

import java.util.HashMap;

public class CityDayForecastListData {
  private HashMap<Integer, CityDayForecastData> elemDataMap = null;
  private String time = "";
  private String cityName = "";

  public String getCityName() {
    return cityName;
  }

  public void setCityName(String cityName) {
    this.cityName = cityName;
  }

  public String getTime() {
    return time;
  }

  public void setTime(String time) {
    this.time = time;
  }

  public HashMap<Integer, CityDayForecastData> getElemDataMap() {
    return elemDataMap;
  }

  public void setElemDataMap(HashMap<Integer, CityDayForecastData> elemDataMap) {
    this.elemDataMap = elemDataMap;
  }

}
