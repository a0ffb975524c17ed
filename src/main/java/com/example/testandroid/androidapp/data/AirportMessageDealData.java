package com.example.testandroid.androidapp.data;

public class AirportMessageDealData {
  public String airportCode;
  public String airportName;
  public double lng = 0.0;
  public double lat = 0.0;
  public String action;
  public String time;
  public String level;
  // -9999 marks a status that has not been set
  public int stutas = -9999;

}
