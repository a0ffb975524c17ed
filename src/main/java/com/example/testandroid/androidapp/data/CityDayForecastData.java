/*
 * Holds one day-forecast element for a city: four strings WW12, WD12, WS12 and WF12, eight doubles
 * that start at the 9999 marker, and a time string. It implements Serializable with no declared
 * serialVersionUID, so the JVM computes one from the class shape. Any field change therefore makes
 * previously serialized instances unreadable.
 */
package com.example.testandroid.androidapp.data;

import java.io.Serializable;

public class CityDayForecastData implements Serializable {
  /**
   * String fields start empty, not null, and have no marker, so an unset string cannot be told
   * apart from a received empty one.
   */
  private String WW12 = "";
  private String WD12 = "";
  private String WS12 = "";
  private String WF12 = "";

  // 9999 marks a value that has not been set
  private double MXTValue = 9999.0;
  private double MITValue = 9999.0;
  private double MIRHValue = 9999.0;
  private double MXRHValue = 9999.0;
  private double CNL12Value = 9999.0;
  private double CN12Value = 9999.0;
  private double RN12Value = 9999.0;
  private double RN24Value = 9999.0;
  private String time = "";

  public String getWW12() {
    return WW12;
  }

  public void setWW12(String WW12) {
    this.WW12 = WW12;
  }

  public String getWD12() {
    return WD12;
  }

  public void setWD12(String WD12) {
    this.WD12 = WD12;
  }

  public String getWS12() {
    return WS12;
  }

  public void setWS12(String WS12) {
    this.WS12 = WS12;
  }

  public String getWF12() {
    return WF12;
  }

  public void setWF12(String WF12) {
    this.WF12 = WF12;
  }

  /**
   * Getters return the stored double unchanged, including the 9999 marker, so callers must test
   * for it before showing or combining values. For example, an unset MXTValue with a real MITValue
   * of 5.0 would give a spread of 9994.
   */
  public double getMXTValue() {
    return MXTValue;
  }

  public void setMXTValue(double MXTValue) {
    this.MXTValue = MXTValue;
  }

  public double getMITValue() {
    return MITValue;
  }

  public void setMITValue(double MITValue) {
    this.MITValue = MITValue;
  }

  public double getMIRHValue() {
    return MIRHValue;
  }

  public void setMIRHValue(double MIRHValue) {
    this.MIRHValue = MIRHValue;
  }

  public double getMXRHValue() {
    return MXRHValue;
  }

  public void setMXRHValue(double MXRHValue) {
    this.MXRHValue = MXRHValue;
  }

  public double getCNL12Value() {
    return CNL12Value;
  }

  public void setCNL12Value(double CNL12Value) {
    this.CNL12Value = CNL12Value;
  }

  public double getCN12Value() {
    return CN12Value;
  }

  public void setCN12Value(double CN12Value) {
    this.CN12Value = CN12Value;
  }

  public double getRN12Value() {
    return RN12Value;
  }

  public void setRN12Value(double RN12Value) {
    this.RN12Value = RN12Value;
  }

  public double getRN24Value() {
    return RN24Value;
  }

  public void setRN24Value(double RN24Value) {
    this.RN24Value = RN24Value;
  }

  public String getTime() {
    return time;
  }

  public void setTime(String time) {
    this.time = time;
  }


}
