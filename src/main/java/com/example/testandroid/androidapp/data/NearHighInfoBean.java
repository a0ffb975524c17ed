/*
 * Holds the answer to a nearest upper-air station lookup: a status code and a data block with the
 * station's name, latitude, longitude and code. All of it is read through getters, with no
 * setters.
 */
package com.example.testandroid.androidapp.data;

/**
 * 最近的高空站点
 */
public class NearHighInfoBean {
    private int status_code;
    private DataBean data;

    public int getStatus_code() {
        return status_code;
    }

    public DataBean getData() {
        return data;
    }

    public static class DataBean {
        private String cname;
        private double lat;
        private double lng;
        private String stationCode;

        public String getCname() {
            return cname;
        }

        public double getLat() {
            return lat;
        }

        public double getLng() {
            return lng;
        }

        public String getStationCode() {
            return stationCode;
        }
    }
}
