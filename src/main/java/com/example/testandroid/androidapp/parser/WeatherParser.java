/*
 * Turns JSON response text into the app's station, airport, forecast, grid, isoline, typhoon,
 * climate and map data objects. Most hand-walked methods use fastjson, read a top-level
 * status_code, go on only when it is "0", and copy fields from the "data" member into new objects.
 * The Gson-based methods use Gson's tree parser only to check status_code, then let Gson map the
 * whole text onto a class. Each method catches its own failures and returns null, an empty string
 * or a partly filled result. parseHighStation and fillHighStationData share the static
 * currentHighStation, and parseClimate stores its results in static fields of ClimateData.
 */
package com.example.testandroid.androidapp.parser;

import android.text.TextUtils;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.model.LatLng;
import com.example.testandroid.androidapp.data.AirPlumeWDData;
import com.example.testandroid.androidapp.data.AirPlumeWSData;
import com.example.testandroid.androidapp.data.AirportInfo;
import com.example.testandroid.androidapp.data.AreaData;
import com.example.testandroid.androidapp.data.Ariport;
import com.example.testandroid.androidapp.data.CityDayForecastData;
import com.example.testandroid.androidapp.data.CityDayForecastListData;
import com.example.testandroid.androidapp.data.CityHourForecastData;
import com.example.testandroid.androidapp.data.CityPointData;
import com.example.testandroid.androidapp.data.CityStationInfo;
import com.example.testandroid.androidapp.data.ClimateData;
import com.example.testandroid.androidapp.data.ClimateData.Day;
import com.example.testandroid.androidapp.data.ClimateData.Mouth;
import com.example.testandroid.androidapp.data.ClimateData.Period;
import com.example.testandroid.androidapp.data.ColorData;
import com.example.testandroid.androidapp.data.HighStation;
import com.example.testandroid.androidapp.data.IsolineData;
import com.example.testandroid.androidapp.data.RadarMapData;
import com.example.testandroid.androidapp.data.RoutePointData;
import com.example.testandroid.androidapp.data.SatelliteCloudMapData;
import com.example.testandroid.androidapp.data.SingleRadarData;
import com.example.testandroid.androidapp.data.Station;
import com.example.testandroid.androidapp.data.Typhoon;
import com.example.testandroid.androidapp.data.Typhoon.Data.Points.ForeInfo.Value;
import com.example.testandroid.androidapp.data.VolcaData;
import com.example.testandroid.androidapp.data.WeatherIndexData;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Most parsers are static and need no instance; parseHighStation through parseWeatherIndex are
 * instance methods reached through getInstance.
 */
public class WeatherParser {

    /**
     * Created on the first getInstance call and reused by every later call.
     */
    private static WeatherParser instance = null;

    /**
     * Lazily creates the single parser on first use and returns the same object on every later
     * call.
     */
    public static WeatherParser getInstance() {
        if (instance == null) {
            instance = new WeatherParser();
        }
        return instance;
    }

