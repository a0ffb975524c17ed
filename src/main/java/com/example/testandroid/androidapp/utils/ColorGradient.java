/*
 * Produces i copies of one RGB colour with alpha rising evenly to 255.
 */
package com.example.testandroid.androidapp.utils;

import android.graphics.Color;

import java.util.ArrayList;

public class ColorGradient {
    public static ArrayList<Integer> createGradientColors(int i, int red, int green, int blue) {
        ArrayList<Integer> arrayList = new ArrayList();
        for (int i2 = 0; i2 < i; i2++) {
            // Alpha is (k+1)·205/i + 50. For i = 5 this gives 91, 132, 173, 214, 255, and for i ≤
            // 0 the list is empty.
            arrayList.add(Integer.valueOf(Color.argb((((i2 + 1) * 205) / i) + 50, red, green, blue)));
        }
        return arrayList;
    }
}
