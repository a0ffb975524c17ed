/*
 * Holds search results for waypoints and cities as a list of points, each with a name, latitude,
 * longitude and route ident. Points are Serializable, so they can sit inside the cached history
 * list of LandingPointData; the wrapper itself is not. The route ident has a getter but no setter.
 */
package com.example.testandroid.androidapp.data;

import java.io.Serializable;
import java.util.List;

/**
 * 搜索地点（航路点、城市）实体类
 */
public class SearchPointInfo {

    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public static class DataBean implements Serializable {
        private String name;
        private double lat;
        private double lng;
        private String routeident;

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public double getLat() {
            return lat;
        }

        public void setLat(double lat) {
            this.lat = lat;
        }

        public double getLng() {
            return lng;
        }

        public void setLng(double lng) {
            this.lng = lng;
        }

        public String getRouteident() {
            return routeident;
        }
    }
}
