/*
 * Checks JsonParser2 on literal JSON strings. It covers single-point levels, time profiles, live
 * station values, daily forecasts and sorted time series. Several conventions recur. Zero-padded
 * level keys such as "0200" become integers like 200. Absent numbers become -9999. A non-zero
 * status, the wrong shape for data, or non-JSON input makes the parser return null.
 */
package com.example.testandroid.androidapp.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.example.testandroid.androidapp.data.LiveInfoForHigh;
import com.example.testandroid.androidapp.data.ProfileForTimeData;
import com.example.testandroid.androidapp.data.SinglePointData;
import com.example.testandroid.androidapp.data.WeatherDayData;

import java.util.List;
import java.util.TreeMap;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class JsonParser2Test {

    @Test
    public void singlePointReadsLevelsAndMarksAbsentDangerValues() {
        // TURB is absent at level 0300, so it reads as -9999. RN is given as -9999 and is kept as
        // it is.
        SinglePointData d = JsonParser2.parseSinglePoint("{\"status_code\":\"0\",\"time\":\"202612100000_012\",\"data\":{"
                + "\"DANGER\":{\"0200\":{\"TURB\":1,\"ICE\":0},\"0300\":{\"ICE\":2}},"
                + "\"GFS\":{\"0100\":{\"HH\":1580,\"TT\":-87.7,\"UU\":22.5,\"VV\":3.0},\"9999\":{\"PR\":1012.5,\"RN\":-9999}}}}");
        assertEquals("202612100000_012", d.time);
        assertEquals(1.0, d.hmDanger.get(200).turb, 0);
        assertEquals(-9999.0, d.hmDanger.get(300).turb, 0);
        assertEquals(-87.7, d.hmGFS.get(100).TT, 1e-9);
        assertEquals(-9999.0, d.hmGFS.get(9999).RN, 0);
        // A non-zero status_code gives null, and so does an HTML error page.
        assertNull(JsonParser2.parseSinglePoint("{\"status_code\":\"1001\",\"data\":{}}"));
        assertNull(JsonParser2.parseSinglePoint("<html>502</html>"));
    }

    @Test
    public void timeProfileNeedsOneProfilePerTime() {
        // times and profiledatas are matched by index. The second, empty profile leaves a null
        // entry in datas rather than dropping the time.
        ProfileForTimeData d = JsonParser2.parseProfileForTime("{\"status_code\":0,\"data\":{\"times\":[\"2026121000\",\"2026121006\"],"
                + "\"profiledatas\":[{\"GFS\":{\"0500\":{\"HH\":557,\"TT\":-21.2}},\"DANGER\":{\"0500\":{\"TURB\":2}}},{}]}}");
        assertEquals(557.0, d.datas.get(0).gfs.info.get(500).HH, 0);
        assertEquals(2.0, d.dangerDatas.get(0).danger.info.get(500).turb, 0);
        assertNull(d.datas.get(1));
        // One time with no profiles gives null for the whole result.
        assertNull(JsonParser2.parseProfileForTime("{\"status_code\":0,\"data\":{\"times\":[\"2026121000\"],\"profiledatas\":[]}}"));
    }

    @Test
    public void liveStationsKeepMissingMarkForAbsentValues() {
        // The station key, code plus coordinates, stays the map key as written.
        LiveInfoForHigh d = JsonParser2.parseLiveInfoForHigh("{\"status_code\":0,\"time\":\"2026121008\","
                + "\"data\":{\"54511_116.47_39.8\":{\"0500\":{\"HH\":557,\"TT\":-21.2}}}}");
        LiveInfoForHigh.WeatherBean b = d.data.get("54511_116.47_39.8").get("0500");
        assertEquals(557f, b.HH, 0);
        // WS is absent from the level, so it reads as the missing mark -9999.
        assertEquals(-9999f, b.WS, 0);
        assertNull(JsonParser2.parseLiveInfoForHigh("{\"status_code\":1001}"));
        // data given as an array instead of an object gives null.
        assertNull(JsonParser2.parseLiveInfoForHigh("{\"status_code\":0,\"data\":[1,2]}"));
    }

    @Test
    public void weatherDaysTakeTheDayDescriptionWhenTheHalfDayOneIsEmpty() {
        // Keys are hour offsets. The assertions pair 12 with 24 for day 0 and 36 with 48 for day
        // 1. The empty WW12 at 12 falls back to 24's "01-多云", and the text after the dash is kept.
        List<WeatherDayData> days = JsonParser2.parseWeatherDays("{\"status_code\":0,\"time\":\"20261210080000\",\"data\":{"
                + "\"12\":{\"WW12\":\"\"},\"24\":{\"MXT\":\"12.4\",\"MIT\":\"\",\"WW12\":\"01-多云\"},"
                + "\"36\":{\"WW12\":\"00-晴\"},\"48\":{\"MXT\":\"10\",\"MIT\":\"1\",\"WW12\":\"02-阴\"}}}");
        assertEquals("多云", days.get(0).ww);
        // MXT 12.4 rounds to 12. The empty MIT shows as "--".
        assertEquals("12℃/--℃", days.get(0).tt);
        assertEquals("晴", days.get(1).ww);
        // A data object with no hours gives null, not an empty list.
        assertNull(JsonParser2.parseWeatherDays("{\"status_code\":0,\"time\":\"2026121008\",\"data\":{}}"));
    }

    @Test
    public void seriesKeepTheLatestTwelveForAirportsAndEightOtherwise() {
        StringBuilder json = new StringBuilder("{\"status_code\":\"0\",\"data\":{");
        // Builds 20 entries, keys "2026121000" to "2026121019" with values "0" to "19". %03d keeps
        // each key the same length, so string order matches numeric order.
        for (int h = 0; h < 20; h++) {
            json.append(h == 0 ? "" : ",").append(String.format("\"2026121%03d\":\"%d\"", h, h));
        }
        String reply = json.append("}}").toString();
        TreeMap<String, String> airport = JsonParser2.parseSortedTreeMap(reply, true);
        // Airports keep the latest 12 of the 20, so the earliest kept key is hour 008 (20 − 12 =
        // 8).
        assertEquals(12, airport.size());
        assertEquals("2026121008", airport.firstKey());
        // Otherwise only the latest 8 remain, hours 012 to 019.
        assertEquals(8, JsonParser2.parseSortedTreeMap(reply, false).size());
        assertNull(JsonParser2.parseSortedTreeMap("{\"status_code\":\"0\",\"data\":\"\"}", false));
    }
}
