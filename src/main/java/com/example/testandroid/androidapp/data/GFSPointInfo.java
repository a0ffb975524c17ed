/*
 * Keeps TT, RH, UU, VV, HH and time as private strings, each behind a getter and setter pair.
 * Values pass through unchanged, with no parsing or checks, and a field that was never set returns
 * null.
 */
package com.example.testandroid.androidapp.data;

public class GFSPointInfo {
    private String TT;
    private String RH;
    private String UU;
    private String VV;
    private String HH;
    private String time;

    public String getUU() {
        return UU;
    }

    public String getVV() {
        return VV;
    }

    public String getHH() {
        return HH;
    }

    public String getRH() {
        return RH;
    }

    public String getTT() {
        return TT;
    }

    public String getTime() {
        return time;
    }

    public void setUU(String UU) {
        this.UU = UU;
    }

    public void setVV(String VV) {
        this.VV = VV;
    }

    public void setHH(String HH) {
        this.HH = HH;
    }

    public void setRH(String RH) {
        this.RH = RH;
    }

    public void setTT(String TT) {
        this.TT = TT;
    }

    public void setTime(String time) {
        this.time = time;
    }
}
