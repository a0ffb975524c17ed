/*
 * Holds one response carrying station readings. The top-level object pairs a status code, message,
 * time and delay with a DataEntity. That DataEntity names a station and holds a list of
 * AqidatalistEntity rows whose pollutant and aqi values are all strings.
 */
package com.example.testandroid.androidapp.data;

import java.io.Serializable;
import java.util.List;

public class AQIData implements Serializable {
    public DataEntity data;
    public int status_code;
    public String status_msg;
    public String time;
    public int delay;

    /**
     * All three types implement Serializable so the whole tree can be written as one object; a
     * non-null field of a type that did not would make serializing the parent throw
     * NotSerializableException.
     */
    public static class DataEntity implements Serializable {
        public String stationcode;
        public String cname;
        public List<AQIData.DataEntity.AqidatalistEntity> aqidatalist;

        public static class AqidatalistEntity implements Serializable {
            public String co;
            public String qlty;
            public String no2;
            public String o3;
            public String aqi;
            public String pm10;
            public String pm25;
            public String cityCode;
            public String so2;
            public String issueTime;
        }
    }
}
