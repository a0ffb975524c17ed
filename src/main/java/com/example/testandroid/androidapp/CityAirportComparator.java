/*
 * Orders CityAirport entries alphabetically by English name, ignoring case, for the city selection
 * screen.
 */
package com.example.testandroid.androidapp;

import com.example.testandroid.androidapp.data.CityAirport;

import java.util.Comparator;

class CityAirportComparator implements Comparator {

    final SelectCityActivity activity;

    CityAirportComparator(SelectCityActivity activity) {
        this.activity = activity;
    }

    /**
     * Both names are lowercased before comparing, so "Aba" sorts before "beijing" because "aba" <
     * "beijing".
     */
    public int compareByEnglishName(CityAirport d1, CityAirport d2) {
        return d1.e_name.toLowerCase().compareTo(d2.e_name.toLowerCase());
    }

    /**
     * Raw Comparator: any element that is not a CityAirport fails the cast with
     * ClassCastException.
     */
    @Override
    public int compare(Object lhs, Object rhs) {
        CityAirport p1 = (CityAirport) lhs;
        CityAirport p2 = (CityAirport) rhs;
        return compareByEnglishName(p1, p2);
    }
}
