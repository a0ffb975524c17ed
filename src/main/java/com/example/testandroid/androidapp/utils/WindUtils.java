/*
 * Turns a wind direction angle in degrees into a Chinese compass-point name. The circle is split
 * into sixteen sectors of about 22.5 degrees, each centered on a compass point, and the branches
 * test them clockwise from north. The north sector wraps around 360, so it needs two ranges joined
 * by or. Both methods use the same edges and differ in label text, and getWindDescription also
 * treats 0 as calm. Angles below 0, above 360, or NaN match no branch and give null.
 */
package com.example.testandroid.androidapp.utils;

/**
 * 风
 */
public final class WindUtils {
    /**
     * 根据风向角获取风向
     * @param windAngle 风向角度
     */
    public static String getWindDirection(double windAngle) {
        // Each sector includes its lower edge and excludes its upper edge, so 11.25 falls into the
        // next sector, north-northeast.
        if ((windAngle >= 348.75 && windAngle <= 360.0) || (windAngle > 0.0 && windAngle < 11.25)) {
            return "北";
        } else if (windAngle >= 11.25 && windAngle < 33.75) {
            return "北北东";
        } else if (windAngle >= 33.75 && windAngle < 56.25) {
            return "东北";
        } else if (windAngle >= 56.25 && windAngle < 78.75) {
            return "东北东";
        } else if (windAngle >= 78.75 && windAngle < 100.25) {
            return "东风";
        } else if (windAngle >= 100.25 && windAngle < 123.75) {
            return "东南东";
        } else if (windAngle >= 123.75 && windAngle < 146.25) {
            return "东南";
        } else if (windAngle >= 146.25 && windAngle < 168.75) {
            return "南南东";
        } else if (windAngle >= 168.75 && windAngle < 191.25) {
            return "南";
        } else if (windAngle >= 191.25 && windAngle < 213.75) {
            return "南南西";
        } else if (windAngle >= 213.75 && windAngle < 236.25) {
            return "西南";
        } else if (windAngle >= 236.25 && windAngle < 258.75) {
            return "西南西";
        } else if (windAngle >= 258.75 && windAngle < 281.25) {
            return "西风";
        } else if (windAngle >= 281.25 && windAngle < 303.75) {
            return "西北西";
        } else if (windAngle >= 303.75 && windAngle < 326.25) {
            return "西北";
        } else if (windAngle >= 326.25 && windAngle < 348.75) {
            return "北北西";
        }

        return null;
    }

    /**
     * 根据风向角获取描述
     */
    public static String getWindDescription(float windDirectionAngle) {
        // An angle of exactly zero counts as calm and returns before the north check, so only
        // positive angles near 0 count as north.
        if (windDirectionAngle == 0 ) {
            return "静风";
        } else if (windDirectionAngle >= 348.75 && windDirectionAngle <= 360 || windDirectionAngle > 0.0 && windDirectionAngle < 11.25) {
            return "北风";
        } else if (windDirectionAngle >= 11.25 && windDirectionAngle < 33.75) {
            return "北北东风";
        } else if (windDirectionAngle >= 33.75 && windDirectionAngle < 56.25) {
            // For example, 45 degrees lies in 33.75..56.25 and gives northeast wind.
            return "东北风";
        } else if (windDirectionAngle >= 56.25 && windDirectionAngle < 78.75) {
            return "东北东风";
        } else if (windDirectionAngle >= 78.75 && windDirectionAngle < 100.25) {
            return "东风";
        } else if (windDirectionAngle >= 100.25 && windDirectionAngle < 123.75) {
            return "东南东风";
        } else if (windDirectionAngle >= 123.75 && windDirectionAngle < 146.25) {
            return "东南风";
        } else if (windDirectionAngle >= 146.25 && windDirectionAngle < 168.75) {
            return "南南东风";
        } else if (windDirectionAngle >= 168.75 && windDirectionAngle < 191.25) {
            return "南风";
        } else if (windDirectionAngle >= 191.25 && windDirectionAngle < 213.75) {
            return "南南西风";
        } else if (windDirectionAngle >= 213.75 && windDirectionAngle < 236.25) {
            return "西南风";
        } else if (windDirectionAngle >= 236.25 && windDirectionAngle < 258.75) {
            return "西南西风";
        } else if (windDirectionAngle >= 258.75 && windDirectionAngle < 281.25) {
            return "西风";
        } else if (windDirectionAngle >= 281.25 && windDirectionAngle < 303.75) {
            return "西北西风";
        } else if (windDirectionAngle >= 303.75 && windDirectionAngle < 326.25) {
            return "西北风";
        } else if (windDirectionAngle >= 326.25 && windDirectionAngle < 348.75) {
            return "北北西风";
        }

        return null;
    }
}
