package com.example.testandroid.androidapp.data;

import java.util.List;

public class Typhoon$Data$Points {
        public String odate;
        public Typhoon$Data$Points$CenterInfo centerInfo;
        public Typhoon$Data$Points$ForeInfo foreInfo;
        public List<Typhoon$Data$Points$RValue> r30;
        public List<Typhoon$Data$Points$RValue> r50;
        public List<Typhoon$Data$Points$RValue> r70;


    }
