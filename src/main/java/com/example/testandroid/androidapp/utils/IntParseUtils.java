/*
 * Parses a string of unsigned decimal digits to an int. It returns -9999 for null, empty or any
 * other text, such as "-5" or "1.0".
 */
package com.example.testandroid.androidapp.utils;

import android.text.TextUtils;

/**
 * Int转换工具
 */

public class IntParseUtils {
    public static int parseIntOrDefault(String str) {
        if (!TextUtils.isEmpty(str)) {
            if (NumberUtils.isDigits(str))
                return Integer.parseInt(str);
        }
        return -9999;
    }
}
