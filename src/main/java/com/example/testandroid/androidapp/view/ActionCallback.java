/*
 * Declares one callback method that takes no arguments and returns nothing.
 */
package com.example.testandroid.androidapp.view;

public interface ActionCallback {
    public void onAction();
}
