/*
 * Exercises the city search activity under Robolectric. Each test launches it with a searchType
 * extra, types into the search box and waits for the result list to fill. It then clicks a row and
 * checks the result intent, and relaunches to see what was kept. Within a test, a city picked in
 * one launch is expected in the saved list of the next launch, so the order of pick and relaunch
 * matters. The weather server is started once, before any test in the class.
 */
package com.example.testandroid.androidapp.city;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.testandroid.androidapp.R;

import java.time.Duration;
import java.util.Arrays;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class CityAddEditTest {

    @BeforeClass
    public static void startServer() throws Exception {
        WeatherServer.start();
    }

    /**
     * The intent carries the searchType ("1" for the station tests, "0" for the airport test).
     * setup() runs create, start and resume, so the views exist before findViewById is called.
     */
    private static CityAddEdit launch(String searchType) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CityAddEdit.class).putExtra("searchType", searchType);
        return Robolectric.buildActivity(CityAddEdit.class, intent).setup().get();
    }

    /**
     * Polls up to 250 times, sleeping 20 ms and draining the main looper each round, so replies
     * posted to the main thread get delivered; that is about 5 seconds in all. On timeout it
     * returns quietly and leaves the next assertion to fail.
     */
    private static void waitFor(Callable<Boolean> condition) throws Exception {
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** 搜索并点击一项：返回该城市，下次打开时它在已保存列表里，行内显示实况气温 */
    private static ListView pick(CityAddEdit activity, int position) throws Exception {
        ((EditText) activity.findViewById(R.id.search_cityInput)).setText("北");
        // Waiting for exactly two rows means the search reply has arrived before the click.
        // Clicking earlier would hit an empty adapter.
        final ListView list = (ListView) activity.findViewById(R.id.slideCutListView);
        waitFor(() -> list.getAdapter().getCount() == 2);
        shadowOf(list).performItemClick(position);
        return list;
    }

    @Test
    public void searchedStationIsReturnedAndSaved() throws Exception {
        CityAddEdit activity = launch("1");
        pick(activity, 0);
        // RESULT_OK shows that a click returns the chosen city to the caller. The extra holds
        // name, code, latitude and longitude, in that order.
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals(Arrays.asList("北京", "54511", "39.8", "116.47"),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("cityStationInfo"));

        // A fresh launch reads the stored list. The idle lets its adapter fill before the count is
        // taken.
        final ListView saved = (ListView) launch("1").findViewById(R.id.slideCutListView);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, saved.getAdapter().getCount());
        final TextView temperature = (TextView) saved.getChildAt(0).findViewById(R.id.tv_city_item_temperature);
        // The temperature in a saved row arrives later than the row itself, so the test waits for
        // non-empty text.
        waitFor(() -> temperature.getText().length() > 0);
        assertEquals("3.5℃", temperature.getText().toString());
    }

    @Test
    public void searchedAirportReturnsIcao4() throws Exception {
        CityAddEdit activity = launch("0");
        pick(activity, 1);
        assertEquals(Arrays.asList("大兴机场", "ZBAD", "39.51", "116.41"),
                shadowOf(activity).getResultIntent().getStringArrayListExtra("cityStationInfo"));
    }

    @Test
    public void swipeDeletesSavedCityAndBackReturnsTwo() throws Exception {
        // Saves the second search result first, so the next launch has exactly one row to swipe
        // away.
        pick(launch("1"), 1);
        CityAddEdit activity = launch("1");
        ListView list = (ListView) activity.findViewById(R.id.slideCutListView);
        shadowOf(Looper.getMainLooper()).idle();
        // Every touch event uses the same y, 10 px below the top of the first row, so the whole
        // gesture stays on that row.
        float y = list.getChildAt(0).getTop() + 10;
        long t = SystemClock.uptimeMillis();
        // Down at x=10, small move to 60, long move to 80% of the width, then up. This is a
        // rightward swipe with events 50 ms apart.
        list.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, 60, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_MOVE, list.getWidth() * 0.8f, y, 0));
        list.dispatchTouchEvent(MotionEvent.obtain(t, t + 150, MotionEvent.ACTION_UP, list.getWidth() * 0.8f, y, 0));
        // Advancing the clock by one second runs any delayed work the swipe posted to the main
        // looper, such as the removal after an animation.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(0, list.getAdapter().getCount());
        // A separate launch checks that the deletion also reached storage, not just the visible
        // adapter.
        assertEquals(0, ((ListView) launch("1").findViewById(R.id.slideCutListView)).getAdapter().getCount());

        activity.onBackPressed();
        // After a deletion, back yields result code 2 rather than RESULT_OK, which is -1.
        assertEquals(2, shadowOf(activity).getResultCode());
    }
}
