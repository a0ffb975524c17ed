/*
 * Declares seven weather element constants, from PR through RN_GROUND.
 */
package com.example.testandroid.androidapp.controller;

public enum WeatherElementType {
    PR,
    HH,
    TT,
    WS,
    TT_GROUND,
    RH,
    RN_GROUND
}
