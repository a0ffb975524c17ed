/*
 * Describes a grid over a latitude/longitude box: start and end coordinates, row and column
 * counts, a step delta and the float value matrix. Unlike AirPlumeWDData, all numbers start at 0
 * and the matrix at null, so an unset instance cannot be told apart from a zero-sized box at the
 * origin.
 */
package com.example.testandroid.androidapp.data;

public class AreaData {
  private float startLng = 0.0F;
  private float endLng = 0.0F;
  private float startLat = 0.0F;
  private float endLat = 0.0F;
  private int rowNum = 0;
  private int colNum = 0;
  private float  delta = 0.0F;
  /**
   * Stored by reference through setValueArray and returned as the same array by getValueArray, so
   * an edit by any holder changes what every reader sees.
   */
  private float[][] valueArray = null;
  
  public float getStartLng() {
    return startLng;
  }
  public void setStartLng(float startLng) {
    this.startLng = startLng;
  }
  public float getEndLng() {
    return endLng;
  }
  public void setEndLng(float endLng) {
    this.endLng = endLng;
  }
  public float getStartLat() {
    return startLat;
  }
  public void setStartLat(float startLat) {
    this.startLat = startLat;
  }
  public float getEndLat() {
    return endLat;
  }
  public void setEndLat(float endLat) {
    this.endLat = endLat;
  }
  public int getRowNum() {
    return rowNum;
  }
  public void setRowNum(int rowNum) {
    this.rowNum = rowNum;
  }
  public int getColNum() {
    return colNum;
  }
  public void setColNum(int colNum) {
    this.colNum = colNum;
  }
  public float getDelta() {
    return delta;
  }
  public void setDelta(float delta) {
    this.delta = delta;
  }
  public float[][] getValueArray() {
    return valueArray;
  }
  public void setValueArray(float[][] valueArray) {
    this.valueArray = valueArray;
  }

}
