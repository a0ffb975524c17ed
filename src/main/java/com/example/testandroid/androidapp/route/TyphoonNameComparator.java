/*
 * Orders typhoon tracks alphabetically by English name, ignoring case by upper-casing both names
 * before comparing; a null name throws NullPointerException.
 */
package com.example.testandroid.androidapp.route;

import com.example.testandroid.androidapp.data.Typhoon;

import java.util.Comparator;

class TyphoonNameComparator implements Comparator<Typhoon.Data> {

    public int compareByName(Typhoon.Data t1, Typhoon.Data t2){
        String name1 = t1.ename.toUpperCase();
        String name2 = t2.ename.toUpperCase();
        return name1.compareTo(name2);
    }
    @Override
    public int compare(Typhoon.Data o1, Typhoon.Data o2) {
        return compareByName(o1, o2);
    }
}
