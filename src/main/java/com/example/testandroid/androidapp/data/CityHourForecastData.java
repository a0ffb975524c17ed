/*
 * Holds hourly forecast series for one city. There are ten HashMaps, each keyed by a Double and
 * holding string values for one element such as TT, VIS or WD. The forecast time, city name,
 * station_code and a lng/lat pair complete it. The maps start null and are replaced whole through
 * their setters, so a reader must null-check each one; the position and station fields are public
 * and set directly.
 */
package com.example.testandroid.androidapp.data;

import java.util.HashMap;

public class CityHourForecastData {

  private String forecastTime = "";
  private String cityName = "";
  /**
   * Keys are Double, so a lookup must use a value equal to the stored key: 3.0 finds an entry
   * stored under 3.0, but 3.0000001 or an Integer 3 does not, since Double.equals compares exact
   * values and rejects other types. HashMap keeps no key order, so a caller that needs the series
   * in order must sort the keys.
   */
  private HashMap<Double, String> elemStringMapTT = null;
  private HashMap<Double, String> elemStringMapVIS = null;
  private HashMap<Double, String> elemStringMapWS = null;
  private HashMap<Double, String> elemStringMapRH = null;
  private HashMap<Double, String> elemStringMapCNL = null;
  private HashMap<Double, String> elemStringMapRN = null;
  private HashMap<Double, String> elemStringMapWW = null;
  private HashMap<Double, String> elemStringMapWD = null;
  private HashMap<Double, String> elemStringMapCN = null;
  private HashMap<Double, String> elemStringMapWDF = null;
  /**
   * lng and lat default to 0.0 and station_code to null, with no marker value like the 9999 used
   * in CityDayForecastData.
   */
  public double lng;
  public double lat;
  public String station_code;

  public String getForecastTime() {
    return forecastTime;
  }

  public void setForecastTime(String forecastTime) {
    this.forecastTime = forecastTime;
  }



  public String getCityName() {
    return cityName;
  }

  public void setCityName(String cityName) {
    this.cityName = cityName;
  }

  public HashMap<Double, String> getElemStringMapTT() {
    return elemStringMapTT;
  }

  /**
   * Each setter stores the given map reference, so a caller that keeps and later edits its map
   * changes what this object reports, and passing null returns that element to unset.
   */
  public void setElemStringMapTT(HashMap<Double, String> elemStringMapTT) {
    this.elemStringMapTT = elemStringMapTT;
  }

  public HashMap<Double, String> getElemStringMapVIS() {
    return elemStringMapVIS;
  }

  public void setElemStringMapVIS(HashMap<Double, String> elemStringMapVIS) {
    this.elemStringMapVIS = elemStringMapVIS;
  }

  public HashMap<Double, String> getElemStringMapWS() {
    return elemStringMapWS;
  }

  public void setElemStringMapWS(HashMap<Double, String> elemStringMapWS) {
    this.elemStringMapWS = elemStringMapWS;
  }

  public HashMap<Double, String> getElemStringMapRH() {
    return elemStringMapRH;
  }

  public void setElemStringMapRH(HashMap<Double, String> elemStringMapRH) {
    this.elemStringMapRH = elemStringMapRH;
  }

  public HashMap<Double, String> getElemStringMapCNL() {
    return elemStringMapCNL;
  }

  public void setElemStringMapCNL(HashMap<Double, String> elemStringMapCNL) {
    this.elemStringMapCNL = elemStringMapCNL;
  }

  public HashMap<Double, String> getElemStringMapRN() {
    return elemStringMapRN;
  }

  public void setElemStringMapRN(HashMap<Double, String> elemStringMapRN) {
    this.elemStringMapRN = elemStringMapRN;
  }

  public HashMap<Double, String> getElemStringMapWW() {
    return elemStringMapWW;
  }

  public void setElemStringMapWW(HashMap<Double, String> elemStringMapWW) {
    this.elemStringMapWW = elemStringMapWW;
  }

  public HashMap<Double, String> getElemStringMapWD() {
    return elemStringMapWD;
  }

  public void setElemStringMapWD(HashMap<Double, String> elemStringMapWD) {
    this.elemStringMapWD = elemStringMapWD;
  }

  public HashMap<Double, String> getElemStringMapCN() {
    return elemStringMapCN;
  }

  public void setElemStringMapCN(HashMap<Double, String> elemStringMapCN) {
    this.elemStringMapCN = elemStringMapCN;
  }

  public HashMap<Double, String> getElemStringMapWDF() {
    return elemStringMapWDF;
  }

  public void setElemStringMapWDF(HashMap<Double, String> elemStringMapWDF) {
    this.elemStringMapWDF = elemStringMapWDF;
  }

}
