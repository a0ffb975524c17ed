/*
 * Maps string keys to lists of AirportLandDetail records, each with string fields RW, CK, CNT and
 * CNN.
 */
package com.example.testandroid.androidapp.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class AirportLand implements Serializable {
    public HashMap<String, List<AirportLand.AirportLandDetail>> data;

    /**
     * Inner non-static class, so each detail holds a reference to its enclosing AirportLand, and
     * serializing a detail also serializes that outer object.
     */
    public class AirportLandDetail implements Serializable {
        public String RW;
        public String CK;
        public String CNT;
        public String CNN;
    }
}