    /**
     * 解析站点的stationCode
     */
    public static String parseStationCode(String jsonData) {
        // Stays "" for empty input, a non-"0" status, a missing data object or any parse error. A
        // missing status_code makes equals throw a NullPointerException, and the catch turns that
        // into the "" result too.
        String stationCode = "";
        try {
            if (!TextUtils.isEmpty(jsonData)) {
                JSONObject object = JSON.parseObject(jsonData);
                String status_code = object.getString("status_code");
                boolean isSucces = status_code.equals("0") ? true : false;
                if (isSucces) {
                    JSONObject obj = object.getJSONObject("data");

                    if (obj == null || obj.equals("")) {
                        return stationCode;
                    }
                    // getString returns null for an absent key, so a data object without
                    // stationCode yields null rather than "".
                    stationCode = obj.getString("stationCode");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return stationCode;
    }

    /**
     * 解析转换得到的stationCode对应的cityLabel
     */
    public static String parseCityLabel(String jsonData) {
        // Gives "" for empty input, a non-"0" status, a missing data object or any parse error;
        // otherwise it always gives a label, with defaults standing in for absent fields.
        String cityLabel = "";
        try {
            if (!TextUtils.isEmpty(jsonData)) {
                JSONObject object = JSON.parseObject(jsonData);
                String status_code = object.getString("status_code");
                boolean isSucces = status_code.equals("0") ? true : false;
                if (isSucces) {
                    JSONObject obj = object.getJSONObject("data");
                    if (obj == null || obj.equals("")) {
                        return cityLabel;
                    }
                    String name = "";
                    // These defaults reach the label unchanged when the response lacks lat or lng.
                    double lat = 9999;
                    double lng = 9999;
                    String icao4 = "";
                    if (obj.getString("cname") != null) {
                        name = obj.getString("cname");
                    }
                    // getDouble returns a nullable Double, so each value is checked before it is
                    // unboxed into the primitive; an absent key leaves the default in place
                    // instead of throwing.
                    if (obj.getDouble("lat") != null) {
                        lat = obj.getDouble("lat");
                    }
                    if (obj.getDouble("lng") != null) {
                        lng = obj.getDouble("lng");
                    }
                    if (obj.getString("icao4") != null) {
                        icao4 = obj.getString("icao4");
                    }

                    // Worked example: cname "A", icao4 "ABCD", lat 30.5 and lng 114.25 give
                    // "A-ABCD(30.5,114.25)". With lat and lng absent, the result is
                    // "A-ABCD(9999.0,9999.0)", because string concatenation of a double adds ".0".
                    cityLabel = name + "-" + icao4 + "(" + lat + "," + lng + ")";
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return cityLabel;
    }

    /**
     * 解析轨迹点
     */
    public static List<RoutePointData> parseRoutePoints(String jsonData) {

        // Returns null, not an empty list, for empty input, a non-"0" status, or a missing or
        // empty data array, so callers must null-check.
        List<RoutePointData> routePointDatas = null;

        try {
            if (!TextUtils.isEmpty(jsonData)) {
                JSONObject object = JSON.parseObject(jsonData);
                String status_code = object.getString("status_code");
                boolean isSucces = status_code.equals("0") ? true : false;
                if (isSucces) {
                    JSONArray array = object.getJSONArray("data");
                    if (array == null || array.size() <= 0) {
                        return routePointDatas;
                    }
                    // Sized to the array so the list holds one RoutePointData per element, in
                    // array order.
                    routePointDatas = new ArrayList<>(array.size());
                    for (int i = 0; i < array.size(); i++) {
                        RoutePointData pointData = new RoutePointData();
                        JSONObject obj = array.getJSONObject(i);
                        // getDouble is unboxed straight into a double, so an element without lat
                        // or lng throws a NullPointerException. The catch then returns the points
                        // added before it.
                        double latitude = obj.getDouble("lat");
                        double longitude = obj.getDouble("lng");
                        LatLng latLng = new LatLng(latitude, longitude);
                        pointData.setLatLng(latLng);
                        pointData.setPointId(obj.getString("pointId"));
                        routePointDatas.add(pointData);
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return routePointDatas;
    }

    /**
     * Returns the toString text of each element of the data array. It returns null for empty input
     * or a non-"0" status.
     */
    public static ArrayList<String> parseStringList(String jsonData) {
        if (!TextUtils.isEmpty(jsonData)) {
            ArrayList<String> datas = null;
            try {
                JSONObject object = JSON.parseObject(jsonData);
                String status_code = object.getString("status_code");
                boolean isSucce = status_code.equals("0") ? true : false;
                if (isSucce) {
                    JSONArray array = object.getJSONArray("data");
                    // If data is absent, array is null and size() throws before datas is assigned,
                    // so the catch below returns null.
                    datas = new ArrayList<>(array.size());
                    for (int i = 0; i < array.size(); i++) {
                        // A null element throws here, and the catch returns the strings collected
                        // up to that element.
                        datas.add(array.get(i).toString());
                    }
                    return datas;
                }
            } catch (Exception e) {
                e.printStackTrace();
                // datas is null if the failure came before allocation; otherwise it holds a
                // partial list.
                return datas;
            }
        }
        return null;

    }

    /**
     * Reads the station header from the top level and the readings from "data", keeping all
     * readings as strings except the three WTH codes.
     */
    public static Station  parseStation(String jsonData) {
        Station station = null;
            if (!TextUtils.isEmpty(jsonData)) {
                try {
                    JSONObject jObject = JSON.parseObject(jsonData);

                    // The Station is created only after the text parses, so malformed JSON yields
                    // null. A non-"0" status still yields a Station carrying name, code, position
                    // and status_code, which callers read to tell the cases apart.
                    station = new Station();

                    station.setCityName(jObject.getString("station_cname"));
                    station.setStationCode(jObject.getString("station_code"));
                    station.setLat(jObject.getDouble("lat"));
                    station.setLon(jObject.getDouble("lng"));
                    String status_code = jObject.getString("status_code");
                    // Stored before the success check so callers can see the server's status even
                    // when no readings were filled.
                    station.status_code = status_code;
                    boolean isSucce = status_code.equals("0") ? true : false;
                    if (isSucce) {
                        // Time and readings are filled only on success; a missing data object
                        // leaves only the header and time set.
                        station.setTime(jObject.getString("time"));

                        JSONObject  obj = jObject.getJSONObject("data");
                        if (obj != null) {
                            station.setValueRH(obj.getString("RH"));
                            station.setValuePR(obj.getString("PR"));
                            station.setValuePS(obj.getString("PS"));
                            station.setValueTD(obj.getString("TD"));
                            station.setValueTT(obj.getString("TT"));
                            station.setValueWD(obj.getString("WD"));
                            station.setValueWS(obj.getString("WS"));
                            station.setValueVIS(obj.getString("VIS"));
                            station.setValueRH(obj.getString("RH"));
                            station.setValueRN06(obj.getString("RN06"));
                            station.setValueRN12(obj.getString("RN12"));
                            station.setValueRN24(obj.getString("RN24"));
                            station.setValueDT24(obj.getString("DT24"));
                            station.setValueDP03(obj.getString("DP03"));
                            station.setValueDP24(obj.getString("DP24"));
                            station.setValueCN(obj.getString("CN"));
                            station.setValueCNML(obj.getString("CNML"));
                            station.setValueCFLD(obj.getString("CFLD"));
                            station.setValueCFMD(obj.getString("CFMD"));
                            station.setValueCFHD(obj.getString("CFHD"));
                            // getIntValue yields 0 for an absent or null key, so a missing code
                            // reads as 0 rather than failing.
                            station.setValueWTH(obj.getIntValue("WTH"));
                            station.setValueWTHP1(obj.getIntValue("WTHP1"));
                            station.setValueWTHP2(obj.getIntValue("WTHP2"));
                            station.setValueWTHP1C(obj.getString("WTHP1C"));
                            station.setValueWTHP2C(obj.getString("WTHP2C"));
                            station.setValueWTHC(obj.getString("WTHC"));
                            station.setValueWDF(obj.getString("WDF"));

                        }

                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            return station;
        }

    /**
     * Reads an airport observation: the status and time from the top level, and the readings from
     * "data", mostly as strings.
     */
    public static Ariport parseAirport(String jsonData) {
        Ariport airport = null;
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                // Created before the text is parsed, so unparseable input returns an empty Ariport
                // with status_code unset rather than null. parseStation does the opposite.
                airport = new Ariport();
                JSONObject jObject = JSON.parseObject(jsonData);
                String status_code = jObject.getString("status_code");
                // A non-"0" status returns this object with only status_code filled.
                airport.status_code = status_code;
                boolean isSucce = status_code.equals("0") ? true : false;
                if (isSucce) {
                    airport.setTime(jObject.getString("time"));

                    JSONObject obj = jObject.getJSONObject("data");
                    if (obj != null) {
                        airport.setValueTT(obj.getString("TT"));
                        airport.setValueTD(obj.getString("TD"));
                        airport.setValuePR(obj.getString("PR"));
                        airport.setValueWDF(obj.getString("WDF"));
                        airport.setValueMIVIS(obj.getString("MIVIS"));
                        airport.setValueWS(obj.getString("WS"));
                        airport.setValueWD(obj.getString("WD"));

                        // getIntValue turns an absent code into 0; the matching WTH*C text fields
                        // stay null instead.
                        airport.setWTH1(obj.getIntValue("WTH1"));
                        airport.setWTH2(obj.getIntValue("WTH2"));
                        airport.setWTH3(obj.getIntValue("WTH3"));
                        airport.setWTH1C(obj.getString("WTH1C"));
                        airport.setWTH2C(obj.getString("WTH2C"));
                        airport.setWTH3C(obj.getString("WTH3C"));
                        // These members are public fields, assigned directly rather than through
                        // setters; each is null when its key is absent.
                        airport.GWS=obj.getString("GWS");
                        airport.RH=obj.getString("RH");
                        airport.CN1=obj.getString("CN1");
                        airport.CN2=obj.getString("CN2");
                        airport.CN3=obj.getString("CN3");
                        airport.CH1=obj.getString("CH1");
                        airport.CH2=obj.getString("CH2");
                        airport.CH3=obj.getString("CH3");
                        airport.TCUN=obj.getString("TCUN");
                        airport.CBN=obj.getString("CBN");
                        airport.TCUH=obj.getString("TCUH");
                        airport.CBH=obj.getString("CBH");
                        airport.VVIS=obj.getString("VVIS");
                        airport.WDSR1=obj.getString("WDSR1");
                        airport.WDSR2=obj.getString("WDSR2");
                        airport.WDSR3=obj.getString("WDSR3");

                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }


        }
        return airport;
    }

    /**
     * Each element under "data" is an object that maps lead-time keys to values. Each element
     * becomes a HashMap<Double, String> on the result, and elements missing from the response
     * leave their map unset.
     */
    public static CityHourForecastData parseCityHourForecast(String jsonData) {
        CityHourForecastData cityHourForecastData = null;
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject jObject = JSON.parseObject(jsonData);
                // Comparing from the literal means a missing status_code gives a null result
                // without throwing.
                if ("0".equals(jObject.getString("status_code"))) {
                    cityHourForecastData = new CityHourForecastData();
                    String time = jObject.getString("time");
                    // Header fields are copied only when present, so absent ones keep the object's
                    // defaults.
                    if (time != null) {
                        cityHourForecastData.setForecastTime(time);
                    }
                    String cityName = jObject.getString("station_cname");
                    if (cityName != null) {
                        cityHourForecastData.setCityName(cityName);
                    }
                    String stationCode = jObject.getString("station_code");
                    if (stationCode != null) {
                        cityHourForecastData.station_code = stationCode;
                    }

                    // Checked as a nullable Double before unboxing, so a missing lat or lng leaves
                    // the field at its default instead of throwing.
                    if (jObject.getDouble("lat") != null) {
                        cityHourForecastData.lat = jObject.getDouble("lat");
                    }
                    if (jObject.getDouble("lng") != null) {
                        cityHourForecastData.lng = jObject.getDouble("lng");

                    }
                    JSONObject data = jObject.getJSONObject("data");
                    // With no data object, the caller gets a header-only result, which is not
                    // null.
                    if(data==null||data.equals("")){

                        return cityHourForecastData;
                    }
                    // Each element uses the same pattern. Keys go through Double.valueOf, so "3"
                    // becomes 3.0 and "06" becomes 6.0, and null or empty values are stored as the
                    // string "9999". A non-numeric key throws NumberFormatException; the outer
                    // catch then returns the object with only the maps built before that element,
                    // because later elements are never reached.
                    JSONObject tt = data.getJSONObject("TT");
                    if(tt!=null&&!tt.equals("")) {
                        Set<String> ts = tt.keySet();
                        // HashMap keeps no key order, so consumers that need lead times in
                        // sequence must sort the keys themselves.
                        HashMap<Double, String> hashMap = new HashMap<>(ts.size());
                        for (String key : ts) {
                            String value = tt.getString(key);
                            if (value == null||value.equals("")) {
                                hashMap.put(Double.valueOf(key),String.valueOf(9999));
                            }else{
                                hashMap.put(Double.valueOf(key),value);
                            }

                        }
                        cityHourForecastData.setElemStringMapTT(hashMap);
                    }


                    JSONObject vis = data.getJSONObject("VIS");
                    if(vis!=null&&!vis.equals("")) {
                        Set<String> ts = vis.keySet();
                        HashMap<Double, String> hashMap = new HashMap<>(ts.size());
                        for (String key : ts) {
                            String value = vis.getString(key);
                            if (value == null||value.equals("")) {
                                hashMap.put(Double.valueOf(key),String.valueOf(9999));
                            }else{
                                hashMap.put(Double.valueOf(key),value);
                            }

                        }
                        cityHourForecastData.setElemStringMapVIS(hashMap);
                    }


                    JSONObject ws = data.getJSONObject("WS");
                    if(ws!=null&&!ws.equals("")) {
                        Set<String> ts = ws.keySet();
                        HashMap<Double, String> hashMap = new HashMap<>(ts.size());
                        for (String key : ts) {
                            String value = ws.getString(key);
                            if (value == null||value.equals("")) {
                                hashMap.put(Double.valueOf(key),String.valueOf(9999));
                            }else{
                                hashMap.put(Double.valueOf(key),value);
                            }

                        }
                        cityHourForecastData.setElemStringMapWS(hashMap);
                    }

                    JSONObject rh = data.getJSONObject("RH");
                    if(rh!=null&&!rh.equals("")) {
                        Set<String> ts = rh.keySet();
                        HashMap<Double, String> hashMap = new HashMap<>(ts.size());
                        for (String key : ts) {
                            String value = rh.getString(key);
                            if (value == null||value.equals("")) {
                                hashMap.put(Double.valueOf(key),String.valueOf(9999));
                            }else{
                                hashMap.put(Double.valueOf(key),value);
                            }

                        }
                        cityHourForecastData.setElemStringMapRH(hashMap);
                    }

                    JSONObject cnl = data.getJSONObject("CNL");

                    if(cnl!=null&&!cnl.equals("")) {
                        Set<String> ts = cnl.keySet();
                        HashMap<Double, String> hashMap = new HashMap<>(ts.size());
                        for (String key : ts) {
                            String value = cnl.getString(key);
                            if (value == null||value.equals("")) {
                                hashMap.put(Double.valueOf(key),String.valueOf(9999));
                            }else{
                                hashMap.put(Double.valueOf(key),value);
                            }

                        }
                        cityHourForecastData.setElemStringMapCNL(hashMap);
                    }

                    JSONObject rn = data.getJSONObject("RN");
                    if(rn!=null&&!rn.equals("")) {
                        Set<String> ts = rn.keySet();
                        HashMap<Double, String> hashMap = new HashMap<>(ts.size());
                        for (String key : ts) {
                            String value = rn.getString(key);
                            if (value == null||value.equals("")) {
                                hashMap.put(Double.valueOf(key),String.valueOf(9999));
                            }else{
                                hashMap.put(Double.valueOf(key),value);
                            }

                        }
                        cityHourForecastData.setElemStringMapRN(hashMap);
                    }

                    JSONObject ww = data.getJSONObject("WW");
                    if(ww!=null&&!ww.equals("")) {
                        Set<String> ts = ww.keySet();
                        HashMap<Double, String> hashMap = new HashMap<>(ts.size());
                        String[] paths;
                        for (String key : ts) {
                            String value = ww.getString(key);
                            if (value == null||value.equals("")) {
                                hashMap.put(Double.valueOf(key),String.valueOf(9999));
                                // continue keeps the "9999" entry from reaching the dash handling
                                // below.
                                continue;
                            }
                            // Keeps only the text after the first dash: "a-b" gives "b", and
                            // "a-b-c" also gives "b". A value such as "a-" splits into one
                            // element, so paths[1] throws ArrayIndexOutOfBoundsException. The
                            // catch then leaves WW, WD, CN and WDF unset.
                            if(value.contains("-")){
                                paths = value.split("-");
                                String str = paths[1];
                                hashMap.put(Double.valueOf(key),str);
                            }else{
                                hashMap.put(Double.valueOf(key),value);
                            }


                        }
                        cityHourForecastData.setElemStringMapWW(hashMap);
                    }

                    // WD, CN and WDF are parsed after WW, so any failure in an earlier element
                    // leaves these maps unset as well.
                    JSONObject wd = data.getJSONObject("WD");
                    if(wd!=null&&!wd.equals("")) {
                        Set<String> ts = wd.keySet();
                        HashMap<Double, String> hashMap = new HashMap<>(ts.size());
                        for (String key : ts) {
                            String value = wd.getString(key);
                            if (value == null||value.equals("")) {
                                hashMap.put(Double.valueOf(key),String.valueOf(9999));
                            }else{
                                hashMap.put(Double.valueOf(key),value);
                            }

                        }
                        cityHourForecastData.setElemStringMapWD(hashMap);
                    }

                    JSONObject cn = data.getJSONObject("CN");
                    if(cn!=null&&!cn.equals("")) {
                        Set<String> ts = cn.keySet();
                        HashMap<Double, String> hashMap = new HashMap<>(ts.size());
                        for (String key : ts) {
                            String value = cn.getString(key);
                            if (value == null||value.equals("")) {
                                hashMap.put(Double.valueOf(key),String.valueOf(9999));
                            }else{
                                hashMap.put(Double.valueOf(key),value);
                            }

                        }
                        cityHourForecastData.setElemStringMapCN(hashMap);
                    }

                    JSONObject wdf = data.getJSONObject("WDF");
                    if(wdf!=null&&!wdf.equals("")) {
                        Set<String> ts = wdf.keySet();
                        HashMap<Double, String> hashMap = new HashMap<>(ts.size());
                        for (String key : ts) {
                            String value = wdf.getString(key);
                            if (value == null||value.equals("")) {
                                hashMap.put(Double.valueOf(key),String.valueOf(9999));
                            }else{
                                hashMap.put(Double.valueOf(key),value);
                            }

                        }
                        cityHourForecastData.setElemStringMapWDF(hashMap);
                    }

                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return cityHourForecastData;
    }

    /**
     * "data" maps integer-string keys to one object of daily fields each. The result holds a
     * HashMap<Integer, CityDayForecastData> built from those entries, along with the city name and
     * time.
     */
    public static CityDayForecastListData parseCityDayForecastList(String jsonData) {
        CityDayForecastListData cityDayForecastListData = null;
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject jObject = JSON.parseObject(jsonData);
                String status_code = jObject.getString("status_code");
                boolean isSucce = status_code.equals("0") ? true : false;
                if (isSucce) {
                    cityDayForecastListData = new CityDayForecastListData();
                    Set<String> values;
                    JSONObject obj = jObject.getJSONObject("data");
                    String time = jObject.getString("time");
                    //设置相关参数
                    cityDayForecastListData.setCityName(jObject.getString("station_cname"));
                    cityDayForecastListData.setTime(time);
                    // A missing data object makes keySet throw. The catch then returns an object
                    // that has the city name and time but no element map, because setElemDataMap
                    // is never reached.
                    values = obj.keySet();
                    HashMap<Integer, CityDayForecastData> hashMap = new HashMap<>(
                            values.size());
                    for (String key : values) {
                        // An entry that is not a JSON object throws ClassCastException, which ends
                        // parsing with the same result as a missing data object.
                        JSONObject o = (JSONObject) obj.get(key);
                        if (obj != null) {
                            CityDayForecastData cityDayForecastData = new CityDayForecastData();
                            // Every entry receives the same top-level time; no per-day time is
                            // read from the entry.
                            String tempTime = jObject.getString("time");
                            if (tempTime != null && !tempTime.equals("")) {
                                cityDayForecastData.setTime(jObject.getString("time"));
                            }
                            // A field is copied only when it is present and not the empty string.
                            // A present but non-numeric value makes getDoubleValue throw, which
                            // abandons the whole map.
                            if (o.get("CNL12") != null && !o.get("CNL12").equals("")) {
                                double value = o.getDoubleValue("CNL12");
                                cityDayForecastData.setCNL12Value(value);

                            }
                            if (o.get("CN12") != null && !o.get("CN12").equals("")) {
                                double value = o.getDoubleValue("CN12");
                                cityDayForecastData.setCN12Value(value);
                            }
                            if (o.get("MIRH") != null && !o.get("MIRH").equals("")) {
                                double value = o.getDoubleValue("MIRH");
                                cityDayForecastData.setMIRHValue(value);
                            }

                            if (o.get("MIT") != null && !o.get("MIT").equals("")) {
                                double value = o.getDoubleValue("MIT");
                                cityDayForecastData.setMITValue(value);
                            }
                            if (o.get("MXRH") != null && !o.get("MXRH").equals("")) {
                                double value = o.getDoubleValue("MXRH");
                                cityDayForecastData.setMXRHValue(value);
                            }
                            if (o.get("MXT") != null && !o.get("MXT").equals("")) {
                                double value = o.getDoubleValue("MXT");
                                cityDayForecastData.setMXTValue(value);
                            }
                            if (o.get("RN12") != null && !o.get("RN12").equals("")) {
                                double value = o.getDoubleValue("RN12");
                                cityDayForecastData.setRN12Value(value);
                            }
                            if (o.get("RN24") != null && !o.get("RN24").equals("")) {
                                double value = o.getDoubleValue("RN24");
                                cityDayForecastData.setRN24Value(value);
                            }
                            // Uses getString before equals, so a numeric WD12 is compared as text;
                            // the result is still stored as a string.
                            if (o.get("WD12") != null && !o.getString("WD12").equals("")) {

                                cityDayForecastData.setWD12(o.getString("WD12"));
                            }
                            if (o.get("WF12") != null && !o.get("WF12").equals("")) {

                                cityDayForecastData.setWF12(o.getString("WF12"));
                            }
                            if (o.get("WS12") != null && !o.get("WS12").equals("")) {

                                cityDayForecastData.setWS12(o.getString("WS12"));
                            }
                            if (o.get("WW12") != null && !o.get("WW12").equals("")) {

                                String string = o.getString("WW12");
                                // Same dash rule as the hourly WW values: "a-b" stores "b". A
                                // trailing dash throws, and the catch discards the map.
                                if(string.contains("-")){
                                    String[] paths = string.split("-");
                                    cityDayForecastData.setWW12(paths[1]);
                                }else{
                                    cityDayForecastData.setWW12(string);

                                }

                            }
                            // Integer.valueOf needs whole-number keys: "1" becomes 1, while "1.5"
                            // throws and the map is lost.
                            hashMap.put(Integer.valueOf(key), cityDayForecastData);

                        }

                    }
                    // The map is attached only after every entry succeeded, so a failure anywhere
                    // leaves the element map unset.
                    cityDayForecastListData.setElemDataMap(hashMap);
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return cityDayForecastListData;
    }

    /**
     * Builds a lat/lng grid of floats. The bounds, step and dimensions come from the top level,
     * and the row arrays come from "data".
     */
    public static AreaData parseArea(String jsonData) {
        AreaData area = null;
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject jObject = JSON.parseObject(jsonData);
                String status_code = jObject.getString("status_code");
                boolean isSucce = status_code.equals("0") ? true : false;
                if (isSucce) {
                    area = new AreaData();
                    // getInteger is unboxed into int, so a missing rowNum or colNum throws. The
                    // catch then returns an AreaData with no fields set.
                    int rowNum = jObject.getInteger("rowNum");
                    int colNum = jObject.getInteger("colNum");
                    area.setStartLat(jObject.getFloat("slat"));
                    area.setEndLat(jObject.getFloat("elat"));
                    area.setStartLng(jObject.getFloat("slng"));
                    area.setEndLng(jObject.getFloat("elng"));
                    area.setDelta(jObject.getFloat("delta"));
                    area.setRowNum(rowNum);
                    area.setColNum(colNum);
                    // The grid is sized from the header and filled by index. For example, rowNum
                    // 2, colNum 3 and data [[1,2,3],[4,5,6]] give value[1][2] = 6. Short rows
                    // leave 0f in the remaining cells. Extra rows or columns throw
                    // ArrayIndexOutOfBoundsException, and the grid is never attached because
                    // setValueArray runs after the loop.
                    float[][] value = new float[rowNum][colNum];
                    JSONArray array0 = jObject.getJSONArray("data");
                    for (int i = 0; i < array0.size(); i++) {
                        JSONArray array = array0.getJSONArray(i);
                        for (int j = 0; j < array.size(); j++) {
                            // getFloat returns a Float, so a null cell throws when it is unboxed.
                            float d = array.getFloat(j);
                            value[i][j] = d;
                        }
                    }
                    area.setValueArray(value);


                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return area;
    }

    /**
     * Builds one IsolineData per entry in data.lines, with points, value, width, colour and the
     * shared label base and interval. Returns null for empty input or a non-"0" status.
     */
    public static List<IsolineData> parseIsolines(String jsonData) {
        List<IsolineData> isolineDatas = null;
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject jObject = JSON.parseObject(jsonData);
                String status_code = jObject.getString("status_code");
                String time = jObject.getString("time");
                boolean isSucce = "0".equals(status_code) ? true : false;
                if (isSucce) {
                    JSONObject obj = jObject.getJSONObject("data");
                    // lineNum only sets the initial capacity; the list length follows the size of
                    // the lines array.
                    isolineDatas = new ArrayList<>(obj.getIntValue("lineNum"));
                    JSONArray jsonArray = obj.getJSONArray("lines");
                    //公共信息
                    double labelBaseVal = obj.getDouble("labelBaseVal");
                    // Both label values are unboxed, so each must be present; they are copied
                    // unchanged onto every line.
                    double labelInterVal = obj.getDouble("labelInterVal");

                    for (int i = 0; i < jsonArray.size(); i++) {
                        JSONObject object = jsonArray.getJSONObject(i);
                        IsolineData isolineData = new IsolineData();
                        isolineData.pointNum = object.getIntValue("pointNum");
                        isolineData.value = object.getFloatValue("val");
                        JSONArray latArray = object.getJSONArray("lat");
                        JSONArray lngArray = object.getJSONArray("lng");
                        List<LatLng> latLngList = new ArrayList<>(latArray.size());
                        // lat and lng are walked together by index, so a lng array shorter than
                        // the lat array throws, and the catch returns the lines finished before
                        // this one.
                        for (int j = 0; j < latArray.size(); j++) {
                            double lat = latArray.getDouble(j);
                            double lng = lngArray.getDouble(j);
                            // Points with longitude above 179 are dropped: lng 179.5 is skipped
                            // and 179.0 is kept. pointNum still holds the server's count, so it
                            // can exceed latLngs.size().
                            if (lng > 179) {
                                continue;
                            }
                            LatLng latLng = new LatLng(lat, lng);
                            latLngList.add(latLng);

                        }
                        isolineData.latLngs = latLngList;
                        float lineWid = object.getFloat("lineWidth");
                        isolineData.lineWidth = lineWid;
                        isolineData.labelBaseVal = labelBaseVal;
                        isolineData.labelInterVal = labelInterVal;
                        //解析等值线颜色
                        JSONObject lineColor = object.getJSONObject("lineColor");
                        // A line without lineColor, or with a missing channel, throws when the
                        // value is unboxed, and the catch returns the lines added before this one.
                        IsolineData.LineColor color = new IsolineData.LineColor();
                        color.alpha = lineColor.getInteger("alpha");
                        color.r = lineColor.getInteger("r");
                        color.g = lineColor.getInteger("g");
                        color.b = lineColor.getInteger("b");
                        isolineData.lineColor = color;
                        // Only the first line gets the response time, so consumers read it from
                        // element 0.
                        if (i == 0) {
                            isolineData.time = time;
                        }

                        isolineDatas.add(isolineData);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return isolineDatas;
    }

    /**
     * Returns one CityStationInfo per element of the data array, or null for empty input or a
     * non-"0" status.
     */
    public static List<CityStationInfo> parseCityStationList(String jsonData) {
        List<CityStationInfo> stationInfoList = null;
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject object = JSON.parseObject(jsonData);
                String status_code = object.getString("status_code");
                boolean isSucce = status_code.equals("0") ? true : false;
                if (isSucce) {
                    JSONArray array = object.getJSONArray("data");
                    stationInfoList = new ArrayList<>(array.size());
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        CityStationInfo stationInfo = new CityStationInfo();
                        // Unboxed directly, so an element without lat or lng throws, and the catch
                        // returns the stations added before it.
                        double lat = obj.getDouble("lat");
                        double lng = obj.getDouble("lng");
                        String py = obj.getString("py");
                        String cityName = obj.getString("cname");
                        // The display name is cname when it is non-empty, otherwise ename,
                        // otherwise "". For example, cname "X" with ename "Y" gives "X", an absent
                        // cname with "Y" gives "Y", and both absent give "".
                        if (cityName == null) {
                            cityName = "";
                        }
                        String enName = obj.getString("ename");

                        if (enName == null) {
                            enName = "";
                        }
                        String stationCode = obj.getString("stationCode");
                        if (!cityName.equals("")) {
                            enName = cityName;
                        }
                        stationInfo.setCityName(enName);
                        stationInfo.setLatitude(lat);
                        stationInfo.setLongitude(lng);
                        stationInfo.setPingYin(py);
                        stationInfo.setStationCode(stationCode);
                        stationInfoList.add(stationInfo);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return stationInfoList;
    }

    /**
     * Returns one AirportInfo per element of the data array, or null for empty input or a non-"0"
     * status.
     */
    public static List<AirportInfo> parseAirportList(String jsonData) {
        List<AirportInfo> airportInfos = null;
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject object = JSON.parseObject(jsonData);
                String status_code = object.getString("status_code");
                boolean isSucce = status_code.equals("0") ? true : false;
                if (isSucce) {
                    JSONArray array = object.getJSONArray("data");
                    airportInfos = new ArrayList<>(array.size());
                    for (int i = 0; i < array.size(); i++) {
                        JSONObject obj = array.getJSONObject(i);
                        AirportInfo airportInfo = new AirportInfo();
                        String cName = obj.getString("cname");
                        String icao3 = obj.getString("icao3");
                        String icao4 = obj.getString("icao4");
                        double lat = obj.getDouble("lat");
                        double lng = obj.getDouble("lng");
                        // A missing cname becomes the four-letter text "NULL", while a missing
                        // icao3 or icao4 stays null.
                        if (cName == null) {
                            cName = "NULL";
                        }
                        airportInfo.setCname(cName);
                        airportInfo.setIcao3(icao3);
                        airportInfo.setIcao4(icao4);
                        airportInfo.setLatitude(lat);
                        airportInfo.setLongitude(lng);
                        airportInfos.add(airportInfo);
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return airportInfos;
    }

    /**
     * Reads a float grid from data.vals, with the bounds, step and dimensions taken from the same
     * data object.
     */
    public static AirPlumeWDData parseAirPlumeWD(String jsonData) {
        AirPlumeWDData airPlumeWDData = null;
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject jObject = JSON.parseObject(jsonData);
                String status_code = jObject.getString("status_code");
                boolean isSucce = status_code.equals("0") ? true : false;
                if (isSucce) {
                    airPlumeWDData = new AirPlumeWDData();
                    String time = jObject.getString("time");
                    if (time != null) {
                        airPlumeWDData.setTime(time);
                    }
                    JSONObject data = jObject.getJSONObject("data");
                    // A missing or empty data object yields an object with only the time set.
                    if (data != null && data.size() > 0) {
                        float slat = data.getFloat("slat");
                        float elat = data.getFloat("elat");
                        float slng = data.getFloat("slng");
                        float elng = data.getFloat("elng");
                        airPlumeWDData.setLatStart(slat);
                        airPlumeWDData.setLatEnd(elat);
                        airPlumeWDData.setLonStart(slng);
                        airPlumeWDData.setLonEnd(elng);
                        // Unboxed into int, so a missing dimension throws and the catch returns an
                        // object without grid values.
                        int colNum = data.getInteger("colNum");
                        int rowNum = data.getInteger("rowNum");
                        airPlumeWDData.setColNum(colNum);
                        airPlumeWDData.setRowNum(rowNum);
                        airPlumeWDData.setDelta(data.getFloat("delta"));
                        JSONArray dataArray = data.getJSONArray("vals");
                        if (dataArray != null) {
                            // Same sizing rule as parseArea. Null rows are skipped and stay all
                            // zeros; a row or column beyond the declared size throws, so setValue
                            // is never called.
                            float[][] values = new float[rowNum][colNum];
                            for (int i = 0; i < dataArray.size(); i++) {
                                JSONArray array = dataArray.getJSONArray(i);
                                if (array != null) {
                                    for (int j = 0; j < array.size(); j++) {
                                        float value = array.getFloat(j);
                                        values[i][j] = value;
                                    }
                                }
                            }
                            airPlumeWDData.setValue(values);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return airPlumeWDData;
    }

    /**
     * Same layout and edge cases as parseAirPlumeWD, except that the grid cells are ints.
     */
    public static AirPlumeWSData parseAirPlumeWS(String jsonData) {
        AirPlumeWSData airPlumeWDData = null;
        if (!TextUtils.isEmpty(jsonData)) {
            try {
                JSONObject jObject = JSON.parseObject(jsonData);
                String status_code = jObject.getString("status_code");
                boolean isSucce = status_code.equals("0") ? true : false;
                if (isSucce) {
                    airPlumeWDData = new AirPlumeWSData();
                    String time = jObject.getString("time");
                    if (time != null) {
                        airPlumeWDData.setTime(time);
                    }
                    JSONObject data = jObject.getJSONObject("data");
                    if (data != null && data.size() > 0) {
                        float slat = data.getFloat("slat");
                        float elat = data.getFloat("elat");
                        float slng = data.getFloat("slng");
                        float elng = data.getFloat("elng");
                        airPlumeWDData.setLatStart(slat);
                        airPlumeWDData.setLatEnd(elat);
                        airPlumeWDData.setLonStart(slng);
                        airPlumeWDData.setLonEnd(elng);
                        int colNum = data.getInteger("colNum");
                        int rowNum = data.getInteger("rowNum");
                        airPlumeWDData.setColNum(colNum);
                        airPlumeWDData.setRowNum(rowNum);
                        airPlumeWDData.setDelta(data.getFloat("delta"));
                        JSONArray dataArray = data.getJSONArray("vals");
                        if (dataArray != null) {
                            int[][] values = new int[rowNum][colNum];
                            for (int i = 0; i < dataArray.size(); i++) {
                                JSONArray array = dataArray.getJSONArray(i);
                                if (array != null) {
                                    for (int j = 0; j < array.size(); j++) {
                                        // intValue truncates toward zero: 3.7 becomes 3, -3.7
                                        // becomes -3 and 0.9 becomes 0.
                                        int value = array.getFloat(j).intValue();
                                        values[i][j] = value;
                                    }
                                }
                            }
                            airPlumeWDData.setValue(values);
                        }
                    }
                }

            } catch (Exception e) {
                e.printStackTrace();
            }

        }
        return airPlumeWDData;
    }

    /**
     * Uses Gson's tree parser only to check status_code, then has Gson map the full text onto
     * ColorData.
     */
    public static ColorData parseColorData(String jsonData) {
        ColorData colorData = null;
        // Only null is checked. Gson parses "" to JsonNull, so getAsJsonObject throws
        // IllegalStateException and the catch returns null.
        if (jsonData != null) {
            try {
                JsonObject jsonObject = new JsonParser().parse(jsonData).getAsJsonObject();
                // Mapping goes ahead when status_code is absent or equals 0 as a number. Both
                // {"status_code":0} and {"status_code":"0"} pass, because getAsInt parses string
                // primitives. "1" gives null, and a non-numeric status throws and also gives null.
                if (jsonObject == null || jsonObject.get("status_code") == null || jsonObject.get("status_code").getAsInt() == 0) {
                    Gson gson = new Gson();
                    // The text is parsed a second time here, this time as the target class.
                    colorData = gson.fromJson(jsonData, ColorData.class);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return colorData;

    }


    /*
     * 解析高空
     */
    static HighStation currentHighStation;

    /**
     * Fills the static currentHighStation with one HighStationData per key under "data", in sorted
     * key order. It returns that station, or null for a non-"0" status.
     */
    public HighStation parseHighStation(String highString) {


        if (!TextUtils.isEmpty(highString)) {
            try {
                JSONObject jObject = JSON.parseObject(highString);
                // The station is replaced before the status is checked, and fillHighStationData
                // writes into this field, so the assignment must come first.
                currentHighStation = new HighStation();
                String status_code = jObject.getString("status_code");
                currentHighStation.status_code = status_code;
                boolean isSucce = "0".equals(status_code) ? true : false;

                if (isSucce) {
                    currentHighStation.time = jObject.getString("time");
                    JSONObject  obj = jObject.getJSONObject("data");
                    if (obj != null) {
                        Set<String> keys;
                        keys = obj.keySet();
                        List<String> keyList = new ArrayList<String>();
                        for (String s : keys) {
                            keyList.add(s);
                        }
                        // Keys are sorted as strings, not numbers: "850", "1000" and "500" come
                        // out as "1000", "500", "850".
                        Collections.sort(keyList);
                        Iterator<String> iter = keyList.iterator();
                        JSONObject object = null;
                        while (iter.hasNext()) {
                            String key = iter.next();
                            object = obj.getJSONObject(key);
                            // Integer.parseInt strips leading zeros, so "0850" is stored as "850".
                            // A non-numeric key throws, and the catch returns the station with the
                            // levels added before it.
                            fillHighStationData(Integer.parseInt(key) + "", object);
                        }
                    }


                } else {
                    // Returns null, yet the static field already holds the new station with this
                    // status_code.
                    return null;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // With empty input nothing is parsed, so this returns whatever an earlier call left in
        // currentHighStation, or null before the first call.
        return currentHighStation;
    }


    /**
     * Must run only after parseHighStation has assigned currentHighStation, since every write goes
     * through that field.
     */
    private void fillHighStationData(String preation, JSONObject object) {
        // A new inner instance is bound to the current station. highStationData ends up pointing
        // at the last level appended.
        currentHighStation.highStationData = currentHighStation.new HighStationData();
        currentHighStation.highStationData.PR = preation;
        currentHighStation.highStationData.HH = object.getString("HH");
        currentHighStation.highStationData.TT = (object.getString("TT"));
        currentHighStation.highStationData.RH = (object.getString("RH"));
        currentHighStation.highStationData.WS = (object.getString("WS"));
        currentHighStation.highStationData.WD = (object.getString("WD"));
        // Levels are appended in call order, which parseHighStation makes the sorted key order.
        currentHighStation.highStationDatas.add(currentHighStation.highStationData);
    }


    /**
     * Gson first maps the text onto Typhoon. fastjson then walks the same data and points arrays
     * by index to fill each point's foreInfoMap, so indices di and ti line up between the two
     * parses. Any failure returns null.
     */
    public Typhoon parseTyphoon(String json) {

        Typhoon tyDataList = null;
        try {
            if (json != null && !json.equals("")) {
                Gson gson = new Gson();
                tyDataList = gson.fromJson(json, Typhoon.class);
                // Parsed again with fastjson because foreInfo is an object keyed by hour, which is
                // read key by key here.
                JSONObject jsonObject = JSON.parseObject(json);
                JSONArray jsonArray = jsonObject.getJSONArray("data");
                for (int di = 0; di < jsonArray.size(); di++) {
                    JSONArray subArrays = ((JSONObject) jsonArray.get(di)).getJSONArray("points");
                    // Every typhoon in the response is marked shown.
                    tyDataList.data.get(di).isShow = true;
                    for (int ti = 0; ti < subArrays.size(); ti++) {
                        JSONObject jsonObject1 = ((JSONObject) subArrays.get(ti)).getJSONObject("foreInfo");
                        // One map per point, holding one Value per hour key, with the key text
                        // kept exactly as in the JSON.
                        tyDataList.data.get(di).points.get(ti).foreInfo.foreInfoMap = new HashMap<>(jsonObject1.keySet().size());
                        for (String hour : jsonObject1.keySet()) {
                            Value value = new Value();
                            JSONObject subObject = jsonObject1.getJSONObject(hour);
                            // getDoubleValue yields 0 for an absent key, while GustWS and
                            // intensity are kept as strings and may be null.
                            value.centerWS = subObject.getDoubleValue("centerWS");
                            value.centerSLP = subObject.getDoubleValue("centerSLP");
                            value.lat = subObject.getDoubleValue("lat");
                            value.lng = subObject.getDoubleValue("lng");
                            value.GustWS = subObject.getString("GustWS");
                            value.intensity = subObject.getString("intensity");
                            value.circleR = subObject.getDoubleValue("circleR");
                            value.warningLat = subObject.getDoubleValue("warningLat");
                            value.warningLng = subObject.getDoubleValue("warningLng");
                            value.centerMoveDS = subObject.getDoubleValue("centerMoveDS");
                            tyDataList.data.get(di).points.get(ti).foreInfo.foreInfoMap.put(hour, value);
                        }
                    }
                }
            } else {
                tyDataList = null;
            }
        } catch (Exception e) {
            // Any failure discards the Gson result as well and returns null without printing a
            // trace.
            return null;
        }

        return tyDataList;
    }

    /**
     * Same status gate as parseColorData, mapped onto VolcaData.
     */
    public VolcaData parseVolcano(String json) {

        VolcaData volcaData = null;
        try {
            if (json != null && !json.equals("")) {
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                if (jsonObject == null || jsonObject.get("status_code") == null || jsonObject.get("status_code").getAsInt() == 0) {
                    Gson gson = new Gson();
                    volcaData = gson.fromJson(json, VolcaData.class);
                }
            } else {
                volcaData = null;
            }
        } catch (Exception e) {
            // volcaData is assigned only by the last call that can throw, so this path returns
            // null.
            return volcaData;
        }

        return volcaData;
    }

    /**
     * Same status gate and failure handling as parseVolcano, mapped onto CityPointData.
     */
    public CityPointData parseCityPoint(String json) {

        CityPointData cityPointData = null;
        try {
            if (json != null && !json.equals("")) {
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                if (jsonObject == null || jsonObject.get("status_code") == null || jsonObject.get("status_code").getAsInt() == 0) {
                    Gson gson = new Gson();
                    cityPointData = gson.fromJson(json, CityPointData.class);
                }
            } else {
                cityPointData = null;
            }
        } catch (Exception e) {
            return cityPointData;
        }

        return cityPointData;
    }

    /**
     * The parsed month, period and day values are written to static fields of ClimateData, not to
     * the returned instance. The returned object mainly signals success. A section missing from a
     * response leaves an earlier call's static value in place.
     */
    public ClimateData parseClimate(String json) {
        ClimateData climateData;

        try {
            if (!TextUtils.isEmpty(json)) {
                JSONObject jObject = JSON.parseObject(json);
                String status_code = jObject.getString("status_code");
                boolean isSucce = status_code.equals("0") ? true : false;
                if (isSucce) {
                    climateData = new ClimateData();
                    // A missing data object makes this chain throw, and the catch returns null.
                    JSONObject obj = jObject.getJSONObject("data").getJSONObject("Month");
                    if(obj!=null) {
                        // Each section replaces its static field only when that section is
                        // present.
                        ClimateData.mouth = new Mouth();
                        ClimateData.mouth.MXRN = obj.getString("MXRN");
                        ClimateData.mouth.MXWS = obj.getString("MXWS");
                        ClimateData.mouth.AVGPR = obj.getString("AVGPR");
                        ClimateData.mouth.SYEAR = obj.getString("SYEAR");
                        ClimateData.mouth.MMXTYD = obj.getString("MMXTYD");
                        ClimateData.mouth.AVGMIT = obj.getString("AVGMIT");
                        ClimateData.mouth.MXDRNYD = obj.getString("MXDRNYD");
                        ClimateData.mouth.MMIT = obj.getString("MMIT");
                        ClimateData.mouth.MMITYD = obj.getString("MMITYD");
                        ClimateData.mouth.AVGWS = obj.getString("AVGWS");
                        ClimateData.mouth.MXDRN = obj.getString("MXDRN");
                        ClimateData.mouth.AVGRH = obj.getString("AVGRH");
                        ClimateData.mouth.MXWSYD = obj.getString("MXWSYD");
                        ClimateData.mouth.EYEAR = obj.getString("EYEAR");
                        ClimateData.mouth.MMXT = obj.getString("MMXT");
                        ClimateData.mouth.AVGT = obj.getString("AVGT");
                        ClimateData.mouth.AVGRND = obj.getString("AVGRND");
                        ClimateData.mouth.AVGMXT = obj.getString("AVGMXT");

                        // An absent or empty start or end year is replaced by the fixed default;
                        // the period section and each day below get the same substitution.
                        if(ClimateData.mouth.SYEAR == null||ClimateData.mouth.SYEAR.isEmpty()){
                            ClimateData.mouth.SYEAR = "1981";
                        }
                        if(ClimateData.mouth.EYEAR == null||ClimateData.mouth.EYEAR.isEmpty()){
                            ClimateData.mouth.EYEAR = "2010";
                        }
                    }


                    JSONObject objP = jObject.getJSONObject("data").getJSONObject("Period");
                    if(objP!=null){
                        ClimateData.period = new Period();
                        ClimateData.period.AVGRN = objP.getString("AVGRN");
                        ClimateData.period.AVGT = objP.getString("AVGT");
                        ClimateData.period.SYEAR = objP.getString("SYEAR");
                        ClimateData.period.EYEAR = objP.getString("EYEAR");
                        if(ClimateData.period.SYEAR == null||ClimateData.period.SYEAR.isEmpty()){
                            ClimateData.period.SYEAR = "1981";
                        }
                        if(ClimateData.period.EYEAR == null||ClimateData.period.EYEAR.isEmpty()){
                            ClimateData.period.EYEAR = "2010";
                        }
                    }


                    JSONObject objD = jObject.getJSONObject("data").getJSONObject("Day");
                    if(objD!=null) {
                        // A fresh list replaces the previous call's days whenever a Day section is
                        // present.
                        ClimateData.days = new ArrayList<ClimateData.Day>();
                        Set<String> sets = objD.keySet();
                        JSONObject objDChild;

                        for (String s : sets) {
                            ClimateData.Day day = new Day();
                            day.time = s;
                            // The first two characters become the month and the rest becomes the
                            // day, so "0315" gives "03" and "15". A key shorter than two
                            // characters throws and the method returns null, while the static
                            // fields set before it stay changed.
                            day.mouth = s.substring(0,2);
                            day.day = s.substring(2,s.length());
                            objDChild = objD.getJSONObject(s);

                            day.SYEAR = objDChild.getString("SYEAR");
                            day.EYEAR = objDChild.getString("EYEAR");
                            if(day.SYEAR== null||day.SYEAR.isEmpty()){
                                day.SYEAR = "1981";
                            }
                            if(day.EYEAR == null||day.EYEAR.isEmpty()){
                                day.EYEAR = "2010";
                            }
                            day.AVGT = objDChild.getString("AVGT");
                            day.AVGMXT = objDChild.getString("AVGMXT");
                            day.AVGMIT = objDChild.getString("AVGMIT");
                            day.AVGVP = objDChild.getString("AVGVP");
                            day.AVGWS = objDChild.getString("AVGWS");
                            day.AVGRND = objDChild.getString("AVGRND");
                            ClimateData.days.add(day);
                        }
                        // The list is sorted after filling, so keySet order does not matter;
                        // DayTimeComparator receives this parser.
                        Collections.sort(ClimateData.days,new DayTimeComparator(this));
                    }


                } else {
                    climateData = null;
                }
            } else {
                climateData = null;
            }
        } catch (Exception e) {
            // Failures return null without printing a trace.
            climateData = null;
        }
        return climateData;
    }

    /**
     * Same status gate as parseColorData, mapped onto SingleRadarData; failures print a trace and
     * return null.
     */
    public SingleRadarData parseSingleRadar(String json) {
        SingleRadarData singleRadarData = null;
        try {
            if (json != null && !json.equals("")) {
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                if (jsonObject == null || jsonObject.get("status_code") == null || jsonObject.get("status_code").getAsInt() == 0) {
                    Gson gson = new Gson();
                    singleRadarData = gson.fromJson(json, SingleRadarData.class);
                }
            } else {
                singleRadarData = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return singleRadarData;
    }

    /**
     * Same status gate as parseColorData, mapped onto RadarMapData; failures print a trace and
     * return null.
     */
    public RadarMapData parseRadarMap(String json) {
        RadarMapData radarMapData = null;
        try {
            if (json != null && !json.equals("")) {
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                if (jsonObject == null || jsonObject.get("status_code") == null || jsonObject.get("status_code").getAsInt() == 0) {
                    Gson gson = new Gson();
                    radarMapData = gson.fromJson(json, RadarMapData.class);
                }
            } else {
                radarMapData = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return radarMapData;
    }
    /**
     * Same status gate as parseColorData, mapped onto SatelliteCloudMapData; failures print a
     * trace and return null.
     */
    public SatelliteCloudMapData parseSatelliteCloudMap(String json) {
        SatelliteCloudMapData satelliteCloudMapData = null;
        try {
            if (json != null && !json.equals("")) {
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                if (jsonObject == null || jsonObject.get("status_code") == null || jsonObject.get("status_code").getAsInt() == 0) {
                    Gson gson = new Gson();
                    satelliteCloudMapData = gson.fromJson(json, SatelliteCloudMapData.class);
                }
            } else {
                satelliteCloudMapData = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return satelliteCloudMapData;
    }


    /**
     * Same status gate as parseColorData, mapped onto WeatherIndexData. Empty input is rejected by
     * the length check.
     */
    public WeatherIndexData parseWeatherIndex(String json){
        WeatherIndexData wData = null;
        try{
            if(json != null && json.length() > 0){
                JsonObject jsonObject = new JsonParser().parse(json).getAsJsonObject();
                if(jsonObject == null || jsonObject.get("status_code") == null || jsonObject.get("status_code").getAsInt() == 0){
                    Gson gson = new Gson();
                    wData = gson.fromJson(json, WeatherIndexData.class);
                }
            }else{
                wData = null;
            }
        }catch (Exception e){
            // Failures return null without printing a trace.
            wData = null;
        }

        return wData;
    }
}
