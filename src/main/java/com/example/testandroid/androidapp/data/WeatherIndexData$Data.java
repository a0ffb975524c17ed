package com.example.testandroid.androidapp.data;

public class WeatherIndexData$Data {
        public double K;//K指数
        public double RI8550;//上下层风指数
        public double SSI;//沙暴和扬沙天气客观预报因子
        public double SW;//强对流天气预报因子
        public double WindShearWD5030;//5030风向垂直切变
        public double WindShearWD7030;//7030风向垂直切变
        public double WindShearWS5030;//5030风速垂直切变
        public double WindShearWS7030;//7030风速垂直切变
        public double CI;//对流指数


    }
