/*
 * Orders ClimateData.Day objects by the natural ordering of their time field, so a raw Comparator
 * can be passed to sorting calls.
 */
package com.example.testandroid.androidapp.parser;

import com.example.testandroid.androidapp.data.ClimateData;

import java.util.Comparator;

class DayTimeComparator implements Comparator {

    final WeatherParser sorter;

    DayTimeComparator(WeatherParser sorter) {
        this.sorter = sorter;
    }

    public int compareDays(ClimateData.Day d1, ClimateData.Day d2) {
        return d1.time.compareTo(d2.time);
    }

    /**
     * 按时间排序
     */
    @Override
    public int compare(Object o1, Object o2) {
        // Objects that are not Day throw ClassCastException, and a null time on d1 throws
        // NullPointerException.
        ClimateData.Day d1 = (ClimateData.Day) o1;
        ClimateData.Day d2 = (ClimateData.Day) o2;
        return compareDays(d1, d2);
    }
}
