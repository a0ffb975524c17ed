/*
 * Turns weather values into packed ARGB ints for drawing. colorForLevel picks a formula by a type
 * code, and for HH also a layer code. The formula computes each channel as a linear function of
 * the value, clamps it, and packs it with Color.argb. CAT, TURB, ICE and CB instead return fixed
 * colours by threshold band. colorRamp and colorRampByInt sample colorForLevel at evenly spaced
 * values, colorsFromData converts a supplied palette, and colorForTemperature is a standalone
 * gradient; every method is static and no state is shared.
 */
package com.example.testandroid.androidapp.utils;

import android.graphics.Color;

import com.example.testandroid.androidapp.data.ColorData;

import java.util.List;

public class ColorMapper {
    /**
     * 将温度值转为颜色
     *
     * @return ARGB
     */
    public static int colorForTemperature(double temperature) {
        // The cast truncates toward zero, so 25.9 gives 5. For example, temperature 40 gives temp
        // 20, r and b 0.75, g 0.9 and a 0.8.
        int temp = (int) (temperature - 20);
        float r = (float) (0.95f - (temp * 1d) / 100);
        float g = (float) (1 - (0.5 * temp) / 100);
        float b = (float) (0.95f - (temp * 1d) / 100);
        float a = (float) (0.4f + (2d * temp) / 100);
        // Clamping keeps each channel within 0..1 so the scaled bytes stay in 0..255 when
        // Color.argb packs them. The floors of 0.1 for red and blue and 0.5 for green make warm
        // values tend toward green.
        a = (float) (a < 0 ? 0 : a > 1 ? 1 : a);
        r = (float) (r < 0.1 ? 0.1 : r > 1 ? 1 : r);
        g = (float) (g < 0.5 ? 0.5 : g > 1 ? 1 : g);
        b = (float) (b < 0.1 ? 0.1 : b > 1 ? 1 : b);
        return argbFromNormalized(a, r, g, b);
    }

    // 0..1 转为 0..255
    private static int channelValue(float normalized) {
        // Truncates rather than rounds, so 1.0 gives 255 and 0.999 gives 254.
        return (int) (normalized * 255f);
    }

    public static int argbFromNormalized(float a, float r, float g, float b) {
        return Color.argb(channelValue(a), channelValue(r), channelValue(g), channelValue(b));
    }

    /**
     * Packs the same way as argbFromNormalized, truncating each scaled channel.
     */
    public static int argbFromFloats(float a, float r, float g, float b) {
        return Color.argb((int) (255f * a), (int) (255f * r), (int) (255f * g), (int) (255f * b));
    }

