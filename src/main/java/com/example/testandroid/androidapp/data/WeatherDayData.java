/*
 * Holds a day's description and two other text values, all null until set.
 */
package com.example.testandroid.androidapp.data;

/**
 * singleMode 实体类
 */
public class WeatherDayData {

    public String dayDesc;
    public String ww;
    public String tt;

}
