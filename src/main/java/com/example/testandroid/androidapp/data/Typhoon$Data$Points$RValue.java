package com.example.testandroid.androidapp.data;

public class Typhoon$Data$Points$RValue {
            public double radius;
            public double wd;
        }
