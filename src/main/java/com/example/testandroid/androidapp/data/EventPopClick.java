/*
 * Carries one click flag, read through getIsClick.
 */
package com.example.testandroid.androidapp.data;

public class EventPopClick {
    private boolean icClick;
    /**
     * A null Boolean throws NullPointerException when it is unboxed into the field.
     */
    public EventPopClick(Boolean b){
        this.icClick = b;
    }
    public  boolean getIsClick(){
        return  icClick;
    }
}
