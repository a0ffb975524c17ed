/*
 * Carries the flag the constructor names isNewTyphoon, read through getBooleanMsg. It cannot
 * change after construction.
 */
package com.example.testandroid.androidapp.data;

public class EventTyphoonAlert {
    private boolean isNewTyphoon;
    public EventTyphoonAlert(boolean isNewTyphoon){
        this.isNewTyphoon =isNewTyphoon;
    }
    public boolean  getBooleanMsg(){
        return  isNewTyphoon;

    }
}
