/*
 * Computes great-circle distance between two coordinate pairs as a whole number of kilometres.
 */
package com.example.testandroid.androidapp.utils;

public class GeoUtils {
    private static double toRadians(double d) {
        return (3.141592653589793d * d) / 180.0d;
    }

    // Haversine distance in kilometres between (d, d2) and (d3, d4)
    public static int calculateDistance(double d, double d2, double d3, double d4) {
        // Cosines are taken of d2 and d4, so these are the latitudes, and d and d3 are the
        // longitudes.
        double toRadians = toRadians(d2);
        double toRadians2 = toRadians(d4);
        double toRadians3 = toRadians(d);
        d = toRadians(d3);
        double sin = Math.pow(Math.sin((toRadians - toRadians2) / 2.0d), 2.0d) + ((Math.cos(toRadians) * Math.cos(toRadians2)) * Math.pow(Math.sin((toRadians3 - d) / 2.0d), 2.0d));
        d2 = Math.asin(Math.sqrt(sin));
        // Central angle times the 6378137 m equatorial radius, converted to km and rounded.
        return (int) Math.round((2.0d * d2) * 6378137.0d / 1000.0d);
    }
}
