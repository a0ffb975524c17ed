/*
 * Holds one curve point: its value, color, x label, name, image id and coordinates.
 */
package com.example.testandroid.androidapp.data;

public class CurveViewData {
    public float data;
    public int color;
    public String Xdata;
    public String dataNames;
    public int dataImage;
    public boolean isNull = false;
    public int Xcoordinate;
    public int Ycoordinate;
}
