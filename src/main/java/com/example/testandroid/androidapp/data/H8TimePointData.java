/*
 * Holds one point's Himawari-8 cloud series, sorted by its string keys.
 */
package com.example.testandroid.androidapp.data;

import java.util.TreeMap;

/**
 * H8单点时间序列，键为ddHHmm
 */
public class H8TimePointData {
    public TreeMap<String, Himawari8SPData> data;
}
