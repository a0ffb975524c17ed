/*
 * Maps air-quality readings to display values: the overall index to an icon, a level label and a
 * color, and each pollutant reading to a color. Every method checks inclusive integer bands from
 * low to high and returns at the first match, so band edges must stay contiguous. All color
 * methods share one six-step palette, from green through yellow, orange, red and purple to maroon,
 * so the same band rank gets the same color for every pollutant. Negative input matches no band
 * and gets a sentinel.
 */
package com.example.testandroid.androidapp.utils;

import android.graphics.Color;

import com.example.testandroid.androidapp.R;

/**
 * AQI工具类
 */

public class AqiUtils {
    /**
     * Returns a drawable resource id for the index band; for example 120 falls in 101..150 and
     * gives the light-pollution icon.
     */
    public static int getAqiIconRes(int aqi) {
        if (aqi >= 0 && aqi <= 50)
            return R.drawable.aqi_optimal;
        if (aqi >= 51 && aqi <= 100)
            return R.drawable.aqi_good;
        if (aqi >= 101 && aqi <= 150)
            return R.drawable.aqi_light_pollution;
        if (aqi >= 151 && aqi <= 200)
            return R.drawable.aqi_moderate_pollution;
        if (aqi >= 201 && aqi <= 300)
            return R.drawable.aqi_high_levels_of_pollution;
        if (aqi > 300)
            return R.drawable.aqi_serious_pollution;
        // Reached only for negative input, so callers must check for -9999 before using the result
        // as a drawable.
        return -9999;
    }

    /**
     * Uses the same bands as the icon lookup and returns the Chinese level label for display;
     * negative input returns null.
     */
    public static String getAqiLevelText(int aqi) {
        if (aqi >= 0 && aqi <= 50)
            return "优";
        if (aqi >= 51 && aqi <= 100)
            return "良";
        if (aqi >= 101 && aqi <= 150)
            return "轻度污染";
        if (aqi >= 151 && aqi <= 200)
            return "中度污染";
        if (aqi >= 201 && aqi <= 300)
            return "重度污染";
        if (aqi > 300)
            return "严重污染";
        return null;
    }

    public static int getAqiColor(int aqi) {
        if (aqi >= 0 && aqi <= 50)
            return Color.rgb(0, 228, 0);
        if (aqi >= 51 && aqi <= 100)
            return Color.rgb(255, 255, 0);
        if (aqi >= 101 && aqi <= 150)
            return Color.rgb(255, 126, 0);
        if (aqi >= 151 && aqi <= 200)
            return Color.rgb(255, 0, 0);
        if (aqi >= 201 && aqi <= 300)
            return Color.rgb(153, 0, 76);
        if (aqi > 300)
            return Color.rgb(126, 0, 35);
        // 0 is a fully transparent color, so a negative index draws nothing visible instead of
        // failing.
        return 0;
    }

    /**
     * PM2.5 bands are narrower than the index bands: 80 falls in 76..115 and is orange, while an
     * index of 80 would be yellow. Above 500 there is a seventh, black band.
     */
    public static int getPm25Color(int pm25) {
        if (pm25 >= 0 && pm25 <= 35)
            return Color.rgb(0, 228, 0);
        if (pm25 >= 36 && pm25 <= 75)
            return Color.rgb(255, 255, 0);
        if (pm25 >= 76 && pm25 <= 115)
            return Color.rgb(255, 126, 0);
        if (pm25 >= 116 && pm25 <= 150)
            return Color.rgb(255, 0, 0);
        if (pm25 >= 151 && pm25 <= 250)
            return Color.rgb(153, 0, 76);
        if (pm25 >= 251 && pm25 <= 500)
            return Color.rgb(126, 0, 35);
        if (pm25 > 500)
            return Color.rgb(0, 0, 0);
        return 0;
    }

    /**
     * NO2 bands widen steeply at the top: all of 201..700 is orange, and anything over 2340 is
     * maroon.
     */
    public static int getNo2Color(int no2) {
        if (no2 >= 0 && no2 <= 100)
            return Color.rgb(0, 228, 0);
        if (no2 >= 101 && no2 <= 200)
            return Color.rgb(255, 255, 0);
        if (no2 >= 201 && no2 <= 700)
            return Color.rgb(255, 126, 0);
        if (no2 >= 701 && no2 <= 1200)
            return Color.rgb(255, 0, 0);
        if (no2 >= 1201 && no2 <= 2340)
            return Color.rgb(153, 0, 76);
        if (no2 > 2340)
            return Color.rgb(126, 0, 35);
        return 0;
    }

    /**
     * CO bands use small numbers, so a reading of 8 already falls in 6..10 and is yellow.
     */
    public static int getCoColor(int co) {
        if (co >= 0 && co <= 5)
            return Color.rgb(0, 228, 0);
        if (co >= 6 && co <= 10)
            return Color.rgb(255, 255, 0);
        if (co >= 11 && co <= 35)
            return Color.rgb(255, 126, 0);
        if (co >= 36 && co <= 60)
            return Color.rgb(255, 0, 0);
        if (co >= 61 && co <= 90)
            return Color.rgb(153, 0, 76);
        if (co > 90)
            return Color.rgb(126, 0, 35);
        return 0;
    }

    /**
     * For example, an SO2 reading of 600 falls in 501..650 and is orange.
     */
    public static int getSo2Color(int so2) {
        if (so2 >= 0 && so2 <= 150)
            return Color.rgb(0, 228, 0);
        if (so2 >= 151 && so2 <= 500)
            return Color.rgb(255, 255, 0);
        if (so2 >= 501 && so2 <= 650)
            return Color.rgb(255, 126, 0);
        if (so2 >= 651 && so2 <= 800)
            return Color.rgb(255, 0, 0);
        if (so2 >= 801 && so2 <= 1600)
            return Color.rgb(153, 0, 76);
        if (so2 > 1600)
            return Color.rgb(126, 0, 35);
        return 0;
    }

    /**
     * The first O3 band reaches 160, so 170 is already yellow.
     */
    public static int getO3Color(int o3) {
        if (o3 >= 0 && o3 <= 160)
            return Color.rgb(0, 228, 0);
        if (o3 >= 161 && o3 <= 200)
            return Color.rgb(255, 255, 0);
        if (o3 >= 201 && o3 <= 300)
            return Color.rgb(255, 126, 0);
        if (o3 >= 301 && o3 <= 400)
            return Color.rgb(255, 0, 0);
        if (o3 >= 401 && o3 <= 800)
            return Color.rgb(153, 0, 76);
        if (o3 > 800)
            return Color.rgb(126, 0, 35);
        return 0;
    }

    /**
     * PM10 has seven bands like PM2.5: 500 falls in 421..600 and is maroon, and anything over 600
     * is black.
     */
    public static int getPm10Color(int pm10) {
        if (pm10 >= 0 && pm10 <= 50)
            return Color.rgb(0, 228, 0);
        if (pm10 >= 51 && pm10 <= 150)
            return Color.rgb(255, 255, 0);
        if (pm10 >= 151 && pm10 <= 250)
            return Color.rgb(255, 126, 0);
        if (pm10 >= 251 && pm10 <= 350)
            return Color.rgb(255, 0, 0);
        if (pm10 >= 351 && pm10 <= 420)
            return Color.rgb(153, 0, 76);
        if (pm10 >= 421 && pm10 <= 600)
            return Color.rgb(126, 0, 35);
        if (pm10 > 600)
            return Color.rgb(0, 0, 0);
        return 0;
    }
}
