/*
 * Turns upper-air level data into chart points. getPressureLevelY places a fixed set of pressure
 * levels on rows stacked upward from a baseline. The two collect methods find where a target
 * height falls between adjacent levels and interpolate a Y between their rows. Both collectors
 * read only the HH field of their data type and append to the caller's list, so calling once per
 * column gathers a whole line.
 */
package com.example.testandroid.androidapp.utils;

import android.graphics.Point;

import com.example.testandroid.androidapp.data.GFSData;
import com.example.testandroid.androidapp.data.SinglePointData;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

public class ChartPoints {
    // Y position of a pressure level row, counted upwards from pY0 in steps of f
    public static float getPressureLevelY(int i, float pY0, float f) {
        // 975 sits half a step above pY0, and each following level is one more step up, so 100 is
        // 14.5 steps up. Any level not listed returns 0. Example: pY0 = 1000, f = 20 gives 975 →
        // 990 and 500 → 790.
        float y = 0.0f;
        if (i == 975) {
            return pY0 - (f / 2.0f);
        } else if (i == 950) {
            return (pY0 - (f / 2.0f)) - f;
        } else if (i == 925) {
            return (pY0 - (f / 2.0f)) - (f * 2.0f);
        } else if (i == 900) {
            return (pY0 - (f / 2.0f)) - (3.0f * f);
        } else if (i == 850) {
            return (pY0 - (f / 2.0f)) - (4.0f * f);
        } else if (i == 800) {
            return (pY0 - (f / 2.0f)) - (5.0f * f);
        } else if (i == 750) {
            return (pY0 - (f / 2.0f)) - (f * 6.0f);
        } else if (i == 700) {
            return (pY0 - (f / 2.0f)) - (f * 7.0f);
        } else if (i == 650) {
            return (pY0 - (f / 2.0f)) - (f * 8.0f);
        } else if (i == 600) {
            return (pY0 - (f / 2.0f)) - (f * 9.0f);
        } else if (i == 500) {
            return (pY0 - (f / 2.0f)) - (f * 10.0f);
        } else if (i == 400) {
            return (pY0 - (f / 2.0f)) - (f * 11.0f);
        } else if (i == 300) {
            return (pY0 - (f / 2.0f)) - (f * 12.0f);
        } else if (i == 200) {
            return (pY0 - (f / 2.0f)) - (f * 13.0f);
        } else if (i == 100) {
            y = (pY0 - (f / 2.0f)) - (f * 14.0f);
        }
        return y;
    }

    public static List<Point> collectChartPoints(int i, HashMap<Integer, SinglePointData.WeatherInfo> hashMap, List<Point> list, int i2, float f, float f2, float f3, float f4) {
        Iterator it = hashMap.keySet().iterator();
        // Keys are copied and sorted ascending, so each pair pairs a lower-pressure level
        // (intValue) with the next higher-pressure level (intValue2). A map with fewer than two
        // keys adds nothing.
        List arrayList = new ArrayList(hashMap.keySet().size());
        while (it.hasNext()) {
            arrayList.add((Integer) it.next());
        }
        Collections.sort(arrayList);
        for (int i3 = 0; i3 < arrayList.size() - 1; i3++) {
            int intValue = ((Integer) arrayList.get(i3)).intValue();
            int intValue2 = ((Integer) arrayList.get(i3 + 1)).intValue();
            SinglePointData.WeatherInfo weatherInfo = (SinglePointData.WeatherInfo) hashMap.get(Integer.valueOf(intValue));
            SinglePointData.WeatherInfo weatherInfo2 = (SinglePointData.WeatherInfo) hashMap.get(Integer.valueOf(intValue2));
            // Matches when the target height i lies between the two levels' HH values. A target
            // exactly equal to a shared level's HH matches the pairs on both sides of it and adds
            // two points.
            if (weatherInfo.HH >= i && weatherInfo2.HH <= i) {
                // Interpolate the height between the two neighbouring pressure levels
                double d = weatherInfo.HH - weatherInfo2.HH;
                // Starts at the higher-pressure row and moves up by the fraction of the height gap
                // covered. Example: pY0 = 1000, f2 = 20, 850 HH = 1450, 800 HH = 1950, target
                // 1500: d = 500, row(850) = 910, offset 50/500·20 = 2, so y = 908.
                int y = (int) (getPressureLevelY(intValue2, f, f2) - (i - weatherInfo2.HH) / d * f2);
                // X is the centre of column i2, with column width f4 and left offset f3. For i2 =
                // 3, f4 = 40, f3 = 10 it is 7·40/2 + 10 = 150.
                list.add(new Point((int) ((i2 * 2 + 1) * f4 / 2.0f + f3), y));
            }
        }
        return list;
    }

    /**
     * Same sorting, bracketing and interpolation as collectChartPoints, applied to GFS point data.
     */
    public static List<Point> collectGfsChartPoints(int i, HashMap<Integer, GFSData.GFS.PointData> hashMap, List<Point> list, int i2, float f, float f2, float f3, float f4) {
        Iterator it = hashMap.keySet().iterator();
        List arrayList = new ArrayList(hashMap.keySet().size());
        while (it.hasNext()) {
            arrayList.add((Integer) it.next());
        }
        Collections.sort(arrayList);
        for (int i3 = 0; i3 < arrayList.size() - 1; i3++) {
            int intValue = ((Integer) arrayList.get(i3)).intValue();
            int intValue2 = ((Integer) arrayList.get(i3 + 1)).intValue();
            GFSData.GFS.PointData pointData = (GFSData.GFS.PointData) hashMap.get(Integer.valueOf(intValue));
            GFSData.GFS.PointData pointData2 = (GFSData.GFS.PointData) hashMap.get(Integer.valueOf(intValue2));
            if (pointData.HH >= i && pointData2.HH <= i) {
                double d = pointData.HH - pointData2.HH;
                int y = (int) (getPressureLevelY(intValue2, f, f2) - (i - pointData2.HH) / d * f2);
                list.add(new Point((int) ((i2 * 2 + 1) * f4 / 2.0f + f3), y));
            }
        }
        return list;
    }
}
