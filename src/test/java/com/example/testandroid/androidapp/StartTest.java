/*
 * Covers app start-up under Robolectric. The launcher intent must resolve to MainActivity, which
 * later starts the guide on a first run and the main screen otherwise. The guide's skip and enter
 * buttons must both lead to the main screen. The stub server is started once for the whole class.
 * Each navigation is read from the intent the shadow activity records, after next advances the
 * paused main looper's clock.
 */
package com.example.testandroid.androidapp;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.time.Duration;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WeatherServer;

/** The start: the launcher intent, the splash, the guide on the first run, then the main screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @BeforeClass
    public static void startServer() throws Exception {
        WeatherServer.start();
    }

    /**
     * Asks the package manager for the app's launch intent and asserts it targets MainActivity, so
     * the tests start exactly as the launcher would.
     */
    static Intent launch() {
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        assertEquals(MainActivity.class.getName(), intent.getComponent().getClassName());
        return intent;
    }

    static String next(Activity activity) {
        // Advancing the looper clock by 2.5 seconds runs every post delayed by up to that much, so
        // a delayed start has fired before its intent is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void firstRunShowsGuideEvenWhenLocationIsRefused() {
        MainActivity splash = Robolectric.buildActivity(MainActivity.class, launch()).setup().get();
        // Delivers the permission result by hand, with request code 11 and a denial, to show the
        // guide still follows when location is refused.
        splash.onRequestPermissionsResult(11, new String[]{"android.permission.ACCESS_FINE_LOCATION"},
                new int[]{PackageManager.PERMISSION_DENIED});
        assertEquals(GuideActivity.class.getName(), next(splash));
    }

    @Test
    public void laterRunGoesToMainScreen() {
        // Writes both flags as false with commit, which is synchronous, so the values are in place
        // before the splash reads the config preferences.
        RuntimeEnvironment.getApplication().getSharedPreferences("config", 0).edit()
                .putBoolean("isFirst", false).putBoolean("isShowGuide", false).commit();
        MainActivity splash = Robolectric.buildActivity(MainActivity.class, launch()).setup().get();
        assertEquals(FragmentControlActivity.class.getName(), next(splash));
    }

    @Test
    public void guideSkipAndStartOpenMainScreen() {
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        guide.findViewById(R.id.btn_skip).performClick();
        assertEquals(FragmentControlActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());

        guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        View enter = guide.findViewById(R.id.btn_enter);
        // The enter button starts hidden and must become visible once the pager is moved to index
        // 3.
        assertEquals(View.GONE, enter.getVisibility());
        ((ViewPager) guide.findViewById(R.id.vp_guide)).setCurrentItem(3);
        assertEquals(View.VISIBLE, enter.getVisibility());
        enter.performClick();
        assertEquals(FragmentControlActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        // Entering must persist isShowGuide as false. The default of true in this read makes a
        // missing key fail the check.
        assertEquals(false, guide.getSharedPreferences("config", 0).getBoolean("isShowGuide", true));
    }
}
