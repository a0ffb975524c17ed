/*
 * Each field starts at -999999, so any value never assigned reads as missing.
 */
package com.example.testandroid.androidapp.data;

/**
 * H8单点云数据，缺测值为-999999
 */
public class Himawari8SPData {
    public int CP = -999999;
    public double CO = -999999;
    public double CT = -999999;
    public double CH = -999999;
}
