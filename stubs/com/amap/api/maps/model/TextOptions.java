// Stand-in for AMap's SDK (com.amap.api.maps.model.TextOptions); align takes Text.ALIGN_* bits (4 = centre horizontally, 8 = top).
package com.amap.api.maps.model;

import android.graphics.Typeface;

public final class TextOptions {
    LatLng position;
    String text;
    int fontColor = 0xff000000, backgroundColor = 0xffffffff, fontSize = 20, alignX = 4, alignY = 32;
    float zIndex;
    Typeface typeface = Typeface.DEFAULT;

    public TextOptions position(LatLng position) { this.position = position; return this; }
    public TextOptions text(String text) { this.text = text; return this; }
    public TextOptions fontColor(int color) { fontColor = color; return this; }
    public TextOptions backgroundColor(int color) { backgroundColor = color; return this; }
    public TextOptions fontSize(int size) { fontSize = size; return this; }
    public TextOptions align(int x, int y) { alignX = x; alignY = y; return this; }
    public TextOptions zIndex(float zIndex) { this.zIndex = zIndex; return this; }
    public TextOptions typeface(Typeface typeface) { this.typeface = typeface; return this; }
}
