/*
 * Defines a one-method contract for objects that can be refreshed on demand, with no arguments or
 * result.
 */
package com.example.testandroid.androidapp.isolineOrAreaView;

public interface Refreshable {
        void refresh();
    }
