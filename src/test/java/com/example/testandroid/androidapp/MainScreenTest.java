/*
 * Opens the main screen and clicks each of the four tab buttons in turn. After each click only the
 * fragment at the same index is visible, and every button except the clicked one is enabled. The
 * last assertions check the type of the forecast slot and that not every fragment is hidden.
 */
package com.example.testandroid.androidapp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v4.app.Fragment;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import server.WeatherServer;

/** The main screen after the start: four tabs, one shown at a time. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {

    @BeforeClass
    public static void startServer() throws Exception {
        WeatherServer.start();
    }

    @Test
    public void tabsSwitch() {
        FragmentControlActivity main = Robolectric.buildActivity(FragmentControlActivity.class).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        int[] buttons = {R.id.ib_main_city, R.id.ib_main_forecast, R.id.ib_main_route, R.id.ib_main_set};
        for (int i = 0; i < 4; i++) {
            main.findViewById(buttons[i]).performClick();
            // Idles so the fragment change triggered by the click is applied before visibility is
            // read.
            shadowOf(Looper.getMainLooper()).idle();
            for (int j = 0; j < 4; j++) {
                Fragment fragment = main.fragments[j];
                // A fragment is visible only at the clicked index; the clicked button is disabled
                // and the others are enabled.
                assertEquals("tab " + i + " fragment " + j, i == j, fragment.isVisible());
                assertEquals(i != j, main.findViewById(buttons[j]).isEnabled());
            }
        }
        assertTrue(main.fragments[1] instanceof ForecastFragment);
        assertFalse(main.fragments[0].isHidden() && main.fragments[1].isHidden() && main.fragments[2].isHidden() && main.fragments[3].isHidden());
    }
}
