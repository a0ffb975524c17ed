/*
 * Drives a four-column region picker backed by the map district search service. The constructor
 * fires an asynchronous country-level query, and every search result arrives in
 * onDistrictSearched. That method caches each returned item's sub-districts by adcode and passes
 * the current item's children to dispatchResults. dispatchResults converts the children to
 * DataBeans with centre coordinates, stores the raw list for the next column and notifies the
 * listener. selectItem changes the current item and either reuses the cache or queries again.
 */
package com.example.testandroid.androidapp.utils;

import android.content.Context;

import com.amap.api.services.district.DistrictItem;
import com.amap.api.services.district.DistrictResult;
import com.amap.api.services.district.DistrictSearch;
import com.amap.api.services.district.DistrictSearchQuery;
import com.example.testandroid.androidapp.data.SearchPointInfo;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class DistrictPicker implements DistrictSearch.OnDistrictSearchListener {
    private Context context;
    private DistrictItem currentItem = null;
    private boolean initialized = false;
    /**
     * Keyed by adcode and holding sub-district lists, so a revisited item is answered without a
     * new search.
     */
    private Map<String, List<DistrictItem>> itemsByName = new HashMap();
    DistrictListener listener;
    /**
     * -9999 marks the initial load, whose results fill provinces. selectItem later sets it to the
     * column just chosen.
     */
    private int level = -9999;
    private List<DistrictItem> provinces = new ArrayList();
    private List<DistrictItem> cities = new ArrayList();
    private List<DistrictItem> districts = new ArrayList();
    private List<DistrictItem> towns = new ArrayList();

    private void requestRootDistricts() {
        DistrictSearch search = new DistrictSearch(this.context);
        search.setOnDistrictSearchListener(this);
        search.setQuery(new DistrictSearchQuery("中国", "country", 0));
        search.searchDistrictAsyn();
    }

    private void requestChildDistricts(DistrictItem item) {
        DistrictSearch search = new DistrictSearch(this.context);
        search.setOnDistrictSearchListener(this);
        search.setQuery(new DistrictSearchQuery(item.getName(), item.getLevel(), 0));
        search.searchDistrictAsyn();
    }

    private void dispatchResults(List<DistrictItem> list) {
        int i;
        List arrayList = new ArrayList();
        if (list != null && list.size() > 0) {
            // Each child becomes a DataBean named after it and placed at its centre latitude and
            // longitude.
            for (i = 0; i < list.size(); i++) {
                SearchPointInfo.DataBean dataBean = new SearchPointInfo.DataBean();
                DistrictItem districtItem = (DistrictItem) list.get(i);
                dataBean.setName(districtItem.getName());
                dataBean.setLat(districtItem.getCenter().getLatitude());
                dataBean.setLng(districtItem.getCenter().getLongitude());
                arrayList.add(dataBean);
            }
            // The list is stored one column after the current level: the initial load fills
            // provinces, 0 fills cities, 1 fills districts and 2 fills towns. Level 3 stores
            // nothing, but the listener is still called.
            if (this.level == -9999) {
                this.provinces = list;
            }
            if (this.level == 0) {
                this.cities = list;
            }
            if (this.level == 1) {
                this.districts = list;
            }
            if (this.level == 2) {
                this.towns = list;
            }
            if (this.listener != null) {
                this.listener.onDistrictsLoaded(this.level, arrayList);
                return;
            }
            return;
        }
        // An empty or null list, including a failed search, reaches the listener as null with the
        // current level.
        if (this.listener != null) {
            this.listener.onDistrictsLoaded(this.level, null);
        }
    }

    public DistrictPicker(Context context) {
        this.context = context;
        requestRootDistricts();
    }

    /**
     * i is the column (0 provinces … 3 towns) and i2 the row. The matching list must already be
     * filled by an earlier result, and an out-of-range i2 throws from List.get. Any other i
     * changes nothing.
     */
    public void selectItem(int i, int i2) {
        DistrictItem districtItem = null;
        switch (i) {
            case 0:
                districtItem = (DistrictItem) this.provinces.get(i2);
                this.level = 0;
                break;
            case 1:
                this.level = 1;
                districtItem = (DistrictItem) this.cities.get(i2);
                break;
            case 2:
                this.level = 2;
                districtItem = (DistrictItem) this.districts.get(i2);
                break;
            case 3:
                this.level = 3;
                districtItem = (DistrictItem) this.towns.get(i2);
                break;
            default:
                break;
        }
        if (districtItem != null) {
            this.currentItem = districtItem;
            // Use cached children when available, otherwise query them
            List list = (List) this.itemsByName.get(districtItem.getAdcode());
            if (list != null) {
                dispatchResults(list);
            } else {
                requestChildDistricts(districtItem);
            }
        }
    }

    @Override
    public void onDistrictSearched(DistrictResult districtResult) {
        List list = null;
        // Only error code 1000 is treated as success; otherwise list stays null and the listener
        // gets null.
        if (districtResult != null && districtResult.getAMapException().getErrorCode() == 1000) {
            List districtItems = districtResult.getDistrict();
            // The first successful response fixes currentItem to its first item, whose children
            // become the province list.
            if (!this.initialized) {
                this.initialized = true;
                this.currentItem = (DistrictItem) districtItems.get(0);
            }
            for (int i = 0; i < districtItems.size(); i++) {
                DistrictItem districtItem = (DistrictItem) districtItems.get(i);
                this.itemsByName.put(districtItem.getAdcode(), districtItem.getSubDistrict());
            }
            // Reads back the current item's children from the cache that was just updated.
            list = (List) this.itemsByName.get(this.currentItem.getAdcode());
        }
        dispatchResults(list);
    }

    public void setListener(DistrictListener districtListener) {
        this.listener = districtListener;
    }
}
