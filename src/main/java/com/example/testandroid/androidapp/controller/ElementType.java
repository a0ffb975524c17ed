/*
 * Four element kinds, named like the strings renderBitmap compares against.
 */
package com.example.testandroid.androidapp.controller;

public enum ElementType {
    CAT, ICE, CB, TRUB
}
