/*
 * Declares one method that takes a MotionEvent and returns a boolean.
 */
package com.example.testandroid.androidapp;

import android.view.MotionEvent;

public interface TouchEventHandler {
    boolean handleTouch(MotionEvent event);
}
