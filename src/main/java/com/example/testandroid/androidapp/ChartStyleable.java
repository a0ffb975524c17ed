package com.example.testandroid.androidapp;

/** 图表控件的自定义属性，按下标读取（顺序见 res/values/attrs.xml） */
public final class ChartStyleable {
    public static final int[] chartView = R.styleable.chartView;
    public static final int[] HandleView = R.styleable.HandleView;
}
