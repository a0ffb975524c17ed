/*
 * Translates an integer weather code from 0 to 10 into a text label. Codes 0 to 9 map to Chinese
 * cloud-type names and code 10 maps to "Unknown".
 */
package com.example.testandroid.androidapp.utils;

public class WeatherCodeMapper {
    public static String weatherDescription(int code) {
        // The label starts as null, so any code outside 0 to 10, such as -1 or 11, returns null.
        // Callers must check for null before displaying the result.
        String description = null;

        switch (code) {
            case 0:
                description = "晴空";
                break;
            case 1:
                description = "卷云";
                break;
            case 2:
                description = "卷层云";
                break;
            case 3:
                description = "深对流";
                break;
            case 4:
                description = "高积云";
                break;
            case 5:
                description = "高层云";
                break;
            case 6:
                description = "雨层云";
                break;
            case 7:
                description = "淡积云";
                break;
            case 8:
                description = "层积云";
                break;
            case 9:
                description = "层云";
                break;
            case 10:
                description = "Unknown";
                break;
            default:
                break;
        }
        return description;
    }
}
