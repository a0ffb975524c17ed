/*
 * Declares one marker kind constant, POINT.
 */
package com.example.testandroid.androidapp.controller;

public enum MarkerType {
    POINT
}
