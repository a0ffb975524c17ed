/*
 * Rounds numbers for display and adds an optional suffix, falling back to a value the caller
 * supplies. Each method takes that fallback as its result parameter and overwrites it only after a
 * successful conversion, so an unparsable string returns the fallback unchanged.
 */
package com.example.testandroid.androidapp.utils;

import java.math.BigDecimal;

/**
 * 数字字符串格式化
 */
public class NumberStrings {
    /**
     * 字符串数字保留一位小数 添加后缀
     *
     * @param number String 待处理数字
     * @param suffix String 后缀 默认无后缀
     * @return String 保留一位小数+后缀
     */
    public static String roundStringWithSuffix(String number, String suffix, String result) {
        try {
            double num = Double.parseDouble(number);
            // Multiplying by 10, rounding and dividing by 10.0 keeps one decimal: 3.14 becomes
            // 31/10.0, which is 3.1. Whole numbers still print with ".0", as in "3.0".
            num = Math.round(num * 10) / 10.0;
            if (suffix == null) {
                result = "" + num;
            } else {
                result = num + suffix;
            }
        } catch (Exception e) {

        }
        return result;
    }

    /**
     * 字符串 double保留一位小数 添加后缀
     *
     * @param number double 待处理数字
     * @param suffix String 后缀 默认无后缀
     * @return String 保留一位小数+后缀
     */
    public static String appendRounded(double number, String suffix, String result) {
        try {
            // No parsing happens here, so the catch has little to do. NaN rounds to 0 and prints
            // "0.0".
            number = Math.round(number * 10) / 10.0;
            if (suffix == null) {
                result = "" + number;
            } else {
                result = number + suffix;
            }
        } catch (Exception e) {

        }
        return result;
    }

    public static String roundWithSuffix(String strDouble, String suffix, String result) {
        try {
            if (suffix == null) {
                suffix = "";
            }
            // Math.round rounds halves upward before the value is narrowed to an int, so "2.5"
            // gives 3 and "-2.5" gives -2.
            int integer = (int) Math.round(Double.parseDouble(strDouble));
            result = integer + suffix;
        } catch (Exception e) {

        }
        return result;
    }

    public static boolean isNumeric(String str) {
        boolean result = true;
        try {
            // BigDecimal accepts forms such as "1e3" or "+5". Surrounding spaces and null make it
            // throw, and those inputs land in the catch.
            new BigDecimal(str);
        } catch (Exception e) {
            result = false;
        }
        return result;
    }
}
