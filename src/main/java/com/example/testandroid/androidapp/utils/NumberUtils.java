/*
 * Regex checks on whether a string is a number. Both use matches(), so the whole string must fit
 * the pattern, and any exception during matching gives false.
 */
package com.example.testandroid.androidapp.utils;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NumberUtils {
    /**
     * 判断字符串是否是数字,包含：(正数 负数 小数)
     */
    public static boolean isDecimal(String str) {
        try {
            // Accepts an optional minus sign, digits and an optional fraction: "-3.5" passes,
            // while "+3", ".5" and "3." fail.
            String regEx = "(-?\\d+)(\\.\\d+)?";
            Pattern pattern = Pattern.compile(regEx);
            Matcher matcher = pattern.matcher(str);
            if (matcher.matches())
                return true;
            else
                return false;
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * 判断字符串是否全部是数字,只能是整数
     */
    public static boolean isDigits(String str) {
        try {
            // Accepts one or more ASCII digits 0-9 and nothing else; leading zeros, as in "007",
            // still pass.
            String eL = "^[0-9]+$";
            Pattern p = Pattern.compile(eL);
            Matcher m = p.matcher(str);

            return m.matches();

        } catch (Exception ex) {
            return false;
        }
    }
}
