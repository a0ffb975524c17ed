/*
 * Carries a translucent flag, read through getBooleanTranslucent.
 */
package com.example.testandroid.androidapp.data;

public class EventRLTranslucent {
    boolean isTranslucent;

    /**
     * Passing null throws NullPointerException when the Boolean is unboxed.
     */
    public EventRLTranslucent(Boolean b){
        isTranslucent = b;

    }
    public boolean getBooleanTranslucent(){
        return  isTranslucent;

    }
}
