/*
 * Collects hazard values along a route in four layers: turbulence, icing, ash and cloud. Each
 * layer is a string-keyed map of numbers, and the forecast start and end strings default to
 * "9999". The max methods scan a layer's map for its largest value, and the level methods turn
 * that maximum into a RiskLevel using fixed thresholds. The constructor creates the layers empty,
 * and callers fill them through the getters.
 */
package com.example.testandroid.androidapp.route;

import java.util.HashMap;
import java.util.Iterator;

public class RouteHazard {

    private HazardLayer turbulenceLayer = null;
    private HazardLayer icingLayer = null;
    private HazardLayer ashLayer = null;
    private HazardLayer cloudLayer = null;
    private HashMap<Integer, LevelWindData> pointHazards = null;
    private String forecastStart = "9999";
    private String forecastEnd = "9999";


    public RouteHazard() {
        turbulenceLayer = new HazardLayer();
        icingLayer = new HazardLayer();
        ashLayer = new HazardLayer();
        cloudLayer = new HazardLayer();
    }

    /**
     * Starts from -9999.9, so an empty map returns that sentinel, which is below every threshold
     * and rates LEVEL0. Example: the values {a:0.5, b:2.0} give 2.0.
     */
    public double maxTurbulence() {
        double dMax = -9999.9;

        if (turbulenceLayer.getValueMap() != null) {
            for (String key : turbulenceLayer.getValueMap().keySet()) {
                if (turbulenceLayer.getValueMap().get(key) > dMax) {
                    dMax = turbulenceLayer.getValueMap().get(key);
                }
            }
        }
        return dMax;
    }


    /**
     * Same scan as maxTurbulence, run over the icing layer by iterating the keys and looking up
     * each value.
     */
    public double maxIcing() {
        double tmp = -9999.9;
        if (icingLayer.getValueMap() != null) {
            Iterator iter = icingLayer.getValueMap().keySet().iterator();

            while (iter.hasNext()) {
                double val = icingLayer.getValueMap().get(iter.next());
                if (val > tmp) tmp = val;
            }
        }
        return tmp;
    }


    public double maxAsh() {
        double tmp = -9999.9;
        if (ashLayer.getValueMap() != null) {
            Iterator iter = ashLayer.getValueMap().keySet().iterator();

            while (iter.hasNext()) {
                double val = ashLayer.getValueMap().get(iter.next());
                if (val > tmp) tmp = val;
            }
        }
        return tmp;
    }


    /**
     * Cloud has a maximum but no level method here; an empty cloud layer returns -9999.9.
     */
    public double maxCloud() {
        double tmp = -9999.9;
        if (cloudLayer.getValueMap() != null) {
            Iterator iter = cloudLayer.getValueMap().keySet().iterator();

            while (iter.hasNext()) {
                double val = cloudLayer.getValueMap().get(iter.next());
                if (val > tmp) tmp = val;
            }
        }
        return tmp;
    }


    /**
     * A maximum of at least 3 gives LEVEL2 and at least 1 gives LEVEL1. Anything lower, including
     * the empty-layer sentinel, gives LEVEL0. Example: a maximum of 2.0 gives LEVEL1.
     */
    public RiskLevel turbulenceLevel() {
        if (turbulenceLayer != null) {
            double turMax = maxTurbulence();
            if (turMax >= 3) {
                return RiskLevel.LEVEL2;
            } else if (turMax >= 1) {
                return RiskLevel.LEVEL1;
            }
        }
        return RiskLevel.LEVEL0;
    }


    /**
     * Icing uses the same cut-offs of 1 and 3 as turbulence.
     */
    public RiskLevel icingLevel() {
        if (icingLayer != null) {
            double icing = maxIcing();
            if (icing >= 3) {
                return RiskLevel.LEVEL2;
            } else if (icing >= 1) {
                return RiskLevel.LEVEL1;
            }
        }
        return RiskLevel.LEVEL0;
    }


    /**
     * Ash uses higher cut-offs: 7 for LEVEL1 and 15 for LEVEL2, so a maximum of 10 gives LEVEL1.
     */
    public RiskLevel ashLevel() {
        if (ashLayer != null) {
            double ashMax = maxAsh();
            if (ashMax >= 15) {
                return RiskLevel.LEVEL2;
            } else if (ashMax >= 7) {
                return RiskLevel.LEVEL1;
            }
        }
        return RiskLevel.LEVEL0;
    }

    /**
     * The getters return the live layers, so callers add values by putting them into
     * getValueMap().
     */
    public HazardLayer getTurbulenceLayer() {
        return turbulenceLayer;
    }

    public HazardLayer getIcingLayer() {
        return icingLayer;
    }

    public HazardLayer getAshLayer() {
        return ashLayer;
    }

    public HazardLayer getCloudLayer() {
        return cloudLayer;
    }

    public HashMap<Integer, LevelWindData> getPointHazards() {
        return pointHazards;
    }

    // 起始
    public String getForecastStart() {
        return forecastStart;
    }

    // 终止
    public String getForecastEnd() {
        return forecastEnd;
    }

}
