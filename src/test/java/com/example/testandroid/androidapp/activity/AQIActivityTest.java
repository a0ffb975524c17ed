/*
 * Checks the air quality screen using the aqidatafromcode reply, read straight from the sample
 * data file and parsed with JsonParser2, so no server is started. The parsed AQIData travels in
 * the launch intent under the key data. One test checks the current values and follows the info
 * icon to the explanation dialog. The other blanks the first record's aqi and issueTime to check
 * that PM2.5 still shows and the time label is empty.
 */
package com.example.testandroid.androidapp.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.data.AQIData;
import com.example.testandroid.androidapp.parser.JsonParser2;

import java.nio.file.Files;
import java.nio.file.Paths;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class AQIActivityTest {

    /** 城市页 AQI 面板带来的数据（服务器 aqidatafromcode 的回复） */
    private static AQIData reply() throws Exception {
        // Reads the file as UTF-8 so the city name and other non-ASCII text in the reply survive
        // parsing.
        return JsonParser2.parseAqi(new String(Files.readAllBytes(
                Paths.get("stubs/data/weather.service.example/stationdata_surf/aqidatafromcode.json")), "UTF-8"));
    }

    private static AQIActivity launch(AQIData data) {
        // putExtra accepts AQIData only as a Serializable or Parcelable value.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AQIActivity.class).putExtra("data", data);
        return Robolectric.buildActivity(AQIActivity.class, intent).setup().get();
    }

    @Test
    public void showsCurrentValuesAndExplanation() throws Exception {
        AQIActivity activity = launch(reply());
        assertEquals("北京", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("12月10日08时00分", ((TextView) activity.findViewById(R.id.tv_pdate)).getText().toString());
        assertEquals("PM2.5:57μg/㎥", ((TextView) activity.findViewById(R.id.tv_pm25)).getText().toString());

        activity.findViewById(R.id.iv_aqi).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // 让 ButterKnife 的防连点开关复位
        // The click only records an intent, so the test builds AQIDialogActivity from that intent
        // itself.
        Intent next = shadowOf(activity).getNextStartedActivity();
        AQIDialogActivity dialog = Robolectric.buildActivity(AQIDialogActivity.class, next).setup().get();
        assertEquals("空气质量指数（AQI）", ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(((TextView) dialog.findViewById(R.id.tv_content)).getText().toString().contains("0-50 优"));
    }

    @Test
    public void newestRecordWithoutAqiAndTime() throws Exception {
        AQIData data = reply();
        // Nulls both fields on the first list entry only; the PM2.5 label must be unaffected and
        // the time label must fall back to empty text.
        data.data.aqidatalist.get(0).aqi = null;
        data.data.aqidatalist.get(0).issueTime = null;
        AQIActivity activity = launch(data);
        assertEquals("PM2.5:57μg/㎥", ((TextView) activity.findViewById(R.id.tv_pm25)).getText().toString());
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_pdate)).getText().toString());
    }
}
