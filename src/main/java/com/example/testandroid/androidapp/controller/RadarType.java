package com.example.testandroid.androidapp.controller;

public enum RadarType
{
    RADAR, //雷达图
    SATEllITE_COULD, //卫星云图
    SINGLE_RADAR, //单站雷达
    HIMAWARI8 //葵花8号
}
