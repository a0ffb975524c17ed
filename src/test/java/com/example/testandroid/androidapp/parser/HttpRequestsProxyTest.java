/*
 * Sends form posts through HttpRequests.postForm to weather service URLs. The user key is stored
 * in preferences and lat/lng are sent as parameters. Replies and failures are collected in two
 * lists, and the main looper is drained until one arrives. The server is started once per class.
 */
package com.example.testandroid.androidapp.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.example.testandroid.androidapp.utils.PreferenceUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import server.WeatherServer;

@RunWith(RobolectricTestRunner.class)
public class HttpRequestsProxyTest {
    /**
     * Exactly one of these lists is expected to get an entry per request.
     */
    private final List<String> replies = new ArrayList<>();
    private final List<Exception> failures = new ArrayList<>();

    @BeforeClass
    public static void startServer() throws Exception {
        WeatherServer.start();
    }

    private void postForm(String url) throws InterruptedException {
        // The key is written to preferences before the call, since the request takes it from there
        // rather than from params.
        PreferenceUtils.putString2(RuntimeEnvironment.getApplication(), "userKey", "a3f9c2e71b8d4c60");
        HashMap<String, String> params = new HashMap<>();
        params.put("lat", "39.9");
        params.put("lng", "116.4");
        HttpRequests.postForm(url, params, new StringResultListener() {
            public void onStringLoaded(String result) {
                replies.add(result);
            }

            public void onFailure(Exception exception) {
                failures.add(exception);
            }
        });
        // Up to 250 rounds of 20 ms, idling the main looper so callbacks posted there run.
        for (int i = 0; i < 250 && replies.isEmpty() && failures.isEmpty(); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void stationCodeComesFromStandIn() throws Exception {
        postForm("http://weather.service.example/station/infofromlatlng");
        // The reply from this path must hold a station code that parseStationCode turns into
        // 54511.
        assertEquals("54511", WeatherParser.parseStationCode(replies.get(0)));
    }

    @Test
    public void pathWithoutReplyReachesFailure() throws Exception {
        // A path with no reply must produce exactly one onFailure and no onStringLoaded.
        postForm("http://weather.service.example/station/unknown");
        assertEquals(1, failures.size());
        assertTrue(replies.isEmpty());
    }
}
