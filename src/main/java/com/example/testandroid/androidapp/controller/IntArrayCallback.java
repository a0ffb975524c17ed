/*
 * Declares a callback that receives a result as an int array.
 */
package com.example.testandroid.androidapp.controller;

interface IntArrayCallback {
    void onIntArrayReceived(int[] values);
}
