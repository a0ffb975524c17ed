package com.example.testandroid.androidapp;

/**
 * Empty final public class with no fields or methods.
 */
public final class UnusedPlaceholder {
}