    public static int colorForLevel(String type, String layer, float temp) {
        // Opaque white is the result for any type code that matches no branch, because nothing
        // reassigns these defaults. Codes are compared case-sensitively, and a null type throws at
        // the first equals.
        float a = 1, r = 1, g = 1, b = 1;
        float lower = 0, upper = 1;
        if (type.equals("HH")) {
            // hh
            float scale;
            float diff;
            // Each layer code sets a reference value, a scale for values above it and a range for
            // values below it. An unknown layer forces diff to -9999, which always clamps to r
            // 0.1, g 0.1, b 1.
            if (layer.equals("0200")) {
                scale = 3200;
                diff = temp - 12000;
                upper = 4000;
            } else if (layer.equals("0500")) {
                scale = 200;
                diff = temp - 5800;
                upper = 1000;
            } else if (layer.equals("0850")) {
                scale = 500;
                diff = temp - 1480;
                upper = 400;
            } else {
                scale = 200;
                upper = 1000;
                diff = -9999;
            }
            // Above the reference, red rises while green and blue fall. For example, layer 0500
            // with 5900 gives diff 100, r 0.5 clamped to 0.6, and g and b 0.5. Below the
            // reference, 5300 gives r and g 0.35 and b 0.5 clamped to 0.7.
            if (diff > 0) {
                r = diff / scale;
                r = (r < 0.6) ? 0.6f : (r > 1) ? 1 : r;
                g = (float) (1.0 - diff / scale);
                g = (g < 0.1) ? 0.1f : (g > 0.8) ? 0.8f : g;
                b = (float) (1.0 - diff / scale);
                b = (b < 0.1) ? 0.1f : (b > 0.8) ? 0.8f : b;
                a = 1;
            } else {
                r = (float) (0.85 - Math.abs(diff) / upper);
                r = (r < 0.1) ? 0.1f : (r > 1) ? 1 : r;
                g = (float) (0.85 - Math.abs(diff) / upper);
                g = (g < 0.1) ? 0.1f : (g > 1) ? 1 : g;
                b = Math.abs(diff) / upper;
                b = (b < 0.7) ? 0.7f : (b > 1) ? 1 : b;
                a = 1;
            }
        } else if (type.equals("TT")) {
            //温度 tt
            lower = 0;
            // Zero falls into the cold branch. For example, 24 gives r 1.2 clamped to 1, g 0.2 and
            // b 0.5, while -30 gives r and g 0.2 and b 0.7.
            if (temp - lower > 0) {
                r = (float) (0.7f + (temp - lower) / 48);
                r = (r < 0.7) ? 0.7f : (r > 1) ? 1 : r;
                g = (float) (0.7f - (temp - lower) / 48);
                g = (g < 0.1) ? 0.1f : (g > 0.8) ? 0.8f : g;
                b = (float) (1 - (temp - lower) / 48);
                b = (b < 0.05) ? 0.05f : (b > 0.8) ? 0.8f : b;
                a = 1;
            } else {
                r = (float) (0.7f - Math.abs(temp - lower) / 60);
                r = (r < 0.1) ? 0.1f : (r > 1) ? 1 : r;
                g = (float) (0.7f - Math.abs(temp - lower) / 60);
                g = (g < 0.1) ? 0.1f : (g > 1) ? 1 : g;
                b = (float) (0.2f + Math.abs(temp - lower) / 60);
                b = (b < 0.3) ? 0.3f : (b > 1) ? 1 : b;
                a = 1;
            }
        } else if (type.equals("RH")) {
            //相对湿度 rh
            float rh = (float) (temp - 20);
            // This matches colorForTemperature's gradient, except that the offset is not
            // truncated, alpha starts at 0.6 and alpha is clamped only from above.
            r = (float) (0.95f - (rh * 1.0) / 100);
            r = (r < 0.1f) ? 0.1f : (r > 1) ? 1 : r;
            g = (float) (1f - (rh * 0.5) / 100);
            g = (g < 0.5f) ? 0.5f : (g > 1) ? 1 : g;
            b = (float) (0.95f - (rh * 1.0) / 100);
            b = (b < 0.1f) ? 0.1f : (b > 1) ? 1 : b;
            a = (float) (0.6f + (rh * 2.0) / 100);
            a = (a > 1) ? 1 : a;
        } else if (type.equals("CAT")) {
            //晴空 cat
            if (temp <= 5.0)
                return argbFromFloats(0.0f, 0.0f, 0.0f, 0.0f);
            else if (temp <= 8.0)
                return argbFromFloats(0.35f, 0.3f, 0.3f, 0.8f);
            else if (temp <= 10.0)
                return argbFromFloats(0.6f, 0.8f, 0.8f, 0.1f);
            else
                return argbFromFloats(0.75f, 0.8f, 0.1f, 0.1f);
        } else if (type.equals("TURB")) {
            //湍流 ti
            if (temp <= 0.7) {
                // The bands are up to 0.7 (transparent), 0.7 to 2, 2 to 3.5, and above 3.5. For
                // example, 3.0 gives alpha 0.35*255 truncated to 89.
                return Color.argb(0, 0, 0, 0);
            } else if (temp <= 2.0f) {
                return Color.argb(channelValue(.25f), 254, 201, 89);
            } else if (temp <= 3.5) {
                return Color.argb(channelValue(.35f), 235, 111, 19);
            } else {
                return Color.argb(channelValue(.45f), 110, 39, 6);
            }

        } else if (type.equals("ICE")) {
            //结冰 ice
            if (temp <= 0.7) {
                // These are the same band edges as TURB, with blue hues whose alpha rises by band.
                return Color.argb(0, 0, 0, 0);
            } else if (temp <= 2.0f) {
                return Color.argb(channelValue(.35f), 0, 236, 236);
            } else if (temp <= 3.5) {
                return Color.argb(channelValue(.60f), 1, 160, 246);
            } else {
                return Color.argb(channelValue(0.75f), 0, 0, 255);
            }
        } else if (type.equals("CB")) {
            //雷暴云 cb
            if (temp <= 0.2)
                return argbFromFloats(0.0f, 0.0f, 0.0f, 0.0f);
            else if (temp <= 0.4)
                return argbFromFloats(0.15f, 0.8f, 0.7f, 0.0f);
            else if (temp <= 0.8)
                return argbFromFloats(0.30f, 0.85f, 0.2f, 0.2f);
            else
                return argbFromFloats(0.75f, 0.9f, 0.1f, 0.1f);
        } else if (type.equals("WS")) {
            //风矢
            lower = 0;
            // For example, 36 gives r and g 0.925, b 0.25 and alpha 1.3 clamped to 1.
            r = (float) (1 - (temp - lower) * 0.15 / 72);
            r = (r < 0.5) ? 0.5f : (r > 1) ? 1 : r;
            g = (float) (1 - (temp - lower) * 0.15 / 72);
            g = (g < 0.4) ? 0.4f : (g > 1) ? 1 : g;
            b = (float) (1 - (temp - lower) * 1.5 / 72);
            b = (b < 0.05) ? 0.05f : (b > 1) ? 1 : b;
            a = (float) (0.8f + (temp - lower) * 1.0 / 72);
            a = (a > 1) ? 1 : a;
        } else if ("PR".equals(type)) {
            //气压
            lower = 950;
            r = (float) (0.7f - 0.85f * (temp - lower) / 100);
            // A value under 0.1 is replaced by 0.2, not 0.1. For example, 1050 gives r and g
            // -0.15, so both become 0.2, with b 0.65 and alpha 1.
            r = (r < 0.1) ? 0.2f : (r > 1) ? 1 : r;
            g = (float) (0.7f - 0.85f * (temp - lower) / 100);
            g = (g < 0.1) ? 0.2f : (g > 1) ? 1 : g;
            b = (float) (1 - (0.35f * (temp - lower) / 100));
            b = (b < 0.65f) ? 0.65f : (b > 1) ? 1 : b;
            a = (float) (0.8f + (1 * (temp - lower) / 100));
            a = (a > 1) ? 1 : a;
        }
        // Scales by truncation, the same as channelValue.
        return Color.argb((int) (a * 255), (int) (r * 255), (int) (g * 255), (int) (b * 255));
    }

