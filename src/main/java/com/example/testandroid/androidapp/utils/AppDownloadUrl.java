/*
 * Holds one public, mutable static string with an APK download address.
 */
package com.example.testandroid.androidapp.utils;

public class AppDownloadUrl {
    public static String downloadUrl = "http://downloads.example/app/weather.apk";
}
