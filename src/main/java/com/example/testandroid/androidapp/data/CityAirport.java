/*
 * Holds one airport's a_name, e_name and c_name, icao_c4 and icao_c3 codes and first_letter, all
 * as public strings that start null.
 */
package com.example.testandroid.androidapp.data;

public class CityAirport {
  public String a_name;
  public String icao_c4;
  public String icao_c3;
  public String e_name;
  public String c_name;
  public String first_letter;

}
