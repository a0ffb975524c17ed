/*
 * Holds a typhoon reply as nested classes with public fields: the reply has a status and a list of
 * Data entries, each entry a list of Points, and each point a CenterInfo, a ForeInfo map and three
 * lists of RValue. Readers walk from the reply to Data, then to Points, then into centerInfo,
 * foreInfo.foreInfoMap or r30/r50/r70; any list or object never assigned is null, so each step
 * needs a null check.
 */
package com.example.testandroid.androidapp.data;

import java.util.List;
import java.util.Map;

/**
 * typhoon 数据实体类
 */
public class Typhoon {

    public int status_code;
    public String status_msg;
    public String time;
    public List<Data> data;

    public static class Data {
        public String id;
        public String cname;
        public String ename;
        public String ccc;
        public boolean isShow;
        public List<Points> points;

        public static class Points {
            public String odate;
            public CenterInfo centerInfo;
            public ForeInfo foreInfo;
            public List<RValue> r30;
            public List<RValue> r50;
            public List<RValue> r70;

            public static class CenterInfo {
                public double centerSLP;
                public double centerWS;
                public double pastWD;
                public double pastWS;
                public double lat;
                public double lng;
            }

            public static class ForeInfo {
                /**
                 * Forecast values are looked up by string key; a key that is absent gives null, so
                 * check the result before reading its fields.
                 */
                public Map<String, Value> foreInfoMap;

                public static class Value {
                    /**
                     * Fields initialised to -9999 keep that value when unassigned, but
                     * centerMoveDS, circleR, warningLat and warningLng have no initialiser and
                     * read 0.0, so for those an unset value cannot be told apart from a real zero.
                     */
                    public double centerWS = -9999;
                    public double centerSLP = -9999;
                    public double lng = -9999;
                    public double pastWD = -9999;
                    public double pastWS = -9999;
                    public double foreWD = -9999;
                    public double foreWS = -9999;
                    public double centerMoveDS;
                    public String GustWS;
                    public String intensity;
                    public double circleR;
                    public double lat = -9999;
                    public double warningLat;
                    public double warningLng;
                }
            }

            public static class RValue {
                public double radius;
                public double wd;
            }
        }
    }

}
