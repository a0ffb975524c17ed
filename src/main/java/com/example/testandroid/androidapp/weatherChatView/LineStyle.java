/*
 * Two constants, Line and Curve, with no fields or methods; the code that reads the value decides
 * how each is drawn.
 */
package com.example.testandroid.androidapp.weatherChatView;

/** 折线或曲线 */
public enum LineStyle {
    Line, Curve
}
