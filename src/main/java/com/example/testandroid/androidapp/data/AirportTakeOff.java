/*
 * Maps string keys to lists of AirportTakeOffDetail records with string fields RW, AT, H, HR and
 * HRS; it has the same shape as AirportLand.
 */
package com.example.testandroid.androidapp.data;

import java.io.Serializable;
import java.util.HashMap;
import java.util.List;

public class AirportTakeOff implements Serializable {
    public HashMap<String, List<AirportTakeOff.AirportTakeOffDetail>> data;

    /**
     * Inner non-static class, so each detail keeps a reference to its enclosing AirportTakeOff and
     * serializes it along with itself.
     */
    public class AirportTakeOffDetail implements Serializable {
        public String RW;
        public String AT;
        public String H;
        public String HR;
        public String HRS;
    }
}
