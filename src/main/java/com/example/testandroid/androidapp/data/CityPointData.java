/*
 * Holds a city point response as Gson maps it: status strings, then data.GFS, whose fields take
 * the JSON keys given in @SerializedName rather than their own names. Every value stays a String,
 * so callers parse numbers themselves.
 */
package com.example.testandroid.androidapp.data;

import com.google.gson.annotations.SerializedName;

public class CityPointData {

    public String status_code;
    public String status_msg;
    public String delay;
    public String time;
    public Data data;

    public static class Data {

        public GFS GFS;

        public static class GFS {

            /**
             * Gson fills this field from the JSON key "1000", and each sibling follows the same
             * pattern. Renaming a field is harmless, but changing an annotation string changes
             * which key is read.
             */
            @SerializedName("1000")
            public HData value1000;
            @SerializedName("0100")
            public HData value0100;
            @SerializedName("0200")
            public HData value0200;
            @SerializedName("0300")
            public HData value0300;
            @SerializedName("0400")
            public HData value0400;
            @SerializedName("0500")
            public HData value0500;
            @SerializedName("0600")
            public HData value0600;
            @SerializedName("0700")
            public HData value0700;

            @SerializedName("0850")
            public HData value0850;

            /**
             * Key "9999" maps to PointData, which has a wider field set than HData. The
             * out-of-order placement of "0850" and "0925" has no effect on mapping.
             */
            @SerializedName("9999")
            public PointData value9999;

            @SerializedName("0925")
            public HData value0925;

            public static class HData {
                public String VV;
                public String TT;
                public String HH;
                public String UU;
                public String RH;
            }

            public static class PointData {
                public String PR;
                public String RN;
                public String CN;
                public String MXT;
                public String CNL;
                public String RH;
                public String VV;
                public String TT;
                public String UU;
            }
        }
    }
}
