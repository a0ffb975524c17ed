/*
 * Serializable holder of a time string plus keyList and valueList.
 */
package com.example.testandroid.androidapp.data;

import java.io.Serializable;
import java.util.List;

public class FaxData implements Serializable {
    public String time;
    public List<String> keyList;
    public List<String> valueList;
}
