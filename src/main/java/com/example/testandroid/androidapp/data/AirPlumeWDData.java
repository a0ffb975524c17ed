/*
 * Describes a rectangular grid of float values: start and end latitude and longitude, a step
 * delta, row and column counts, the value matrix and a time string. Every numeric field starts at
 * the 9999 marker and value starts null, so a reader must check both before using the grid. The
 * setters store what they are given without checking that rowNum, colNum and the matrix shape
 * agree.
 */
package com.example.testandroid.androidapp.data;

import java.io.Serializable;

public class AirPlumeWDData implements Serializable{
  // 9999 marks a value that has not been set
  private float latStart = 9999.0F;
  private float latEnd = 9999.0F;
  private float lonStart = 9999.0F;
  private float lonEnd = 9999.0F;
  private float delta = 9999.0F;
  private int colNum = 9999;
  private int rowNum = 9999;
  /**
   * Null until setValue runs; setValue keeps the caller's array reference, so later edits to that
   * array show through getValue.
   */
  private float[][] value = null;
  private String time = "";
  private String status_code;
  public int getColNum() {
    return colNum;
  }
  public float getDelta() {
    return delta;
  }
  public float getLatEnd() {
    return latEnd;
  }
  public float getLatStart() {
    return latStart;
  }
  public float getLonEnd() {
    return lonEnd;
  }
  public float getLonStart() {
    return lonStart;
  }
  public int getRowNum() {
    return rowNum;
  }
  public String getTime() {
    return time;
  }
  public float[][] getValue() {
    return value;
  }
  public void setColNum(int colNum) {
    this.colNum = colNum;
  }
  public void setDelta(float delta) {
    this.delta = delta;
  }
  public void setLatEnd(float latEnd) {
    this.latEnd = latEnd;
  }
  public void setLatStart(float latStart) {
    this.latStart = latStart;
  }
  public void setLonEnd(float lonEnd) {
    this.lonEnd = lonEnd;
  }
  public void setLonStart(float lonStart) {
    this.lonStart = lonStart;
  }
  public void setRowNum(int rowNum) {
    this.rowNum = rowNum;
  }
  public void setTime(String time) {
    this.time = time;
  }
  public void setValue(float[][] value) {
    this.value = value;
  }
  /**
   * A fixed serialVersionUID keeps serialized instances readable while the field layout stays
   * compatible, instead of relying on a computed id that changes with any edit to the class.
   */
  private static final long serialVersionUID = 1234567893L;
}
