/*
 * Holds a volcano reply read by Gson: a status and a list of Data entries, each with a position,
 * height, dates, several text fields, a realinfo list and one foreinfo. Realinfo items carry a
 * height range, direction, speed and a list of points. Foreinfo holds three lists of the same
 * shape, read from the JSON keys "6", "12" and "18".
 */
package com.example.testandroid.androidapp.data;

import com.google.gson.annotations.SerializedName;

import java.util.List;

/**
 * 火山数据实体类
 */
public class VolcaData {
    public int status_code;
    public String status_msg;
    public String time;
    public List<Data> data;

    public static class Data {
        public String id;
        public String nextdate;
        public String pubdate;
        /**
         * lat, lng and high are primitives, so a key missing from the JSON leaves them at 0.0
         * rather than null.
         */
        public double lat;
        public double lng;
        public double high;
        public String wd;
        public String obsdate;
        public String vaac;
        public String color;
        public String alert;
        public String detail;
        public String area;
        public String ccc;
        public List<Realinfo> realinfo;
        public Foreinfo foreinfo;

        public static class Realinfo {
            public double highrange;
            public double direction;
            public List<Points> points;
            public double speed;

            public static class Points {
                public double lat;
                public double lng;
            }
        }

        public static class Foreinfo {
            /**
             * Gson maps the JSON keys "6", "12" and "18" onto these fields, because numeric keys
             * cannot be Java field names; renaming a field keeps the mapping, but changing an
             * annotation string breaks it.
             */
            @SerializedName("6")
            public List<Value6> value6;
            @SerializedName("12")
            public List<Value12> value12;
            @SerializedName("18")
            public List<Value18> value18;

            /**
             * Value6, Value12 and Value18 have identical fields, but each declares its own Points
             * class, as Realinfo does, so points from different lists are distinct types and must
             * be copied field by field to move between them.
             */
            public static class Value6 {
                public double highrange;
                public List<Points> points;

                public static class Points {
                    public double lat;
                    public double lng;
                }
            }

            public static class Value12 {
                public double highrange;
                public List<Points> points;

                public static class Points {
                    public double lat;
                    public double lng;
                }
            }

            public static class Value18 {
                public double highrange;
                public List<Points> points;

                public static class Points {
                    public double lat;
                    public double lng;
                }
            }
        }
    }

}
