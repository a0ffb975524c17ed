/*
 * Checks WeatherParser on typhoon, weather-index and upper-air station replies. Typhoon forecasts
 * are keyed by hour offset. Missing forecast numbers become -9999. Index values may be numbers or
 * strings. Station levels come out ordered from the top down with leading zeros removed. A
 * non-zero status, or an array where an object is expected, gives null.
 */
package com.example.testandroid.androidapp.parser;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.example.testandroid.androidapp.data.HighStation;
import com.example.testandroid.androidapp.data.Typhoon;
import com.example.testandroid.androidapp.data.WeatherIndexData;
import com.example.testandroid.androidapp.utils.NumberStrings;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WeatherParserTest {

    @Test
    public void typhoonCarriesForecastsByHourAndMarksTracksShown() {
        // A template for one track point. %s is filled with the foreInfo JSON: once with a 12-hour
        // forecast and once with an empty object.
        String point = "{\"odate\":\"2026-12-09 20:00:00\",\"centerInfo\":{\"centerSLP\":975,\"centerWS\":33,\"lat\":16.8,\"lng\":128.4},"
                + "\"foreInfo\":%s,\"r30\":[{\"radius\":280,\"wd\":0}],\"r50\":[],\"r70\":[]}";
        Typhoon t = new WeatherParser().parseTyphoon("{\"status_code\":0,\"time\":\"202612100800\",\"data\":[{\"id\":\"2026-2622\","
                + "\"cname\":\"天鹅\",\"points\":[" + String.format(point, "{\"12\":{\"centerWS\":38,\"lat\":17.9,\"lng\":126.1}}")
                + "," + String.format(point, "{}") + "]}]}");
        Typhoon.Data data = t.data.get(0);
        // A parsed track is flagged to be shown without any extra call.
        assertTrue(data.isShow);
        Typhoon.Data.Points.ForeInfo.Value v = data.points.get(0).foreInfo.foreInfoMap.get("12");
        assertEquals(17.9, v.lat, 0);
        // pastWS is absent from the forecast entry, so it reads as -9999.
        assertEquals(-9999, v.pastWS, 0);
        // An empty foreInfo gives an empty map, not null.
        assertTrue(data.points.get(1).foreInfo.foreInfoMap.isEmpty());
        // A point that has only odate, with no centre data, makes the whole parse return null.
        assertNull(new WeatherParser().parseTyphoon("{\"status_code\":0,\"data\":[{\"id\":\"2026-2622\",\"points\":[{\"odate\":\"x\"}]}]}"));
    }

    @Test
    public void weatherIndexTakesNumbersAndEmptyValues() {
        WeatherIndexData d = new WeatherParser().parseWeatherIndex("{\"status_code\":\"0\",\"time\":\"2026121008\","
                + "\"data\":{\"K\":12.5,\"CI\":\"\",\"SW\":\"86\"}}");
        // K is numeric 12.5, and roundWithSuffix gives "13". The empty CI gives null.
        assertEquals("13", NumberStrings.roundWithSuffix(d.data.K, null, null));
        assertNull(NumberStrings.roundWithSuffix(d.data.CI, null, null));
        // A string value such as "86" is stored as given.
        assertEquals("86", d.data.SW);
        assertNull(new WeatherParser().parseWeatherIndex("{\"status_code\":\"1001\"}"));
        assertNull(new WeatherParser().parseWeatherIndex("{\"status_code\":\"0\",\"data\":[]}"));
    }

    @Test
    public void highStationListsLevelsFromTheTopDown() {
        // Level keys "0850" and "0100" become "850" and "100". RH is an empty string at 100, and
        // WD is missing there.
        HighStation h = new WeatherParser().parseHighStation("{\"status_code\":\"0\",\"time\":\"20261210080000\",\"data\":{"
                + "\"0850\":{\"HH\":145,\"TT\":5.5,\"RH\":64,\"WS\":9,\"WD\":200},\"0100\":{\"HH\":1580,\"TT\":-70,\"RH\":\"\",\"WS\":30}}}");
        assertEquals(2, h.highStationDatas.size());
        // Listed from the top down, meaning the lower pressure 100 comes before 850.
        assertEquals("100", h.highStationDatas.get(0).PR);
        assertEquals("850", h.highStationDatas.get(1).PR);
        // A missing WD ends up null rather than a placeholder.
        assertNull(h.highStationDatas.get(0).WD);
        assertNull(new WeatherParser().parseHighStation("{\"status_code\":\"1001\"}"));
    }
}
