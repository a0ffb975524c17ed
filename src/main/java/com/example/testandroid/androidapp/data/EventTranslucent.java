/*
 * Carries a translucent flag, read through getBooleanTranslucent.
 */
package com.example.testandroid.androidapp.data;

public class EventTranslucent {
    boolean isTranslucent;

    /**
     * Passing null throws NullPointerException when the Boolean is unboxed.
     */
    public EventTranslucent(Boolean b) {
        isTranslucent = b;

    }

    public boolean getBooleanTranslucent() {
        return isTranslucent;

    }
}
