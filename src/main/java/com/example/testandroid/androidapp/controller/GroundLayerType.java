/*
 * Declares two ground layer constants, RH and RN_GROUND, for selecting a layer.
 */
package com.example.testandroid.androidapp.controller;

public enum GroundLayerType {
    RH,
    RN_GROUND
}
