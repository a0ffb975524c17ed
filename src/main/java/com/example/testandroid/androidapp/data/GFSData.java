/*
 * Maps integer keys to point values under gfs.info, where each PointData holds eleven doubles.
 */
package com.example.testandroid.androidapp.data;

import java.util.HashMap;

public class GFSData {

    public GFS gfs;

    public static class GFS {

        /**
         * HashMap iteration does not follow key order.
         */
        public HashMap<Integer,PointData> info;

        public static class PointData {

            /**
             * These doubles have no initializer, so an unset value reads as 0.0, the same as a
             * real zero.
             */
            public double VV;
            public double TT;
            public double HH;
            public double UU;
            public double RH;
            public double CNL;
            public double MXT;
            public double PR;
            public double RN;
            public double CN;
            public double MIT;
        }
    }
}
