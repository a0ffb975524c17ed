/*
 * Maps an integer cloud code in 0..10 to a drawable resource and to display text.
 */
package com.example.testandroid.androidapp.utils;

import com.example.testandroid.androidapp.R;

public class CloudIcons {
    private static int[] cloudIconRes = new int[]{R.drawable.cloud_0, R.drawable.cloud_1, R.drawable.cloud_2, R.drawable.cloud_3, R.drawable.cloud_4, R.drawable.cloud_5, R.drawable.cloud_6, R.drawable.cloud_7, R.drawable.cloud_8, R.drawable.cloud_9, R.drawable.cloud_10};

    public static int getCloudIcon(int i) {
        if (i < 0 || i > 10) {
            // Out-of-range codes return the -9999 sentinel rather than a resource id.
            return -9999;
        }
        return cloudIconRes[i];
    }

    public static String getCloudText(int i) {
        // Codes 0..8 map to the displayed values 0, 1, 3, 4, 5, 6, 8, 9, 10, so 5 → "6" and 8 →
        // "10". Codes 9 and 10 get fixed labels, and anything else returns null.
        if (i >= 0 && i <= 1) {
            return "" + i;
        }
        if (i >= 2 && i <= 5) {
            return "" + (i + 1);
        }
        if (i >= 6 && i <= 8) {
            return "" + (i + 2);
        }
        if (i == 9) {
            return "不明";
        }
        return i == 10 ? "缺测" : null;
    }
}
