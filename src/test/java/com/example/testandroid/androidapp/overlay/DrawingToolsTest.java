package com.example.testandroid.androidapp.overlay;

import static org.junit.Assert.assertEquals;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.MotionEvent;

import com.amap.api.maps.MapView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DrawingToolsTest {

    @Test
    public void circleAndPolygonToolsDrawFromTheTouchedPoints() {
        MapView mapView = new MapView(RuntimeEnvironment.getApplication());
        mapView.layout(0, 0, 400, 400);
        BaseTool circle = ToolFactory.createTool(4, mapView.getMap(), RuntimeEnvironment.getApplication());
        touch(circle, 100, 100);
        touch(circle, 150, 100);
        BaseTool polygon = ToolFactory.createTool(2, mapView.getMap(), RuntimeEnvironment.getApplication());
        touch(polygon, 200, 250);
        touch(polygon, 360, 250);
        touch(polygon, 280, 380);

        Bitmap map = Bitmap.createBitmap(400, 400, Bitmap.Config.ARGB_8888);
        mapView.draw(new Canvas(map));
        assertEquals(0xFF000000, map.getPixel(150, 100)); // on the circle, 50 px from its centre
        assertEquals(0, map.getPixel(100, 100));
        assertEquals(0xFF000000, map.getPixel(280, 250)); // on the polygon's first edge
        assertEquals(0, map.getPixel(280, 200));
    }

    private static void touch(BaseTool tool, float x, float y) {
        tool.onTouchDown(MotionEvent.obtain(0, 0, MotionEvent.ACTION_UP, x, y, 0));
    }
}
