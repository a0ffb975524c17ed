/*
 * Turns a multi-point cross-section's "lat,lng" strings into formatted latitude and longitude
 * labels, kept in two lists of equal length; getSize returns that count.
 */
package com.example.testandroid.androidapp.data;

import com.example.testandroid.androidapp.utils.CoordinateFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 多点空间剖面的绘制辅助，颜色与风向标算法同SinglePointProfile
 */
public class MultiPointProfile extends SinglePointProfile {
    private final List<String> lats = new ArrayList<>();
    private final List<String> lngs = new ArrayList<>();

    public MultiPointProfile(ProfileForSpaceData profileForSpaceData) {
        super(null);
        // For "30.5,114.3", cells[0] feeds lats and cells[1] feeds lngs; an entry without a comma,
        // or with a non-number, throws.
        for (String s : profileForSpaceData.latlngs) {
            String[] cells = s.split(",");
            lats.add(CoordinateFormatter.formatLatitude(Double.parseDouble(cells[0])));
            lngs.add(CoordinateFormatter.formatLongitude(Double.parseDouble(cells[1])));
        }
    }

    @Override
    public int getSize() {
        return lats.size();
    }

    public List<String> getlats() {
        return lats;
    }

    public List<String> getlngs() {
        return lngs;
    }
}
