/*
 * Formats doubles, or numeric strings parsed into doubles, to a fixed number of decimals through
 * shared DecimalFormat instances. It also rounds a double half-up to two places through
 * BigDecimal.
 */
package com.example.testandroid.androidapp.utils;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.text.DecimalFormat;

/**
 * 数值格式化
 */

public class NumberFormatter {
    /**
     * The formatters are static and shared across callers, and DecimalFormat is not thread-safe,
     * so concurrent use needs outside synchronization.
     */
    private static DecimalFormat oneDecimalFormat = new DecimalFormat("#0.0");      //保留一位小数
    private static DecimalFormat twoDecimalFormat = new DecimalFormat("#0.00");     //保留两位小数
    private static DecimalFormat threeDecimalFormat = new DecimalFormat("#0.000");   //保留三位小数

    public static String formatOneDecimal(double number) {
        return oneDecimalFormat.format(number);
    }

    public static String formatOneDecimalString(String strnum) {
        // A null or non-numeric string makes parseDouble throw, and that exception reaches the
        // caller.
        return oneDecimalFormat.format(Double.parseDouble(strnum));
    }

    public static String formatTwoDecimal(double number) {
        return twoDecimalFormat.format(number);
    }

    public static String formatTwoDecimalString(String strnum) {
        return twoDecimalFormat.format(Double.parseDouble(strnum));
    }

    public static double roundTwoDecimals(double number) {
        // new BigDecimal(double) keeps the exact binary value, so 1.005, which is stored slightly
        // below 1.005, rounds HALF_UP to 1.0 and not to 1.01.
        BigDecimal bigDecimal = new BigDecimal(number);
        bigDecimal = bigDecimal.setScale(2, RoundingMode.HALF_UP);
        return bigDecimal.doubleValue();
    }
}
