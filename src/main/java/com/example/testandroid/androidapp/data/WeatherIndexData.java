package com.example.testandroid.androidapp.data;

/**
 * 天气指数数据实体类
 */
public class WeatherIndexData {

    public String time;
    public String delay;
    public String status_code;
    public String status_msg;
    public WeatherIndexData$Data data;
}
