/*
 * Tests MapView2's layout, projection and drag handling. setUp gives the view a main-looper
 * handler that records every msg.obj into sent. It lays the view out at 400x400 and centres it on
 * 39.9, 116.3. Messages only show up in sent after the main looper is idled.
 */
package com.example.testandroid.androidapp.globe;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.PointF;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.view.MotionEvent;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MapView2Test {
    /**
     * Collects msg.obj from each message the view sends, in arrival order.
     */
    private final List<Object> sent = new ArrayList<>();
    private MapView2 view;

    @Before
    public void setUp() {
        view = new MapView2(RuntimeEnvironment.getApplication());
        view.setSendHandler(new Handler(Looper.getMainLooper()) {
            @Override
            public void handleMessage(Message msg) {
                sent.add(msg.obj);
            }
        });
        // Layout comes before moveTo, so the centre is known to be pixel (200, 200) when the point
        // is set.
        view.layout(0, 0, 400, 400);
        view.moveTo("北京", 39.9f, 116.3f, 0);
    }

    @Test
    public void postsFinishOnceWhenFirstLaidOut() {
        // This is the second layout call, at a new size. After idling, exactly one "finish"
        // message is expected, not one per layout.
        view.layout(0, 0, 300, 500);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(Collections.singletonList("finish"), sent);
    }

    @Test
    public void moveToPutsThePointAtTheViewCentre() {
        PointF p = new PointF();
        // project returns true for a point it can place and writes its screen position into p. The
        // centred point lands at (200, 200).
        assertTrue(view.project(39.9f, 116.3f, p));
        assertEquals(200, p.x, 0.01);
        assertEquals(200, p.y, 0.01);
    }

    @Test
    public void dragInPointModePostsTheNewCentre() {
        view.setIsPoint(true);
        shadowOf(Looper.getMainLooper()).idle();
        // Idling first and then clearing drops the earlier "finish" message, so only the drag's
        // message is counted.
        sent.clear();
        // The drag moves 100 px to the right and 0 px vertically.
        view.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 200, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 10, MotionEvent.ACTION_MOVE, 300, 200, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(0, 20, MotionEvent.ACTION_UP, 300, 200, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, sent.size());
        // The message is a "lat,lng" string.
        String[] latlng = ((String) sent.get(0)).split(",");
        assertEquals(39.9, Double.parseDouble(latlng[0]), 0.01);
        // The longitude shift traced here is 100/180 rad ≈ 0.556 rad ≈ 31.8°, so the expected
        // centre is about 116.3 − 31.8 = 84.5. Latitude stays 39.9 because the drag had no
        // vertical part.
        assertEquals(116.3 - Math.toDegrees(100 / 180.0), Double.parseDouble(latlng[1]), 0.01);
    }
}
