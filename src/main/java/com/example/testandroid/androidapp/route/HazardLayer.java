/*
 * Holds one hazard layer as a string-keyed map of numeric values, created empty with its level set
 * to INVISIBLE.
 */
package com.example.testandroid.androidapp.route;

import java.util.HashMap;

public class HazardLayer {
    private HazardType level;
    private HashMap<String, Double> valueMap = null;

    public HazardLayer() {
        level = HazardType.INVISIBLE;
        valueMap = new HashMap();
    }

    public HashMap<String, Double> getValueMap() {
        return valueMap;
    }
}
