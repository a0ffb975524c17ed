/*
 * Holds one airport's name, icao4 and icao3 codes and a latitude/longitude pair, each reached
 * through a plain getter and setter. Strings start empty and coordinates at 0.0, so an unset
 * instance reports position 0,0 rather than a marker value.
 */
package com.example.testandroid.androidapp.data;

public class AirportInfo {
  private String cname = "";

  public String getCname() {
    return cname;
  }

  public void setCname(String cname) {
    this.cname = cname;
  }

  public String getIcao3() {
    return icao3;
  }

  public void setIcao3(String icao3) {
    this.icao3 = icao3;
  }

  public String getIcao4() {
    return icao4;
  }

  public void setIcao4(String icao4) {
    this.icao4 = icao4;
  }

  public double getLatitude() {
    return latitude;
  }

  public void setLatitude(double latitude) {
    this.latitude = latitude;
  }

  public double getLongitude() {
    return longitude;
  }

  public void setLongitude(double longitude) {
    this.longitude = longitude;
  }

  private String icao4 = "";
  private String icao3 = "";
  private double latitude = 0.0;
  private double longitude = 0.0;
}
