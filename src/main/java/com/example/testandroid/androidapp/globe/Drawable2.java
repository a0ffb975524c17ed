/*
 * A layer that MapView2 draws onto its canvas each time it redraws.
 */
package com.example.testandroid.androidapp.globe;

import android.graphics.Canvas;

/** 地球上的绘制单元，由 MapView2 每帧调用 */
public interface Drawable2 {
    void draw(Canvas canvas);
}
