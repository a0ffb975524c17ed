/*
 * Serializable record of one day's forecast for a city, with 12 and 24 suffixed string fields,
 * numeric values, sun times and a night flag.
 */
package com.example.testandroid.androidapp.data;

import java.io.Serializable;

public class DayForecastData implements Serializable {
    public String WW12 = "";
    public String WD12 = "";
    public String WS12 = "";
    public String WF12 = "";

    public String WW24 = "";
    public String WD24 = "";
    public String WS24 = "";
    public String WF24 = "";

    public String cityName = "";

    public String day = "";
    public String desc = "";   //描述
    public boolean isNight = false;
    public int week;
    /**
     * Numeric fields start at 9999 and strings at "", so an unset value reads as 9999 or empty
     * rather than 0 or null. week has no initializer and starts at 0.
     */
    public double MXTValue = 9999;
    public double MITValue = 9999;
    public double MIRHValue = 9999;
    public double MXRHValue = 9999;
    public double CNL12Value = 9999;
    public double CN12Value = 9999;
    public double RN12Value = 9999;
    public double RN24Value = 9999;
    public String sunrise = "";
    public String sunset = "";
}
