/*
 * Tests the fax chart and ECMWF product lists against the stub server, together with the detail
 * screen each list opens. launch starts FaxmapActivity with the tag faxmap or ecmwfmap and waits
 * for its loading bar to hide. openDetail passes the recorded intent through a Parcel before
 * building FaxmapDetailActivity from it. The last test serves a temporary folder with an empty
 * product map and restores the sample data in a finally block.
 */
package com.example.testandroid.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.os.Parcel;
import android.view.View;
import android.widget.ImageView;

import com.example.testandroid.androidapp.R;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.concurrent.Callable;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class FaxmapActivityTest {

    @BeforeClass
    public static void startServer() throws Exception {
        WeatherServer.start();
    }

    private static void waitFor(Callable<Boolean> condition) throws Exception {
        // Polls up to 250 times, sleeping 20 ms and draining the main looper each round. It
        // returns without failing on timeout, so callers assert the state themselves afterwards.
        for (int i = 0; i < 250 && !condition.call(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** 航路页 iv_faxmap / iv_ecmwfmap 的入口 */
    private static FaxmapActivity launch(String tag) throws Exception {
        // The data extra selects which product list the screen loads.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaxmapActivity.class).putExtra("data", tag);
        final FaxmapActivity activity = Robolectric.buildActivity(FaxmapActivity.class, intent).setup().get();
        // The loading bar hiding is the sign that the list reply has been applied.
        waitFor(() -> activity.pbLoading.getVisibility() == View.GONE);
        return activity;
    }

    /** 系统把 Intent 打包再交给下一页（TreeMap 到达时是 HashMap） */
    private static FaxmapDetailActivity openDetail(FaxmapActivity activity) {
        Parcel parcel = Parcel.obtain();
        shadowOf(activity).getNextStartedActivity().writeToParcel(parcel, 0);
        // Rewinds to position 0 so createFromParcel reads the intent from the start.
        parcel.setDataPosition(0);
        return Robolectric.buildActivity(FaxmapDetailActivity.class, Intent.CREATOR.createFromParcel(parcel)).setup().get();
    }

    @Test
    public void faxChartOpensWithImageAndSteps() throws Exception {
        FaxmapActivity activity = launch("faxmap");
        // The sample fax list has three entries; clicking the first opens its detail.
        assertEquals(3, activity.lvFax.getAdapter().getCount());
        shadowOf(activity.lvFax).performItemClick(0);
        final FaxmapDetailActivity detail = openDetail(activity);
        assertEquals("地面分析 00时", detail.tvTitle.getText().toString());
        // The image loads in the background and counts as loaded once the ImageView holds a
        // BitmapDrawable.
        waitFor(() -> ((ImageView) detail.findViewById(R.id.iv_faxpic)).getDrawable() instanceof BitmapDrawable);
        assertTrue(((ImageView) detail.findViewById(R.id.iv_faxpic)).getDrawable() instanceof BitmapDrawable);
        // The right arrow steps to the next chart, whose title replaces the first one.
        detail.findViewById(R.id.btn_right).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // 让 ButterKnife 的防连点开关复位
        assertEquals("500hPa 高空分析", detail.tvTitle.getText().toString());
    }

    @Test
    public void ecProductsWithAnEmptyGroup() throws Exception {
        FaxmapActivity activity = launch("ecmwfmap");
        // Group 2, the third of three, has no children. Clicking flat position 2, its header, must
        // still open a detail titled 48小时 with the pager at item 1.
        assertEquals(3, activity.exlvEc.getExpandableListAdapter().getGroupCount());
        assertEquals(0, activity.exlvEc.getExpandableListAdapter().getChildrenCount(2));
        activity.exlvEc.performItemClick(null, 2, 0);
        FaxmapDetailActivity detail = openDetail(activity);
        assertEquals("48小时", detail.tvTitle.getText().toString());
        assertEquals(1, detail.vpImage.getCurrentItem());
    }

    @Test
    public void ecProductsWhenNoneAreListed() throws Exception {
        Path dir = Files.createTempDirectory("data");
        // Only info.json exists in this folder, with an empty data object, so the screen must show
        // zero groups.
        Path info = dir.resolve("weather.example/ecmwfmap/info.json");
        Files.createDirectories(info.getParent());
        Files.write(info, "{\"status_code\":0,\"delay\":0,\"data\":{}}".getBytes("UTF-8"));
        WeatherServer.start(dir.toString());
        try {
            assertEquals(0, launch("ecmwfmap").exlvEc.getExpandableListAdapter().getGroupCount());
        } finally {
            // Restores the sample data even when the assertion fails, because later tests share
            // the server.
            WeatherServer.start();
        }
    }
}
