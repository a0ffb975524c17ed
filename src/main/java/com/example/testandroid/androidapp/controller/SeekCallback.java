/*
 * Receives seek control updates: the enabled state, an index list, and a range given as a max and
 * a progress value.
 */
package com.example.testandroid.androidapp.controller;

public interface SeekCallback {
    void setEnabledState(boolean state);
    void onIndicesSet(int[] indices);
    void onRangeSet(int max, int progress);
}