    /**
     * 将ColorData转为颜色
     *
     * @param data COLOR对象
     * @return 包含颜色的数组
     */
    public static int[] colorsFromData(ColorData data) {
        // The array length follows vals while the loop walks colors. Any slot the loop does not
        // fill stays 0, which is transparent black.
        int[] retColors = new int[data.getData().getVals().size()];
        List<ColorData.DataBean.ColorsBean> colorList = data.getData().getColors();
        for (int i = 0; i < data.getData().getColors().size(); ++i) {
            retColors[i] = Color.argb(colorList.get(i).getAlpha(),
                    colorList.get(i).getR(), colorList.get(i).getG(),
                    colorList.get(i).getB());
        }
        return retColors;
    }

    public static int[] colorRamp(String type, String layer, float lower, float upper, int count) {
        int[] ret = new int[count];
        // This gives count samples starting at lower, so upper itself is never sampled. For
        // example, 0 to 40 with count 4 gives step 10 and values 0, 10, 20, 30. Because of abs, a
        // lower greater than upper still steps upward from lower.
        float step = Math.abs(lower - upper) / count;
        for (int i = 0; i < count; ++i) {
            ret[i] = colorForLevel(type, layer, lower + i * step);
        }
        return ret;
    }

    public static int[] colorRampByInt(String type, String layer, int lower, int upper, int count) {
        // This holds count+1 entries so that upper is included. For example, 0 to 40 with count 4
        // gives 0, 10, 20, 30, 40.
        int[] ret = new int[count + 1];
        float step = Math.abs((float) lower - upper) / count;
        for (int i = 0; i <= count; ++i) {
            ret[i] = colorForLevel(type, layer, lower + i * step);
        }
        return ret;
    }
}
