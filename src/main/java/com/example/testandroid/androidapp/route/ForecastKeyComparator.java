/*
 * Orders forecast keys numerically by parsing each key as an integer, so "6" sorts before "12"; a
 * key that is not an integer throws NumberFormatException.
 */
package com.example.testandroid.androidapp.route;

import java.util.Comparator;

class ForecastKeyComparator implements Comparator<String> {

    public int compareKeysNumeric(String s1, String s2){
        Integer key1 = Integer.parseInt(s1);
        Integer key2 = Integer.parseInt(s2);
        return key1 - key2;
    }
    @Override
    public int compare(String o1, String o2) {
        return compareKeysNumeric(o1, o2);
    }
}
