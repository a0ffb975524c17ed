/*
 * Holds one airport's observation. It has value strings for TT, TD, PR, WDF, MIVIS, WS and WD, a
 * time, name, code4 and position, and three integer WTH codes with matching WTH1C to WTH3C
 * strings. A further set of public string fields follows. The private fields go through getters
 * and setters, while the trailing fields are read and written directly. The values are strings,
 * not numbers, so a caller must parse them before any arithmetic.
 */
package com.example.testandroid.androidapp.data;

public class Ariport {

  /**
   * String fields start empty rather than null, so their getters return null only after a setter
   * has been given null.
   */
  private String valueTT = "";
  private String valueTD = "";
  private String valuePR = "";
  private String valueWDF = "";
  private String valueMIVIS = "";
  private String valueWS = "";
  private String valueWD = "";
  private String time = "";
  private String cname = "";
  private String code4 = "";
  // 9999.9 / 9999 mark values that have not been set
  private double lat = 9999.9;
  private double lon = 9999.9;
  /**
   * WTH1 to WTH3 start at the 9999 marker and pair by number with WTH1C to WTH3C, which start
   * empty.
   */
  private int WTH1 = 9999;
  private int WTH2 = 9999;
  private int WTH3 = 9999;
  private String WTH1C = "";
  private String WTH2C = "";
  private String WTH3C = "";

  public String getValueTT() {
    return valueTT;
  }

  public void setValueTT(String valueTT) {
    this.valueTT = valueTT;
  }

  public String getValueTD() {
    return valueTD;
  }

  public void setValueTD(String valueTD) {
    this.valueTD = valueTD;
  }

  public String getValuePR() {
    return valuePR;
  }

  public void setValuePR(String valuePR) {
    this.valuePR = valuePR;
  }

  public String getValueWDF() {
    return valueWDF;
  }

  public void setValueWDF(String valueWDF) {
    this.valueWDF = valueWDF;
  }

  public String getValueMIVIS() {
    return valueMIVIS;
  }

  public void setValueMIVIS(String valueMIVIS) {
    this.valueMIVIS = valueMIVIS;
  }

  public String getValueWS() {
    return valueWS;
  }

  public void setValueWS(String valueWS) {
    this.valueWS = valueWS;
  }

  public String getValueWD() {
    return valueWD;
  }

  public void setValueWD(String valueWD) {
    this.valueWD = valueWD;
  }

  public String getTime() {
    return time;
  }

  public void setTime(String time) {
    this.time = time;
  }

  /**
   * getCityName and setCityName read and write the same cname field as getCname and setCname
   * below, so a write through either pair shows in both.
   */
  public String getCityName() {
    return cname;
  }

  public void setCityName(String cname) {
    this.cname = cname;
  }

  public String getCode4() {
    return code4;
  }

  public void setCode4(String code4) {
    this.code4 = code4;
  }

  public double getLat() {
    return lat;
  }

  public void setLat(double lat) {
    this.lat = lat;
  }

  public double getLon() {
    return lon;
  }

  public void setLon(double lon) {
    this.lon = lon;
  }

  public int getWTH1() {
    return WTH1;
  }

  public void setWTH1(int WTH1) {
    this.WTH1 = WTH1;
  }

  public int getWTH2() {
    return WTH2;
  }

  public void setWTH2(int WTH2) {
    this.WTH2 = WTH2;
  }

  public int getWTH3() {
    return WTH3;
  }

  public void setWTH3(int WTH3) {
    this.WTH3 = WTH3;
  }

  public String getCname() {
    return cname;
  }

  public void setCname(String cname) {
    this.cname = cname;
  }

  public String getWTH1C() {
    return WTH1C;
  }

  /**
   * The parameter wTH1C differs from the field only in case, so the assignment needs no this
   * prefix; the same holds for the WTH2C and WTH3C setters.
   */
  public void setWTH1C(String wTH1C) {
    WTH1C = wTH1C;
  }

  public String getWTH2C() {
    return WTH2C;
  }

  public void setWTH2C(String wTH2C) {
    WTH2C = wTH2C;
  }

  public String getWTH3C() {
    return WTH3C;
  }

  public void setWTH3C(String wTH3C) {
    WTH3C = wTH3C;
  }

  /**
   * These public fields have no accessors and start null, unlike the private fields above, which
   * start empty or at a marker. status_code here is a string, while AQIData and AirportMessageData
   * keep it as an int.
   */
  public String status_code;
  public String VVIS;
  public String GWS;
  public String CBN;
  public String CBH;
  public String TCUN;
  public String TCUH;
  public String CH1;
  public String CH2;
  public String CH3;
  public String WDSR1;
  public String WDSR2;
  public String WDSR3;
  public String CN1;
  public String CN2;
  public String CN3;
  public String RH;
}
