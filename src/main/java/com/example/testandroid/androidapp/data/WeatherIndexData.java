/*
 * Holds a weather-index reply whose time, delay, status code and message are all text, unlike the
 * int codes of the other replies, plus a Data object whose index values are text as well, so each
 * number must be parsed before use.
 */
package com.example.testandroid.androidapp.data;

/**
 * 天气指数数据实体类
 */
public class WeatherIndexData {

    public String time;
    public String delay;
    public String status_code;
    public String status_msg;
    public Data data;

    /**
     * An index that was never assigned reads null, not an empty string.
     */
    public static class Data {
        public String K;//K指数
        public String RI8550;//上下层风指数
        public String SSI;//沙暴和扬沙天气客观预报因子
        public String SW;//强对流天气预报因子
        public String WindShearWD5030;//5030风向垂直切变
        public String WindShearWD7030;//7030风向垂直切变
        public String WindShearWS5030;//5030风速垂直切变
        public String WindShearWS7030;//7030风速垂直切变
        public String CI;//对流指数


    }
}
