/*
 * Maps a measured value onto one of three RiskLevel constants using fixed thresholds.
 */
package com.example.testandroid.androidapp.utils;

import com.example.testandroid.androidapp.route.RiskLevel;

public class TurbulenceLevels {
    public static RiskLevel turbulenceLevel(double turb) {
        RiskLevel ret;
        // The thresholds are inclusive lower bounds, so 0.7 is LEVEL1 and 3.5 is LEVEL2. NaN fails
        // both tests and becomes LEVEL0. icingLevel uses the same cut-offs.
        if (turb >= 3.5) {
            ret = RiskLevel.LEVEL2;
        } else if (turb >= 0.7) {
            ret = RiskLevel.LEVEL1;
        } else {
            ret = RiskLevel.LEVEL0;
        }
        return ret;
    }

    public static RiskLevel icingLevel(double ice) {
        RiskLevel ret;
        if (ice >= 3.5) {
            ret = RiskLevel.LEVEL2;
        } else if (ice >= 0.7) {
            ret = RiskLevel.LEVEL1;
        } else {
            ret = RiskLevel.LEVEL0;
        }
        return ret;
    }

    public static RiskLevel reverseLevel(double val) {
        RiskLevel ret;
        // Here the bounds are inclusive upper bounds: 0.5 is LEVEL0, 0.8 is LEVEL1 and 0.81 is
        // LEVEL2. NaN fails both tests and becomes LEVEL2.
        if (val <= 0.5) {
            ret = RiskLevel.LEVEL0;
        } else if (val <= 0.8) {
            ret = RiskLevel.LEVEL1;
        } else {
            ret = RiskLevel.LEVEL2;
        }
        return ret;
    }
}
