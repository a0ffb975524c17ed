/*
 * Turns latitude and longitude in degrees into display strings, each value shown as its absolute
 * value with two decimals, a degree sign and a hemisphere letter chosen by its sign. formatLatLon
 * joins the two parts with no separator and first shifts longitudes above 180 into the negative
 * range. formatPosition joins them with two spaces and does no shifting. Each method builds its
 * own DecimalFormat, so the methods share no state.
 */
package com.example.testandroid.androidapp.utils;

import java.text.DecimalFormat;

/**
 * 坐标格式化 单位度
 */

public class CoordinateFormatter {
    /**
     * 纬度格式化 保留两位小数 添加单位度
     *
     * @param latitude 纬度
     * @return 格式化结果(##0.00)°N/S
     */
    public static String formatLatitude(double latitude) {
        StringBuilder ret = new StringBuilder();
        // "##0.00" prints at least one integer digit and exactly two decimals, so -33.8675 becomes
        // "33.87" before the suffix is added.
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        ret.append(decimalFormat.format(Math.abs(latitude)));
        // Zero counts as north, so 0.0 and -0.0 both print "0.00°N", while -0.001 prints "0.00°S".
        if (latitude >= 0) {
            ret.append("°N");
        } else {
            ret.append("°S");
        }
        return ret.toString();
    }

    /**
     * 经度格式化 保留两位小数 添加单位度
     *
     * @param longitude 经度
     * @return 格式化结果(##0.00)°E/W
     */
    public static String formatLongitude(double longitude) {
        StringBuilder ret = new StringBuilder();
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        ret.append(decimalFormat.format(Math.abs(longitude)));
        if (longitude >= 0) {
            ret.append("°E");
        } else {
            ret.append("°W");
        }
        return ret.toString();
    }

    /**
     * 经纬度格式化 保留两位小数 添加单位度
     *
     * @param latitude  纬度
     * @param longitude 经度 大于180时减去360
     * @return 格式化结果 (##0.00)°N/S(##0.00)°E/W
     */
    public static String formatLatLon(double latitude, double longitude) {
        StringBuilder ret = new StringBuilder();
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");

        // Only values above 180 are shifted, so 190 becomes -170 and prints "170.00°W". Exactly
        // 180 stays "180.00°E", and values below -180 are left as they are.
        if (longitude > 180) {
            longitude = longitude - 360;
        }

        ret.append(decimalFormat.format(Math.abs(latitude)));
        if (latitude >= 0) {
            ret.append("°N");
        } else {
            ret.append("°S");
        }

        // Longitude follows latitude directly with no separator, so (10, 200) gives
        // "10.00°N160.00°W".
        ret.append(decimalFormat.format(Math.abs(longitude)));
        if (longitude >= 0) {
            ret.append("°E");
        } else {
            ret.append("°W");
        }
        return ret.toString();
    }

    /**
     * 经纬度格式化 中间以两个空格分隔
     *
     * @param latitude  纬度
     * @param longitude 经度
     * @return 格式化结果 (##0.00)°N/S  (##0.00)°E/W
     */
    public static String formatPosition(double latitude, double longitude) {
        StringBuilder ret = new StringBuilder();
        DecimalFormat decimalFormat = new DecimalFormat("##0.00");
        // Both numbers are formatted before the sign checks, and a longitude above 180 is printed
        // unchanged here, so 200 gives "200.00°E".
        String latitude1 = decimalFormat.format(Math.abs(latitude));
        String longitude1 = decimalFormat.format(Math.abs(longitude));
        if (latitude >= 0) {
            ret.append(latitude1 + "°N");
        } else {
            ret.append(latitude1 + "°S");
        }
        ret.append("  ");
        if (longitude >= 0) {
            ret.append(longitude1 + "°E");
        } else {
            ret.append(longitude1 + "°W");
        }
        return ret.toString();
    }


}
