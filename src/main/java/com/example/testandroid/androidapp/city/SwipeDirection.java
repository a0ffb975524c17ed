/*
 * Direction of a horizontal swipe, reported to SwipeListener together with a row position.
 */
package com.example.testandroid.androidapp.city;

public enum SwipeDirection {
    RIGHT,
    LEFT
}
