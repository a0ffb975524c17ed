// Stand-in for AMap's SDK (com.amap.api.services.district.DistrictSearchQuery): keywords (a name or an adcode) and their level.
package com.amap.api.services.district;

public class DistrictSearchQuery {
    final String keywords, keywordsLevel;

    public DistrictSearchQuery(String keywords, String keywordsLevel, int pageNum) {
        this.keywords = keywords;
        this.keywordsLevel = keywordsLevel;
    }
}
