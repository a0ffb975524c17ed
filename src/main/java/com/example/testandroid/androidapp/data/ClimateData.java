/*
 * Groups climate statistics into a period summary, a month summary and a list of per-day records.
 */
package com.example.testandroid.androidapp.data;

import java.util.List;

public class ClimateData {

    /**
     * These three fields are static, so they belong to the class and not to any instance.
     * Assigning one replaces it for every reader, and a new ClimateData object carries no data of
     * its own.
     */
    public static Period period;
    public static Mouth mouth;
    public static List<Day> days;
    /**
     * Day repeats EYEAR, SYEAR and several averages from Mouth, and adds its own day, mouth and
     * time strings.
     */
    public static class Day {
        public String day;
        public String mouth;
        public String time;
        public String EYEAR;
        public String SYEAR;
        public String AVGWS;
        public String AVGMIT;
        public String AVGMXT;
        public String AVGRND;
        public String AVGVP;
        public String AVGT;
    }

    public static class Mouth {
        public String EYEAR;
        public String AVGRH;
        public String AVGT;
        public String AVGMXT;
        public String AVGPR;
        public String AVGRND;
        public String MXDRNYD;
        public String AVGMIT;
        public String MXDRN;
        public String MMXTYD;
        public String MXWS;
        public String MMITYD;
        public String SYEAR;
        public String AVGWS;
        public String MXRN;
        public String MMXT;
        public String MMIT;
        public String MXWSYD;

    }

    public static class Period {
        public String EYEAR;
        public String AVGT;
        public String AVGRN;
        public String SYEAR;


    }
}
