/*
 * Holds a status code, a delay and a two-level string map. Both TreeMap levels iterate keys in
 * String order, so "10" comes before "9".
 */
package com.example.testandroid.androidapp.data;

import java.util.TreeMap;

public class ECData {

    public int status_code;
    public int delay;
    public TreeMap<String, TreeMap<String, String>> data;
    
}
