/*
 * Converts wind vectors and speeds into arrow drawables, rotations, magnitudes and level numbers
 * for display. Every icon lookup shares one speed-to-index rule over windIcons: the speed is
 * clamped to 1..72, 1 and 2 map to the first two entries, and higher speeds map to (speed + 1) /
 * 2. Direction is 270 minus atan2(y, x) in degrees, where the first argument is the x part and the
 * second the y part.
 */
package com.example.testandroid.androidapp.utils;

import android.widget.ImageView;

import com.example.testandroid.androidapp.R;

public class WindVectorUtils {

    /**
     * Index 0 holds ws01, and every index k from 1 to 36 holds ws(2k), so 37 entries cover speeds
     * up to 72.
     */
    public static final int[] windIcons = {R.drawable.icon_ws01, R.drawable.icon_ws02, R.drawable.icon_ws04, R.drawable.icon_ws06,
            R.drawable.icon_ws08, R.drawable.icon_ws10, R.drawable.icon_ws12, R.drawable.icon_ws14,
            R.drawable.icon_ws16, R.drawable.icon_ws18, R.drawable.icon_ws20, R.drawable.icon_ws22,
            R.drawable.icon_ws24, R.drawable.icon_ws26, R.drawable.icon_ws28, R.drawable.icon_ws30,
            R.drawable.icon_ws32, R.drawable.icon_ws34, R.drawable.icon_ws36, R.drawable.icon_ws38,
            R.drawable.icon_ws40, R.drawable.icon_ws42, R.drawable.icon_ws44, R.drawable.icon_ws46,
            R.drawable.icon_ws48, R.drawable.icon_ws50, R.drawable.icon_ws52, R.drawable.icon_ws54,
            R.drawable.icon_ws56, R.drawable.icon_ws58, R.drawable.icon_ws60, R.drawable.icon_ws62,
            R.drawable.icon_ws64, R.drawable.icon_ws66, R.drawable.icon_ws68, R.drawable.icon_ws70, R.drawable.icon_ws72};

    /**
     * Each range is closed at its top, so 1.5 returns 1 and 1.51 returns 2; any value not matched
     * by an earlier range, including those above 61.2, returns 18.
     */
    public static int getWindLevel(double d) {
        int i;
        if (d >= 0.0d && d <= 0.2d) {
            i = 0;
        } else if (d > 0.2d && d <= 1.5d) {
            i = 1;
        } else if (d > 1.5d && d <= 3.3d) {
            i = 2;
        } else if (d > 3.3d && d <= 5.4d) {
            i = 3;
        } else if (d > 5.4d && d <= 7.9d) {
            i = 4;
        } else if (d > 7.9d && d <= 10.7d) {
            i = 5;
        } else if (d > 10.7d && d <= 13.8d) {
            i = 6;
        } else if (d > 13.8d && d <= 17.1d) {
            i = 7;
        } else if (d > 17.1d && d <= 20.7d) {
            i = 8;
        } else if (d > 20.7d && d <= 24.4d) {
            i = 9;
        } else if (d > 24.4d && d <= 28.4d) {
            i = 10;
        } else if (d > 28.4d && d <= 32.6d) {
            i = 11;
        } else if (d > 32.6d && d <= 36.9d) {
            i = 12;
        } else if (d > 36.9d && d <= 41.4d) {
            i = 13;
        } else if (d > 41.4d && d <= 46.1d) {
            i = 14;
        } else if (d > 46.1d && d <= 50.9d) {
            i = 15;
        } else if (d > 50.9d && d <= 56.0d) {
            i = 16;
        } else if (d > 56.0d && d <= 61.2d) {
            i = 17;
        } else {
            i = 18;
        }
        return i;
    }

    public static int getWindIcon(int i) {
        if (i > 72) {
            i = 72;
        }
        if (i < 1) {
            i = 1;
        }
        // With integer division, 3 and 4 both give index 2 (ws04), 7 gives 4 (ws08), and 72 gives
        // 36 (ws72).
        if (i <= 2) {
            return windIcons[i - 1];
        } else {
            return windIcons[(i + 1) / 2];
        }
    }

    public static int getWindIcon(String str) {
        // Parsing is not caught here, so bad text raises an exception to the caller; "6.6" rounds
        // to 7 and picks ws08.
        int round = Math.round(Float.parseFloat(str));
        if (round > 72) {
            round = 72;
        }
        if (round < 1) {
            round = 1;
        }
        if (round <= 2) {
            return windIcons[round - 1];
        } else {
            return windIcons[(round + 1) / 2];
        }
    }

    public static String getVectorMagnitude(double d, double d2) {
        String str = "";
        try {
            // The rounded long is cast to double, so the text always ends in ".0": (3, 4) gives
            // "5.0".
            return str + (double) Math.round(Math.sqrt((d * d) + (d2 * d2)));
        } catch (Exception unused) {
            return str;
        }
    }

    public static String getVectorMagnitude(String str, String str2) {
        String str3 = "";
        try {
            double parseDouble = Double.parseDouble(str);
            double parseDouble2 = Double.parseDouble(str2);
            // Text that fails to parse yields an empty string.
            return str3 + (double) Math.round(Math.sqrt((parseDouble * parseDouble) + (parseDouble2 * parseDouble2)));
        } catch (Exception unused) {
            return str3;
        }
    }

    public static void setWindArrow(ImageView imageView, double d, double d2) {
        // For (0, 1) atan2 is 90 degrees, giving 180; for (1, 0) it gives 270. Results lie between
        // 90 and 450.
        double atan2 = 270.0d - ((Math.atan2(d2, d) * 180.0d) / Math.PI);
        int round = (int) Math.round(Math.sqrt((d * d) + (d2 * d2)));
        if (round > 72) {
            round = 72;
        }
        if (round < 1) {
            round = 1;
        }
        if (round <= 2) {
            imageView.setImageResource(windIcons[round - 1]);
        } else {
            imageView.setImageResource(windIcons[(round + 1) / 2]);
        }
        imageView.setRotation((float) atan2);
    }

    public static void setWindArrow(ImageView imageView, String str, String str2) {
        try {
            // A parse failure leaves the view's image and rotation unchanged.
            setWindArrow(imageView, Double.parseDouble(str), Double.parseDouble(str2));
        } catch (Exception unused) {
        }
    }

    public static int getWindIconByVector(double d, double d2) {
        int round = (int) Math.round(Math.sqrt((d * d) + (d2 * d2)));
        int i = 1;
        // Same mapping as the clamped getWindIcon: 0 and 1 give ws01, 2 gives ws02, 10 gives index
        // 5 (ws10), and anything over 72 gives ws72.
        if (round == 0 || round == 1) {
            i = 0;
        } else if (round != 2) {
            i = (round >= 3 && round <= 72) ? (round + 1) / 2 : 36;
        }
        return windIcons[i];
    }

    public static String getWindDirectionString(String str, String str2) {
        String str3 = "";
        try {
            // The full decimal angle is returned without truncation; bad text yields an empty
            // string.
            return str3 + (270.0d - ((Math.atan2(Double.parseDouble(str2), Double.parseDouble(str)) * 180.0d) / Math.PI));
        } catch (Exception unused) {
            return str3;
        }
    }

    public static int getWindDirection(double d, double d2) {
        // The cast truncates toward zero: (1, 1) gives 270 - 45 = 225.
        return (int) (270.0d - ((Math.atan2(d2, d) * 180.0d) / Math.PI));
    }
}
