// Stand-in for AMap's SDK (com.amap.api.services.district.DistrictItem): a district with its centre and its sub-districts one level down.
package com.amap.api.services.district;

import com.amap.api.services.core.LatLonPoint;

import java.util.ArrayList;
import java.util.List;

public class DistrictItem {
    private final String adcode, name, level;
    private final LatLonPoint center;
    final List<DistrictItem> subDistrict = new ArrayList<DistrictItem>();

    DistrictItem(String adcode, String name, LatLonPoint center, String level) {
        this.adcode = adcode;
        this.name = name;
        this.center = center;
        this.level = level;
    }

    public String getAdcode() { return adcode; }
    public String getName() { return name; }
    public LatLonPoint getCenter() { return center; }
    public String getLevel() { return level; }
    public List<DistrictItem> getSubDistrict() { return subDistrict; }
}
