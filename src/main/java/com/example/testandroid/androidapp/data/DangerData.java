/*
 * Maps integer keys to per-point turb, ice and cb values under danger.info.
 */
package com.example.testandroid.androidapp.data;

import java.util.HashMap;

public class DangerData {

    public Danger danger;

    public static class Danger {

        public HashMap<Integer, PointDangerData> info;

        public static class PointDangerData {

            /**
             * -9999 stays when nothing overwrites a value, so readers can tell a missing value
             * from a zero.
             */
            public double turb = -9999;
            public double ice = -9999;
            public double cb = -9999;
        }
    }
}
