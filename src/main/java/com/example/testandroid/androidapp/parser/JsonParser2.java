/*
 * Turns server response strings into the app's data objects through static methods that share no
 * state and can be called in any order. Two styles appear. One group reads status_code with Gson's
 * tree parser and, unless that value is a nonzero number, binds the whole text to a class with
 * Gson. The other group walks the text by hand with org.json and rebuilds lists and maps keyed by
 * level, index or time. Most methods report a failed status, malformed text or a missing required
 * field by printing the stack trace and returning null, so callers must null-check every result.
 */
package com.example.testandroid.androidapp.parser;

import android.text.TextUtils;

import com.example.testandroid.androidapp.data.AQIData;
import com.example.testandroid.androidapp.data.AQIOtherData;
import com.example.testandroid.androidapp.data.AirportMessageData;
import com.example.testandroid.androidapp.data.AirportMessageDetailData;
import com.example.testandroid.androidapp.data.ApkUpdateData;
import com.example.testandroid.androidapp.data.DangerData;
import com.example.testandroid.androidapp.data.ECData;
import com.example.testandroid.androidapp.data.FaxData;
import com.example.testandroid.androidapp.data.GFSData;
import com.example.testandroid.androidapp.data.H8ImageData;
import com.example.testandroid.androidapp.data.H8SpacePointData;
import com.example.testandroid.androidapp.data.H8TimePointData;
import com.example.testandroid.androidapp.data.InflateImageData;
import com.example.testandroid.androidapp.data.InflateImageTURBData;
import com.example.testandroid.androidapp.data.IsoLineInfo;
import com.example.testandroid.androidapp.data.LiveInfoForGround;
import com.example.testandroid.androidapp.data.LiveInfoForHigh;
import com.example.testandroid.androidapp.data.NearHighInfoBean;
import com.example.testandroid.androidapp.data.ProfileForSpaceData;
import com.example.testandroid.androidapp.data.ProfileForTimeData;
import com.example.testandroid.androidapp.data.SearchPointInfo;
import com.example.testandroid.androidapp.data.SinglePointData;
import com.example.testandroid.androidapp.data.UpdateInfo;
import com.example.testandroid.androidapp.data.UploadImageData;
import com.example.testandroid.androidapp.data.UserInfo;
import com.example.testandroid.androidapp.data.WeatherDayData;
import com.example.testandroid.androidapp.utils.DateUtils;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

import org.joda.time.DateTime;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 解析服务端返回的JSON数据
 */
public class JsonParser2 {

    /**
     * 解析H8空间点数据
     */
    public static H8SpacePointData parseH8SpacePoint(String result) {

        // Stays null unless the status check passes and Gson binding succeeds; a null input skips
        // all parsing and is returned as null.
        H8SpacePointData mData = null;
        try {
            if (result != null) {

                // The text is parsed as a tree only to read status_code; malformed JSON, or a root
                // that is not an object, throws and lands in the catch below, giving null.
                JsonObject effect = (new JsonParser()).parse(result).getAsJsonObject();

                // The empty branch is the failure path: a nonzero status leaves mData null. A
                // missing status_code, or one equal to 0, falls through to binding; a numeric
                // string such as "0" also passes because getAsInt parses it.
                if (effect != null && effect.get("status_code") != null && effect.get("status_code").getAsInt() != 0) {

                } else {
                    Gson gson = new Gson();
                    // Gson parses the same text a second time, now binding its members onto
                    // H8SpacePointData; members with no matching field are ignored.
                    mData = gson.fromJson(result, H8SpacePointData.class);
                }
            }

        } catch (Exception e) {
            // Every exception, including Gson's syntax and type errors, is swallowed here, so the
            // caller only sees null for a failure.
            e.printStackTrace();
        }

        return mData;
    }

    /**
     * 解析水平面垂直剖面
     */
    public static ProfileForSpaceData parseProfileForSpace(String result) {
        // Null is returned for null input, a nonzero status or any JSONException; otherwise the
        // object is returned even when the data block lacks some arrays.
        ProfileForSpaceData mData = null;
        if (result != null) {
            try {
                JSONObject nullData = new JSONObject(result);
                // getInt throws when status_code is missing or not a number, which sends control
                // to the catch and a null result.
                int status_code = nullData.getInt("status_code");
                if (status_code == 0) {
                    mData = new ProfileForSpaceData();
                    // time is required: without it getString throws and the object already created
                    // is discarded in the catch.
                    mData.time = nullData.getString("time");
                    // getJSONObject throws rather than returning null when data is missing or not
                    // an object, so that case also ends in the catch.
                    JSONObject dataJo = nullData.getJSONObject("data");
                    if (dataJo != null) {
                        // latlngs is required, and its length decides how many profile entries are
                        // read below.
                        JSONArray latsDataArray = dataJo.getJSONArray("latlngs");
                        if (latsDataArray != null) {
                            List<String> tempList = new ArrayList<>(latsDataArray.length());
                            for (int i = 0; i < latsDataArray.length(); i++) {
                                // Each latlngs element must be a JSON string for this cast to
                                // succeed.
                                String data = (String) latsDataArray.get(i);
                                tempList.add(data);
                            }
                            mData.latlngs = tempList;
                            // profiledatas is read in parallel with latlngs: entry i belongs to
                            // latlngs i. The loop runs latlngs-length times, so profiledatas needs
                            // at least that many entries; a shorter array makes getJSONObject(i)
                            // throw and the whole result becomes null, while extra entries are
                            // ignored.
                            JSONArray pdatas = dataJo.getJSONArray("profiledatas");
                            if (pdatas != null) {
                                List<GFSData> tempGFSDatas = new ArrayList<>(tempList.size());
                                // Both lists grow by exactly one element per loop pass, so
                                // datas.get(i) and dangerDatas.get(i) describe the same position.
                                List<DangerData> tempDangerDatas = new ArrayList<>(tempList.size());

                                for (int i = 0; i < tempList.size(); i++) {
                                    JSONObject profileItemJo = pdatas.getJSONObject(i);
                                    GFSData tempGFSData = null;
                                    DangerData tempDangerData = null;
                                    // An empty item object leaves both placeholders null, and null
                                    // is still appended below so later indices stay aligned with
                                    // latlngs.
                                    if (profileItemJo != null && profileItemJo.length() > 0) {
                                        tempGFSData = new GFSData();
                                        tempDangerData = new DangerData();
                                        // optJSONObject yields null when a block is absent or not
                                        // an object, so GFS and DANGER can each be missing
                                        // independently.
                                        JSONObject tempGFSJo = profileItemJo.optJSONObject("GFS");
                                        JSONObject tempDangerJo = profileItemJo.optJSONObject("DANGER");
                                        if (tempDangerJo != null) {
//解析海拔高度的危险天气数据
                                            DangerData.Danger mDanger = new DangerData.Danger();
                                            Iterator<String> tempDangerItr = tempDangerJo.keys();
                                            // DANGER keys are level numbers written as strings and
                                            // each becomes an Integer map key, e.g. "300" becomes
                                            // 300; every key must be a decimal integer for
                                            // parseInt to succeed.
                                            HashMap<Integer, DangerData.Danger.PointDangerData> mPointDangerDataHashMap = new HashMap<>(tempDangerJo.length());

                                            while (tempDangerItr.hasNext()) {
                                                String tempdt = tempDangerItr.next();
                                                Integer key = Integer.parseInt(tempdt);
                                                DangerData.Danger.PointDangerData mPointDangerData = new DangerData.Danger.PointDangerData();
                                                JSONObject jsonObject = tempDangerJo.getJSONObject(tempdt);
                                                // optDouble returns NaN for a missing or non-numeric
                                                // member, so absent CB, TURB or ICE values arrive as
                                                // NaN, not null.
                                                Double cb = jsonObject.optDouble("CB");
                                                Double turb = jsonObject.optDouble("TURB");
                                                Double ice = jsonObject.optDouble("ICE");

                                                mPointDangerData.cb = cb;
                                                mPointDangerData.turb = turb;
                                                mPointDangerData.ice = ice;

                                                // The map is filled in keys() order, but a HashMap
                                                // keeps no order, so look values up by level.
                                                mPointDangerDataHashMap.put(key, mPointDangerData);
                                            }
                                            mDanger.info = mPointDangerDataHashMap;
                                            tempDangerData.danger = mDanger;
                                        } else {
                                            tempDangerData.danger = null;
                                        }

                                        if (tempGFSJo != null) {
//解析海拔高度的GFS数据
                                            GFSData.GFS mGFS = new GFSData.GFS();
                                            Iterator<String> tempGFSItr = tempGFSJo.keys();
                                            // Same shape as the DANGER map: integer level mapped
                                            // to the eleven GFS values of that level.
                                            HashMap<Integer, GFSData.GFS.PointData> mPointDataHashMap = new HashMap<>(tempGFSJo.length());
                                            while (tempGFSItr.hasNext()) {
                                                String tmpGFSItrKey = tempGFSItr.next();
                                                int keyval = Integer.parseInt(tmpGFSItrKey);
                                                GFSData.GFS.PointData pointData = new GFSData.GFS.PointData();
                                                JSONObject jsonObject = tempGFSJo.getJSONObject(tmpGFSItrKey);
                                                // The local named rn holds the HH member and is
                                                // stored into HH below; each of the eleven values
                                                // becomes NaN when missing or not numeric.
                                                Double rn = jsonObject.optDouble("HH");
                                                Double u = jsonObject.optDouble("UU");
                                                Double t = jsonObject.optDouble("TT");
                                                Double rh = jsonObject.optDouble("RH");
                                                Double v = jsonObject.optDouble("VV");
                                                Double cnl = jsonObject.optDouble("CNL");
                                                Double pr = jsonObject.optDouble("PR");
                                                Double mxtemp = jsonObject.optDouble("MXT");
                                                Double mitemp = jsonObject.optDouble("MIT");
                                                Double cn = jsonObject.optDouble("CN");
                                                Double rnn = jsonObject.optDouble("RN");

                                                pointData.HH = rn;
                                                pointData.UU = u;
                                                pointData.TT = t;
                                                pointData.RH = rh;
                                                pointData.VV = v;
                                                pointData.CNL = cnl;
                                                pointData.PR = pr;
                                                pointData.MXT = mxtemp;
                                                pointData.MIT = mitemp;
                                                pointData.CN = cn;
                                                pointData.RN = rnn;

                                                mPointDataHashMap.put(keyval, pointData);
                                            }
                                            mGFS.info = mPointDataHashMap;
                                            tempGFSData.gfs = mGFS;
                                        } else {
                                            tempGFSData.gfs = null;
                                        }
                                    }

                                    // Both lists receive exactly one element in the same pass,
                                    // null or not, which is all that pairing by index relies on.
                                    tempDangerDatas.add(tempDangerData);
                                    tempGFSDatas.add(tempGFSData);
                                }
                                // When these assignments run, each list has exactly as many
                                // elements as latlngs, because a short profiledatas array has
                                // already thrown.
                                mData.datas = tempGFSDatas;
                                mData.dangerDatas = tempDangerDatas;
                            }
                        }
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Discards the partly filled object so callers do not receive a half-parsed
                // profile.
                mData = null;
            }

        }
        return mData;
    }

    /**
     * 解析时间序列有序的Map数据
     */
    public static TreeMap<String, String> parseSortedTreeMap(String keyset, boolean isH8) {
        // Null means empty input, a status other than "0", or a parse error; an empty data object
        // yields an empty map.
        TreeMap<String, String> titleMap = null;

        // TextUtils.isEmpty covers both null and "", so neither reaches the JSON constructor.
        if (!TextUtils.isEmpty(keyset)) {
            try {
                JSONObject tmpjo = new JSONObject(keyset);
                // org.json's getString turns a numeric status into text, so both 0 and "0" pass
                // the check that follows.
                String status_code = tmpjo.getString("status_code");
                if ("0".equals(status_code)) {
                    JSONObject data = tmpjo.getJSONObject("data");
                    if (data != null) {
                        int dtl = data.length();
                        titleMap = new TreeMap<String, String>();
                        int count = 0;
                        // Keys are copied into a list because JSONObject offers no sorted access;
                        // dtl only sets the initial capacity.
                        List<String> dataArray = new ArrayList<>(dtl);
                        Iterator<String> keys = data.keys();
                        while (keys.hasNext()) {
                            String tmpDateTime = keys.next();
                            dataArray.add(tmpDateTime);
                        }
                        // Plain string order, which matches time order only when every key has the
                        // same fixed width.
                        Collections.sort(dataArray);
                        // Walks from the greatest key downward so the latest keys are taken first;
                        // with isH8 the loop stops after 12 keys, otherwise after 8. Example: 20
                        // keys with isH8 false keep the 8 greatest, while 5 keys keep all 5.
                        for (int i = dataArray.size() - 1; i >= 0; i--) {
                            String dt = dataArray.get(i);
                            // getString turns any value into text, so each kept key maps to its
                            // value as a string.
                            String key = data.getString(dt);
                            // The TreeMap re-sorts its entries, so the returned map iterates in
                            // ascending key order even though it is filled from the top down.
                            titleMap.put(dt, key);
                            count++;
                            if (isH8) {
                                if (count >= 12) {
                                    break;
                                }
                            } else {
                                if (count >= 8) {
                                    break;
                                }
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
                // A JSONException discards any entries gathered so far.
                titleMap = null;
            }

        }
        return titleMap;
    }

    /**
     * 解析时间剖面数据
     */
    public static ProfileForTimeData parseProfileForTime(String result) {
        // Null is returned for null input, a nonzero status or any JSONException, the same
        // outcomes as for the space profile.
        ProfileForTimeData mData = null;

        if (result != null) {
            try {
                JSONObject nullData = new JSONObject(result);
                int status_code = nullData.getInt("status_code");
                // Unlike parseProfileForSpace, no top-level time is read, so a response without
                // one still parses.
                if (status_code == 0) {
                    mData = new ProfileForTimeData();
                    JSONObject dataJo = nullData.getJSONObject("data");
                    if (dataJo != null) {
                        // times takes the place that latlngs has in the space profile: its length
                        // fixes how many profile entries are read, and element i of datas and
                        // dangerDatas belongs to times i.
                        JSONArray timeDataArray = dataJo.getJSONArray("times");
                        if (timeDataArray != null) {
                            List<String> tempList = new ArrayList<>(timeDataArray.length());
                            for (int i = 0; i < timeDataArray.length(); i++) {
                                // Each times element must be a JSON string for the cast to
                                // succeed.
                                String data = (String) timeDataArray.get(i);
                                tempList.add(data);
                            }
                            mData.times = tempList;
                            JSONArray pdatas = dataJo.getJSONArray("profiledatas");
                            if (pdatas != null) {
                                List<GFSData> tempGFSDatas = new ArrayList<>(tempList.size());
                                List<DangerData> tempDangerDatas = new ArrayList<>(tempList.size());

                                for (int i = 0; i < tempList.size(); i++) {
                                    // profiledatas must hold at least as many entries as times; a
                                    // shorter array throws here and the whole result is discarded.
                                    JSONObject profileItemJo = pdatas.getJSONObject(i);
                                    GFSData tempGFSData = null;
                                    DangerData tempDangerData = null;
                                    // An empty entry appends null to both lists, which keeps them
                                    // aligned with times.
                                    if (profileItemJo != null && profileItemJo.length() > 0) {
                                        tempGFSData = new GFSData();
                                        tempDangerData = new DangerData();
                                        JSONObject tempGFSJo = profileItemJo.optJSONObject("GFS");
                                        JSONObject tempDangerJo = profileItemJo.optJSONObject("DANGER");
                                        if (tempDangerJo != null) {
//解析海拔高度的危险天气数据
                                            DangerData.Danger mDanger = new DangerData.Danger();
                                            Iterator<String> tempDangerItr = tempDangerJo.keys();
                                            // Level keys must parse as decimal integers; values
                                            // missing from an entry arrive as NaN from optDouble.
                                            HashMap<Integer, DangerData.Danger.PointDangerData> mPointDangerDataHashMap = new HashMap<>(tempDangerJo.length());

                                            while (tempDangerItr.hasNext()) {
                                                String tempdt = tempDangerItr.next();
                                                Integer key = Integer.parseInt(tempdt);
                                                DangerData.Danger.PointDangerData mPointDangerData = new DangerData.Danger.PointDangerData();
                                                JSONObject jsonObject = tempDangerJo.getJSONObject(tempdt);
                                                Double cb = jsonObject.optDouble("CB");
                                                Double turb = jsonObject.optDouble("TURB");
                                                Double ice = jsonObject.optDouble("ICE");

                                                mPointDangerData.cb = cb;
                                                mPointDangerData.turb = turb;
                                                mPointDangerData.ice = ice;

                                                mPointDangerDataHashMap.put(key, mPointDangerData);
                                            }
                                            mDanger.info = mPointDangerDataHashMap;
                                            tempDangerData.danger = mDanger;
                                        } else {
                                            tempDangerData.danger = null;
                                        }

                                        if (tempGFSJo != null) {
//解析海拔高度的GFS数据
                                            GFSData.GFS mGFS = new GFSData.GFS();
                                            Iterator<String> tempGFSItr = tempGFSJo.keys();
                                            // Each level key maps to a PointData of eleven GFS
                                            // values, NaN where a member is absent.
                                            HashMap<Integer, GFSData.GFS.PointData> mPointDataHashMap = new HashMap<>(tempGFSJo.length());
                                            while (tempGFSItr.hasNext()) {
                                                String tmpGFSItrKey = tempGFSItr.next();
                                                int keyval = Integer.parseInt(tmpGFSItrKey);
                                                GFSData.GFS.PointData pointData = new GFSData.GFS.PointData();
                                                JSONObject jsonObject = tempGFSJo.getJSONObject(tmpGFSItrKey);
                                                Double rn = jsonObject.optDouble("HH");
                                                Double u = jsonObject.optDouble("UU");
                                                Double t = jsonObject.optDouble("TT");
                                                Double rh = jsonObject.optDouble("RH");
                                                Double v = jsonObject.optDouble("VV");
                                                Double cnl = jsonObject.optDouble("CNL");
                                                Double pr = jsonObject.optDouble("PR");
                                                Double mxtemp = jsonObject.optDouble("MXT");
                                                Double mitemp = jsonObject.optDouble("MIT");
                                                Double cn = jsonObject.optDouble("CN");
                                                Double rnn = jsonObject.optDouble("RN");

                                                pointData.HH = rn;
                                                pointData.UU = u;
                                                pointData.TT = t;
                                                pointData.RH = rh;
                                                pointData.VV = v;
                                                pointData.CNL = cnl;
                                                pointData.PR = pr;
                                                pointData.MXT = mxtemp;
                                                pointData.MIT = mitemp;
                                                pointData.CN = cn;
                                                pointData.RN = rnn;

                                                mPointDataHashMap.put(keyval, pointData);
                                            }
                                            mGFS.info = mPointDataHashMap;
                                            tempGFSData.gfs = mGFS;
                                        } else {
                                            tempGFSData.gfs = null;
                                        }
                                    }

                                    // One element per pass in each list, null or not, so indices
                                    // match times.
                                    tempDangerDatas.add(tempDangerData);
                                    tempGFSDatas.add(tempGFSData);
                                }
                                mData.datas = tempGFSDatas;
                                mData.dangerDatas = tempDangerDatas;
                            }
                        }
                    }

                }
            } catch (JSONException e) {
                e.printStackTrace();
                // Drops the partly built object on any JSONException.
                mData = null;
            }

        }


        return mData;
    }

    /**
     * 解析分块图片数据
     */
    public static InflateImageData parseInflateImage(String result) {
        // The object is created only on status 0, so a nonzero status or a JSONException both
        // leave this null.
        InflateImageData mInflateImageData = null;

        try {
            JSONObject nullData = new JSONObject(result);
            int status_code = nullData.getInt("status_code");
            if (status_code == 0) {
                mInflateImageData = new InflateImageData();
                // time, and below it row, col, the four bounds, width, height and url, are all
                // required; if any is missing the call throws into the catch.
                mInflateImageData.setTime(nullData.getString("time"));
                JSONObject dataJo = nullData.getJSONObject("data");
                if (dataJo != null) {
                    InflateImageData.DataBean mDataBean = new InflateImageData.DataBean();
                    mDataBean.setRow(dataJo.getInt("row"));
                    // col is kept in a local because it is needed again to compute the tile keys.
                    int col = dataJo.getInt("col");
                    mDataBean.setCol(col);
                    // Bounds are read as text and converted with Float.parseFloat, and getString
                    // also accepts a JSON number by turning it into text first. A value that is
                    // not numeric throws NumberFormatException, which the JSONException handler
                    // does not catch.
                    mDataBean.setSlat(Float.parseFloat(dataJo.getString("slat")));
                    mDataBean.setElat(Float.parseFloat(dataJo.getString("elat")));
                    mDataBean.setSlng(Float.parseFloat(dataJo.getString("slng")));
                    mDataBean.setElng(Float.parseFloat(dataJo.getString("elng")));
                    mDataBean.setWidth(dataJo.getInt("width"));
                    mDataBean.setHeight(dataJo.getInt("height"));
                    mDataBean.setUrl(dataJo.getString("url"));

                    // files is optional; when it is absent the bean gets no file map.
                    JSONArray files = dataJo.optJSONArray("files");
                    if (files != null) {
                        // 按文件名中的行列号计算排序键
                        HashMap<Integer, String> mSortFilesHashMap1 = new HashMap<>();
                        for (int i = 0; i < files.length(); i++) {
                            // Each files element must be a JSON string for this cast.
                            String s = (String) files.get(i);
                            // Two single characters are read from the end of each name: the
                            // 7th-from-last gives the row digit and the 5th-from-last the column
                            // digit. For example, "abc_2_3.png" yields "2" and "3". Only one digit
                            // each is read, and names need at least 7 characters.
                            String subtype = s.substring(s.length() - 7, s.length() - 6);
                            String subdate = s.substring(s.length() - 5, s.length() - 4);
                            int subtypeint = Integer.parseInt(subtype);
                            int subdateint = Integer.parseInt(subdate);
                            // Row-major index: with col = 4, row digit 2 and column digit 3 give 2
                            // * 4 + 3 = 11. Two names that produce the same index overwrite each
                            // other, and the later one wins.
                            int tagkey = subtypeint * col + subdateint;
                            mSortFilesHashMap1.put(tagkey, s);
                        }
                        // The map is keyed by that index, so callers look up a tile by position
                        // rather than by array order.
                        mDataBean.setFiles(mSortFilesHashMap1);
                    }
                    mInflateImageData.setData(mDataBean);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            mInflateImageData = null;
        }

        return mInflateImageData;
    }

    /**
     * 解析H8数据
     */
    public static H8ImageData parseH8Image(String result) {
        // Null is returned for a nonzero status, an empty data array or any JSONException.
        H8ImageData mData = null;

        try {
            JSONObject nullData = new JSONObject(result);
            int status_code = nullData.getInt("status_code");
            if (status_code == 0) {
                mData = new H8ImageData();
                mData.time = nullData.getString("time");
                // Here data is an array of tile sets, and each element has its own grid, bounds
                // and file list.
                JSONArray dataJo = nullData.getJSONArray("data");
                // getJSONArray throws if data is missing. An empty array counts as failure and
                // sets the result back to null below, whereas parseInflateImage keeps its object.
                if (dataJo != null && dataJo.length() > 0) {
                    List<H8ImageData.DataBean> tempList = new ArrayList<>(dataJo.length());
                    for (int i = 0; i < dataJo.length(); i++) {
                        // Each element must be an object, and every field read below with a get
                        // method is required.
                        JSONObject tmpDataJo = dataJo.getJSONObject(i);
                        H8ImageData.DataBean mDataBean = new H8ImageData.DataBean();
                        mDataBean.row = tmpDataJo.getInt("row");
                        mDataBean.col = tmpDataJo.getInt("col");
                        mDataBean.date = tmpDataJo.getString("date");
                        // Bounds here are read directly as doubles rather than through
                        // Float.parseFloat as in parseInflateImage.
                        mDataBean.slat = tmpDataJo.getDouble("slat");
                        mDataBean.elat = tmpDataJo.getDouble("elat");
                        mDataBean.slng = tmpDataJo.getDouble("slng");
                        mDataBean.elng = tmpDataJo.getDouble("elng");
                        mDataBean.width = tmpDataJo.getInt("width");
                        mDataBean.height = tmpDataJo.getInt("height");
                        mDataBean.url = tmpDataJo.getString("url");

                        JSONArray files = tmpDataJo.optJSONArray("files");
                        if (files != null) {
//面向命名规则排序读取
                            HashMap<Integer, String> mSortFilesHashMap = new HashMap<>();
                            for (int j = 0; j < files.length(); j++) {
                                String s = (String) files.get(j);
                                // Same naming rule as parseInflateImage: the 7th-from-last and
                                // 5th-from-last characters are the row and column digits.
                                String subtype = s.substring(s.length() - 7, s.length() - 6);
                                String subdate = s.substring(s.length() - 5, s.length() - 4);
                                int subtypeint = Integer.parseInt(subtype);
                                int subdateint = Integer.parseInt(subdate);
                                // Uses this element's own column count, so tile sets can differ in
                                // grid width; with col = 3, row 1 and column 2 give key 5.
                                int tagkey = subtypeint * mDataBean.col + subdateint;
                                mSortFilesHashMap.put(tagkey, s);
                            }
                            mDataBean.files = mSortFilesHashMap;
                        }
                        tempList.add(mDataBean);
                    }
                    mData.data = tempList;
                } else {
                    // An empty data array is reported as no data, even though the status was 0.
                    mData = null;
                }

            }
        } catch (JSONException e) {
            e.printStackTrace();
            // Any JSONException in any element discards every tile set parsed so far.
            mData = null;
        }

        return mData;
    }

    /**
     * 解析普通的KeyValue数据
     */
    public static Map<String, String> parseStringMap(String keyset) {
        // Null unless status_code reads as "0" and data is an object; the map then holds every
        // member of data.
        Map<String, String> titleMap = null;
        try {
            // Unlike the other map parsers this one has no empty-input check, so an empty string
            // fails to parse here and the catch leaves null.
            JSONObject tmpjo = new JSONObject(keyset);
            String status_code = tmpjo.getString("status_code");
            if ("0".equals(status_code)) {
                JSONObject data = tmpjo.getJSONObject("data");
                if (data != null) {
                    Iterator<String> keys = data.keys();
                    // A HashMap keeps no order; parseSortedTreeMap is the variant that sorts and
                    // limits the keys.
                    titleMap = new HashMap<>(data.length());

                    while (keys.hasNext()) {
                        String key = keys.next();
                        // getString turns numbers and booleans into text, so values of any
                        // primitive type are accepted.
                        String value = data.getString(key);
                        titleMap.put(key, value);
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return titleMap;
    }

    /**
     * 解析近地高空信息
     */
    public static NearHighInfoBean parseNearHighInfo(String result) {
        // Null input, a nonzero status or any exception gives null, the same gate as
        // parseH8SpacePoint.
        NearHighInfoBean nearHighInfoBean = null;
        try {
            if (result != null) {
                JsonObject effect = (new JsonParser()).parse(result).getAsJsonObject();
                // A nonzero numeric status takes the empty branch and leaves the result null.
                if (effect != null && effect.get("status_code") != null && effect.get("status_code").getAsInt() != 0) {

                } else {
                    Gson gson = new Gson();
                    // Gson binds the text onto NearHighInfoBean and ignores members that have no
                    // matching field.
                    nearHighInfoBean = gson.fromJson(result, NearHighInfoBean.class);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return nearHighInfoBean;
    }

    /**
     * 解析各时次各高度层的温度、风和湿度数据
     */
    public static Map<String, Map<String, Map<String, String>>> parseNestedMap(String keyset) {
        // This map is returned only after data has been walked; every other path returns null, so
        // a nonzero status gives null rather than an empty map.
        Map<String, Map<String, Map<String, String>>> titleMap = new HashMap<>();

        if (!TextUtils.isEmpty(keyset)) {
            try {
                JSONObject tmpjo = new JSONObject(keyset);
                String status_code = tmpjo.getString("status_code");
                if ("0".equals(status_code)) {
                    JSONObject data = tmpjo.getJSONObject("data");
                    if (data != null) {
                        int dtl = data.length();
                        int count = 0;
                        List<String> dataArray = new ArrayList<>(dtl);
                        Iterator<String> keys = data.keys();
                        while (keys.hasNext()) {
                            String tmpDateTime = keys.next();
                            dataArray.add(tmpDateTime);
                        }
                        // Outer keys are sorted as strings and walked from the greatest, keeping
                        // at most 8, the same selection parseSortedTreeMap makes without isH8.
                        Collections.sort(dataArray);
                        for (int i = dataArray.size() - 1; i >= 0; i--) {
                            String tmpkey = dataArray.get(i);
                            // Each outer value must itself be an object of level entries, or
                            // getJSONObject throws and the whole result becomes null.
                            JSONObject tmpData = data.getJSONObject(tmpkey);
                            List<String> tempData = new ArrayList<>(tmpData.length());
                            Iterator<String> dkeys = tmpData.keys();
                            while (dkeys.hasNext()) {
                                String tmpDateTime = dkeys.next();
                                tempData.add(tmpDateTime);
                            }
                            // Inner keys are sorted, but tmpMap is a HashMap, so that order does
                            // not carry into the result.
                            Collections.sort(tempData);
                            Map<String, Map<String, String>> tmpMap = new HashMap<>();
                            for (String s : tempData) {
                                String orginkey = s;
                                // This read comes before the level filter, so a key that is
                                // skipped must still hold an object.
                                JSONObject resultData = tmpData.getJSONObject(orginkey);
                                // Only the nine listed level keys are kept; any other key, such as
                                // "0250", goes to the continue branch and is dropped.
                                if ("0100".equals(orginkey) || "0200".equals(orginkey) || "0300".equals(orginkey) || "0400".equals(orginkey) ||
                                        "0500".equals(orginkey) || "0700".equals(orginkey) || "0850".equals(orginkey) || "0925".equals(orginkey) ||
                                        "1000".equals(orginkey)) {
                                    // A kept level must carry all four of TT, WD, WS and RH; if
                                    // one is missing the call throws and the whole result is
                                    // discarded.
                                    String tt = resultData.getString("TT");
                                    String wind = resultData.getString("WD");
                                    String ws = resultData.getString("WS");
                                    String rh = resultData.getString("RH");
                                    Map<String, String> dataitem = new HashMap<>(2);
                                    dataitem.put("TT", tt);
                                    dataitem.put("WD", wind);
                                    dataitem.put("WS", ws);
                                    dataitem.put("RH", rh);
                                    tmpMap.put(orginkey, dataitem);
                                } else {
                                    continue;
                                }

                            }
                            // The outer map is a HashMap, so callers get no order of time keys;
                            // the descending walk only decides which 8 keys are kept.
                            titleMap.put(dataArray.get(i), tmpMap);

                            count++;
                            if (count >= 8) {
                                break;
                            }
                        }
                        // Returning here is the only way to get a non-null result.
                        return titleMap;
                    }
                }

            } catch (JSONException e) {
                e.printStackTrace();
                // Any JSONException, in any time or level entry, discards everything built so far.
                return null;
            }
        }

        return null;
    }

    /**
     * 解析单点信息数据
     */
    public static SinglePointData parseSinglePoint(String result) {
        // Null is returned for a status other than "0", an empty or missing data object, or a
        // JSONException.
        SinglePointData singlePointData = null;
        try {
            JSONObject jo = new JSONObject(result);
            // optString returns "" for a missing member, so a missing status_code compares as ""
            // and the result stays null.
            String status_code = jo.optString("status_code");
            // time becomes "" when absent and is copied unchanged.
            String time = jo.optString("time");
            if (status_code != null && "0".equals(status_code)) {
                JSONObject data = jo.optJSONObject("data");
                if (data != null && data.length() > 0) {
                    singlePointData = new SinglePointData();
                    singlePointData.time = time;
                    JSONObject dangerDataJo = data.optJSONObject("DANGER");
                    // DANGER is optional; when it is absent or empty, hmDanger is left unset.
                    if (dangerDataJo != null && dangerDataJo.length() > 0) {
                        Iterator<String> dmKeys = dangerDataJo.keys();
                        HashMap<Integer, SinglePointData.DangerWeatherInfo> hmDanger = new HashMap<>(dangerDataJo.length());
                        while (dmKeys.hasNext()) {
                            String key = dmKeys.next();
                            JSONObject jo1 = dangerDataJo.optJSONObject(key);
                            // Entries that are not objects, or are empty, are skipped without
                            // error.
                            if (jo1 != null && jo1.length() > 0) {
                                SinglePointData.DangerWeatherInfo info = new SinglePointData.DangerWeatherInfo();
                                // Keys must be decimal integers, since parseInt throws
                                // NumberFormatException otherwise and the JSONException handler
                                // does not catch it.
                                int intKey = Integer.parseInt(key);
                                Double turb = jo1.optDouble("TURB");
                                // A missing or non-numeric TURB or ICE is stored as -9999.0
                                // instead of NaN, so callers test for that value; the GFS fields
                                // below keep NaN.
                                if (turb.isNaN()) {
                                    info.turb = -9999.0;
                                } else {
                                    info.turb = turb;
                                }
                                Double ice = jo1.optDouble("ICE");
                                if (ice.isNaN()) {
                                    info.ice = -9999.0;
                                } else {
                                    info.ice = ice;
                                }

                                hmDanger.put(intKey, info);
                            }
                        }
                        singlePointData.hmDanger = hmDanger;
                    }

                    JSONObject tmjo = data.optJSONObject("GFS");
                    // GFS is optional in the same way as DANGER, and empty or non-object level
                    // entries are skipped.
                    if (tmjo != null && tmjo.length() > 0) {
                        HashMap<Integer, SinglePointData.WeatherInfo> hmGFS = new HashMap<>(tmjo.length());
                        Iterator<String> keys = tmjo.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            JSONObject jo1 = tmjo.optJSONObject(key);
                            if (jo1 != null && jo1.length() > 0) {
                                SinglePointData.WeatherInfo info = new SinglePointData.WeatherInfo();
                                // All eleven GFS values come from optDouble, so absent ones stay
                                // NaN.
                                info.CN = jo1.optDouble("CN");
                                info.UU = jo1.optDouble("UU");
                                info.VV = jo1.optDouble("VV");
                                info.CNL = jo1.optDouble("CNL");
                                info.TT = jo1.optDouble("TT");
                                info.RN = jo1.optDouble("RN");
                                info.MXT = jo1.optDouble("MXT");
                                info.MIT = jo1.optDouble("MIT");
                                info.PR = jo1.optDouble("PR");
                                info.RH = jo1.optDouble("RH");
                                info.HH = jo1.optDouble("HH");
                                hmGFS.put(Integer.parseInt(key), info);
                            }
                        }
                        singlePointData.hmGFS = hmGFS;

                    }

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            singlePointData = null;
        }
        return singlePointData;
    }

    /**
     * 解析单点信息数据列表
     */
    public static ArrayList<SinglePointData> parseSinglePointList(String result) {
        // Null is returned for a status other than "0", an empty or missing data array, or a
        // JSONException.
        ArrayList<SinglePointData> singlePointDatas = null;
        try {
            JSONObject jo = new JSONObject(result);
            String status_code = jo.optString("status_code");
            // One top-level time string is shared by every element of the list.
            String time = jo.optString("time");
            if (status_code != null && "0".equals(status_code)) {
                JSONArray data = jo.optJSONArray("data");
                if (data != null && data.length() > 0) {
                    singlePointDatas = new ArrayList<>(data.length());
                    for (int i = 0; i < data.length(); i++) {
                        JSONObject tempObj = data.optJSONObject(i);
                        // Stays null for an element that is not an object or is empty, and null is
                        // still added so list positions match the data array.
                        SinglePointData singlePointData = null;
                        if (tempObj != null && tempObj.length() > 0) {
                            singlePointData = new SinglePointData();
                            singlePointData.time = time;

                            // Each element is parsed like the single data object in
                            // parseSinglePoint, with optional DANGER and GFS blocks keyed by
                            // integer level.
                            JSONObject dangerDataJo = tempObj.optJSONObject("DANGER");
                            if (dangerDataJo != null && dangerDataJo.length() > 0) {
                                Iterator<String> dmKeys = dangerDataJo.keys();
                                HashMap<Integer, SinglePointData.DangerWeatherInfo> hmDanger = new HashMap<>(dangerDataJo.length());
                                while (dmKeys.hasNext()) {
                                    String key = dmKeys.next();
                                    JSONObject jo1 = dangerDataJo.optJSONObject(key);
                                    if (jo1 != null && jo1.length() > 0) {
                                        SinglePointData.DangerWeatherInfo info = new SinglePointData.DangerWeatherInfo();
                                        int intKey = Integer.parseInt(key);
                                        Double turb = jo1.optDouble("TURB");
                                        if (turb.isNaN()) {
                                            // A missing TURB or ICE is marked -9999.0, as in
                                            // parseSinglePoint.
                                            info.turb = -9999.0;
                                        } else {
                                            info.turb = turb;
                                        }
                                        Double ice = jo1.optDouble("ICE");
                                        if (ice.isNaN()) {
                                            info.ice = -9999.0;
                                        } else {
                                            info.ice = ice;
                                        }

                                        hmDanger.put(intKey, info);
                                    }
                                }
                                singlePointData.hmDanger = hmDanger;
                            }

                            JSONObject tmjo = tempObj.optJSONObject("GFS");
                            if (tmjo != null && tmjo.length() > 0) {
                                HashMap<Integer, SinglePointData.WeatherInfo> hmGFS = new HashMap<>(tmjo.length());
                                Iterator<String> keys = tmjo.keys();
                                while (keys.hasNext()) {
                                    String key = keys.next();
                                    JSONObject jo1 = tmjo.optJSONObject(key);
                                    if (jo1 != null && jo1.length() > 0) {
                                        SinglePointData.WeatherInfo info = new SinglePointData.WeatherInfo();
                                        info.CN = jo1.optDouble("CN");
                                        info.UU = jo1.optDouble("UU");
                                        info.VV = jo1.optDouble("VV");
                                        info.CNL = jo1.optDouble("CNL");
                                        info.TT = jo1.optDouble("TT");
                                        info.RN = jo1.optDouble("RN");
                                        info.MXT = jo1.optDouble("MXT");
                                        info.MIT = jo1.optDouble("MIT");
                                        info.PR = jo1.optDouble("PR");
                                        info.RH = jo1.optDouble("RH");
                                        info.HH = jo1.optDouble("HH");
                                        // Level keys here must also be decimal integers for
                                        // parseInt.
                                        hmGFS.put(Integer.parseInt(key), info);
                                    }
                                }
                                singlePointData.hmGFS = hmGFS;

                            }
                        }
                        singlePointDatas.add(singlePointData);
                    }

                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
            singlePointDatas = null;
        }
        return singlePointDatas;
    }

    /**
     * 解析TURB图片数据
     */
    public static InflateImageTURBData parseInflateImageTurb(String result) {

        // Null input, a nonzero status or any exception gives null, the same status gate as the
        // other Gson parsers.
        InflateImageTURBData mDatas = null;

        try {
            if (result != null) {

                JsonObject effect = (new JsonParser()).parse(result).getAsJsonObject();

                if (effect != null && effect.get("status_code") != null && effect.get("status_code").getAsInt() != 0) {

                } else {
                    Gson gson = new Gson();
                    // Gson binds the whole response, including its status, onto
                    // InflateImageTURBData.
                    mDatas = gson.fromJson(result, InflateImageTURBData.class);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return mDatas;
    }

    /**
     * 解析Apk更新信息
     */
    public static ApkUpdateData parseApkUpdate(String result) {
        // This parser does not read status_code: any text Gson can bind yields an object whatever
        // the status, and malformed text is caught and leaves null.
        ApkUpdateData apkUpdateData = null;
        try {
            if (result != null) {
                Gson gson = new Gson();
                apkUpdateData = gson.fromJson(result, ApkUpdateData.class);
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
        return apkUpdateData;
    }

    /**
     * 解析等值线数据
     */
    public static IsoLineInfo parseIsoLine(String result) {
        // A result is built whenever data is a non-empty object. status_code is copied into it but
        // not tested, so callers must read isoLineInfo.status_code themselves.
        IsoLineInfo isoLineInfo = null;
        try {
            JSONObject jo = new JSONObject(result);
            // optInt gives 0 when status_code is missing, and optString gives "" for a missing
            // time.
            int status_code = jo.optInt("status_code");
            String time = jo.optString("time");
            JSONObject joData = jo.optJSONObject("data");
            if (joData != null && joData.length() > 0) {
                final int joDataLength = joData.length();

                isoLineInfo = new IsoLineInfo();
                isoLineInfo.time = time;
                isoLineInfo.status_code = status_code;
                IsoLineInfo.DataBean dataBean = new IsoLineInfo.DataBean();
                // optDouble fields default to NaN and lineNum to 0 when absent.
                dataBean.maxVal = joData.optDouble("maxVal");
                dataBean.minVal = joData.optDouble("minVal");
                dataBean.labelInterVal = joData.optDouble("labelInterVal");
                dataBean.labelBaseVal = joData.optDouble("labelBaseVal");
                dataBean.lineNum = joData.optInt("lineNum");
                final JSONArray linesJa = joData.optJSONArray("lines");
                // lines is optional; without it, dataBean.lines stays unset.
                if (linesJa != null && linesJa.length() > 0) {
                    List<IsoLineInfo.DataBean.LinesBean> lstBeansBean = new ArrayList<>(linesJa.length());
                    for (int i = 0; i < linesJa.length(); i++) {
                        JSONObject mLineJo = linesJa.optJSONObject(i);
                        // Elements that are not objects or are empty are skipped, so the list can
                        // be shorter than the array and its indices need not match.
                        if (mLineJo != null && mLineJo.length() > 0) {
                            IsoLineInfo.DataBean.LinesBean mLinesBean = new IsoLineInfo.DataBean.LinesBean();
                            mLinesBean.val = mLineJo.optDouble("val");
                            // optBoolean gives false when isClose is absent, and optString gives
                            // "" for ctype.
                            mLinesBean.isClose = mLineJo.optBoolean("isClose");
                            mLinesBean.pointNum = mLineJo.optInt("pointNum");
                            mLinesBean.clat = mLineJo.optDouble("clat");
                            mLinesBean.clng = mLineJo.optDouble("clng");
                            mLinesBean.ctype = mLineJo.optString("ctype");
                            mLinesBean.lineWidth = mLineJo.optDouble("lineWidth");

                            JSONObject lineColorJo = mLineJo.optJSONObject("lineColor");
                            // lineColor is optional, and each missing channel defaults to 0.
                            if (lineColorJo != null && lineColorJo.length() > 0) {
                                IsoLineInfo.DataBean.LinesBean.LineColorBean lineColorBean = new IsoLineInfo.DataBean.LinesBean.LineColorBean();
                                lineColorBean.r = lineColorJo.optInt("r");
                                lineColorBean.g = lineColorJo.optInt("g");
                                lineColorBean.b = lineColorJo.optInt("b");
                                lineColorBean.alpha = lineColorJo.optInt("alpha");
                                mLinesBean.lineColor = lineColorBean;
                            }

                            // lat and lng are separate arrays that pair up by index, and their
                            // lengths are not compared here; non-numeric elements become NaN.
                            JSONArray latArray = mLineJo.optJSONArray("lat");
                            if (latArray != null && latArray.length() > 0) {
                                List<Double> lat = new ArrayList<>(latArray.length());
                                for (int j = 0; j < latArray.length(); j++) {
                                    lat.add(latArray.optDouble(j));
                                }
                                mLinesBean.lat = lat;
                            }

                            JSONArray lngArray = mLineJo.optJSONArray("lng");
                            if (lngArray != null && lngArray.length() > 0) {
                                List<Double> lng = new ArrayList<>(lngArray.length());
                                for (int j = 0; j < lngArray.length(); j++) {
                                    lng.add(lngArray.optDouble(j));
                                }
                                mLinesBean.lng = lng;
                            }

                            lstBeansBean.add(mLinesBean);
                        }
                    }
                    dataBean.lines = lstBeansBean;
                }
                isoLineInfo.data = dataBean;
            }

        } catch (JSONException e) {
            // Only the JSONObject constructor can raise a JSONException here, since every later
            // read uses an opt method.
            e.printStackTrace();
            isoLineInfo = null;
        }

        return isoLineInfo;
    }

    /**
     * 解析机场航班通告
     */
    public static AirportMessageData parseAirportMessage(String result) {
        // Null input, a nonzero status or any exception gives null; otherwise the whole response
        // is bound.
        AirportMessageData airportMessageData = null;
        try {
            if (result != null) {
                JsonObject effect = (new JsonParser()).parse(result).getAsJsonObject();
                if (effect != null && effect.get("status_code") != null && effect.get("status_code").getAsInt() != 0) {

                } else {
                    Gson gson = new Gson();
                    // Gson binding onto AirportMessageData ignores members that have no matching
                    // field.
                    airportMessageData = gson.fromJson(result, AirportMessageData.class);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return airportMessageData;
    }

    /**
     * 解析航班通告详情
     */
    public static AirportMessageDetailData parseAirportMessageDetail(String result) {
        // Status-gated like parseAirportMessage, binding onto AirportMessageDetailData instead.
        AirportMessageDetailData data = null;
        try {
            if (result != null) {
                JsonObject effect = (new JsonParser()).parse(result).getAsJsonObject();
                if (effect != null && effect.get("status_code") != null && effect.get("status_code").getAsInt() != 0) {

                } else {
                    Gson gson = new Gson();
                    data = gson.fromJson(result, AirportMessageDetailData.class);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * 解析用户信息
     */
    public static UserInfo parseUserInfo(String result) {
        // A nonzero numeric status_code leaves this null; a missing status is treated as success.
        UserInfo data = null;
        try {
            if (result != null) {
                JsonObject effect = (new JsonParser()).parse(result).getAsJsonObject();
                if (effect != null && effect.get("status_code") != null && effect.get("status_code").getAsInt() != 0) {

                } else {
                    Gson gson = new Gson();
                    data = gson.fromJson(result, UserInfo.class);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * 解析AQI数据
     */
    public static AQIData parseAqi(String result) {
        // Null input, malformed text or a nonzero status all give null.
        AQIData aqiData = null;
        try {
            if (result != null) {
                JsonObject effect = (new JsonParser()).parse(result).getAsJsonObject();
                if (effect != null && effect.get("status_code") != null && effect.get("status_code").getAsInt() != 0) {

                } else {
                    Gson gson = new Gson();
                    aqiData = gson.fromJson(result, AQIData.class);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return aqiData;
    }

    /**
     * 解析搜索地点的数据
     */
    public static SearchPointInfo parseSearchPoint(String result) {
        // The same status gate and Gson binding as the other parsers, targeting SearchPointInfo.
        SearchPointInfo searchPointInfo = null;
        try {
            if (result != null) {
                JsonObject effect = (new JsonParser()).parse(result).getAsJsonObject();
                if (effect != null && effect.get("status_code") != null && effect.get("status_code").getAsInt() != 0) {

                } else {
                    Gson gson = new Gson();
                    searchPointInfo = gson.fromJson(result, SearchPointInfo.class);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return searchPointInfo;

    }

    /**
     * 解析上传图片返回的数据
     */
    public static UploadImageData parseUploadImage(String result) {
        // Null unless the status is absent or 0 and Gson can bind the text onto UploadImageData.
        UploadImageData data = null;
        try {
            if (result != null) {
                JsonObject effect = (new JsonParser()).parse(result).getAsJsonObject();
                if (effect != null && effect.get("status_code") != null && effect.get("status_code").getAsInt() != 0) {

                } else {
                    Gson gson = new Gson();
                    data = gson.fromJson(result, UploadImageData.class);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return data;
    }

    /**
     * 解析传真图数据
     */
    public static FaxData parseFax(String respstring) {
        // Null unless the status passes and data is a non-empty array.
        FaxData mData = null;
        try {
            JSONObject jo = new JSONObject(respstring);
            // optInt returns 0 for a missing or non-numeric status_code, so such a response is
            // handled as a success.
            if (jo != null && jo.optInt("status_code") == 0) {
                JSONArray dataArray = jo.optJSONArray("data");
                String time = jo.optString("time");
                if (dataArray != null && dataArray.length() > 0) {
                    mData = new FaxData();
                    mData.time = time;
                    // The array of objects is flattened into two parallel lists: every key of
                    // every element goes to keyList and its value goes to valueList at the same
                    // index. For example, [{"a":"x"},{"b":"y","c":"z"}] gives keys [a, b, c] and
                    // values [x, y, z].
                    List<String> keyList = new ArrayList<>(dataArray.length());
                    List<String> imgList = new ArrayList<>(dataArray.length());
                    for (int i = 0; i < dataArray.length(); i++) {
                        // Each element of data must be a JSON object so that keys() can be called
                        // on it.
                        JSONObject jo1 = dataArray.optJSONObject(i);
                        Iterator<String> keys = jo1.keys();
                        while (keys.hasNext()) {
                            String key = keys.next();
                            keyList.add(key);
                            // optString turns the value into text, and a value of any primitive
                            // type is accepted.
                            String val = jo1.optString(key);
                            imgList.add(val);
                        }
                    }
                    mData.keyList = keyList;
                    mData.valueList = imgList;
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        return mData;
    }

    /**
     * 解析高空实况数据
     */
    public static LiveInfoForHigh parseLiveInfoForHigh(String result) {
        // Null input, a nonzero status or any exception gives null, and the text is bound with
        // Gson otherwise.
        LiveInfoForHigh liveInfoForHigh = null;
        try {
            if (result != null) {
                JsonObject effect = (new JsonParser()).parse(result).getAsJsonObject();
                if (effect != null && effect.get("status_code") != null && effect.get("status_code").getAsInt() != 0) {

                } else {
                    Gson gson = new Gson();
                    liveInfoForHigh = gson.fromJson(result, LiveInfoForHigh.class);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return liveInfoForHigh;

    }

    /**
     * 解析地面实况数据
     */
    public static LiveInfoForGround parseLiveInfoForGround(String result) {
        // Same status gate as parseLiveInfoForHigh, binding onto LiveInfoForGround.
        LiveInfoForGround liveInfoForGround = null;
        try {
            if (result != null) {
                JsonObject effect = (new JsonParser()).parse(result).getAsJsonObject();
                if (effect != null && effect.get("status_code") != null && effect.get("status_code").getAsInt() != 0) {

                } else {
                    Gson gson = new Gson();
                    liveInfoForGround = gson.fromJson(result, LiveInfoForGround.class);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return liveInfoForGround;
    }

    /**
     * 解析AQI站点列表数据
     */
    public static List<AQIOtherData> parseAqiOther(String respstring) {
        // Returns a list on success and null for null input, a nonzero status, a missing field, an
        // empty data object or array, or any exception.
        try {
            if (respstring != null) {
                JSONObject jo = new JSONObject(respstring);
                // getInt here and getJSONObject and getString below make status_code, data and
                // time required, and a missing one throws.
                if (jo != null && jo.getInt("status_code") == 0) {
                    JSONObject joData = jo.getJSONObject("data");
                    String time = jo.getString("time");
                    if (joData != null && joData.length() > 0) {
                        // data.array holds one inner array per station.
                        JSONArray lstArray = joData.getJSONArray("array");
                        if (lstArray != null && lstArray.length() > 0) {
                            List<AQIOtherData> aqiDatas = new ArrayList<>(lstArray.length());
                            for (int i = 0, len = lstArray.length(); i < len; i++) {
                                JSONArray jsonArray = lstArray.getJSONArray(i);
                                // Only rows of exactly five elements are used, read by position as
                                // city code, latitude, longitude, dlv and aqi; rows of any other
                                // length are skipped without error.
                                if (jsonArray != null && jsonArray.length() == 5) {
                                    String city_code = jsonArray.getString(0);
                                    Double lat = jsonArray.getDouble(1);
                                    Double lng = jsonArray.getDouble(2);
                                    int dlv = jsonArray.getInt(3);
                                    String aqi = jsonArray.getString(4);
                                    AQIOtherData mAQIOtherData = new AQIOtherData();
                                    mAQIOtherData.city_code = city_code;
                                    mAQIOtherData.lat = lat;
                                    mAQIOtherData.lng = lng;
                                    mAQIOtherData.dlv = dlv;
                                    mAQIOtherData.aqi = aqi;
                                    // Every entry carries the response's top-level time.
                                    mAQIOtherData.time = time;
                                    aqiDatas.add(mAQIOtherData);
                                }
                            }
                            // The list can be empty when every row was skipped, which callers must
                            // tell apart from null.
                            return aqiDatas;
                        }
                    }

                }
            }

        } catch (Exception e) {
            // Every exception is caught, so a type error in one row discards the whole list.
            e.printStackTrace();
        }

        return null;
    }

    /**
     * 解析EC数据
     */
    public static ECData parseEc(String result) {
        // A nonzero status or any exception gives null, and a missing status_code is treated as
        // success.
        ECData ecData = null;
        try {
            if (result != null) {
                JsonObject effect = (new JsonParser()).parse(result).getAsJsonObject();
                if (effect != null && effect.get("status_code") != null && effect.get("status_code").getAsInt() != 0) {

                } else {
                    Gson gson = new Gson();
                    ecData = gson.fromJson(result, ECData.class);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return ecData;
    }

    /**
     * 解析更新信息
     */
    public static UpdateInfo parseUpdateInfo(String result) {
        // The same status-gated Gson pattern, targeting UpdateInfo.
        UpdateInfo updateInfo = null;
        try {
            if (result != null) {
                JsonObject effect = (new JsonParser()).parse(result).getAsJsonObject();
                if (effect != null && effect.get("status_code") != null && effect.get("status_code").getAsInt() != 0) {

                } else {
                    Gson gson = new Gson();
                    updateInfo = gson.fromJson(result, UpdateInfo.class);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return updateInfo;
    }

    /**
     * 解析每天的天气信息
     */
    public static List<WeatherDayData> parseWeatherDays(String result) {
        // Holds up to two day entries, or null for empty input, a nonzero status, a time of the
        // wrong length, or any exception.
        List<WeatherDayData> listData = null;
        try {
            if (!TextUtils.isEmpty(result)) {
                JSONObject jo = new JSONObject(result);
                if (jo.getInt("status_code") == 0) {
                    JSONObject jodata = jo.getJSONObject("data");
                    String time = jo.getString("time");
                    // time must be exactly 14 characters; any other length leaves the result null
                    // even on status 0.
                    if (time != null && time.length() == 14) {
                        listData = new ArrayList<>(2);
                        // DateUtils.parseDateTime receives only the first 12 characters of time,
                        // and the hour and day it yields decide the labels below.
                        DateTime currentDt = DateUtils.parseDateTime(time.substring(0, 12));
                        // 第二天的描述：isJl 时为"今天"，否则 isMr 时为"明天"，都不是时为星期
                        boolean isJl = false;
                        boolean isMr = true;
                        // getJSONObject throws if the "24" block is missing, and the catch then
                        // discards the whole list.
                        JSONObject joValue = jodata.getJSONObject("24");
                        if (joValue != null) {
                            WeatherDayData wd = new WeatherDayData();

                            // getString turns a number into text, so 23.6 becomes "23.6", which is
                            // rounded to 24 and shown as "24℃"; an empty string becomes "--℃". A
                            // non-numeric string throws NumberFormatException, which the generic
                            // catch turns into a null result.
                            String MXT = joValue.getString("MXT");
                            if (MXT == null || MXT.equals("")) {
                                MXT = "--℃";
                            } else {
                                MXT = Math.round(Float.parseFloat(MXT)) + "℃";
                            }
                            String MIT = joValue.getString("MIT");
                            if (MIT == null || MIT.equals("")) {
                                MIT = "--℃";
                            } else {
                                MIT = Math.round(Float.parseFloat(MIT)) + "℃";
                            }

                            // current comes from the device clock; only its day-of-month is
                            // compared with currentDt, so month and year play no part.
                            DateTime current = DateTime.now();

                            // The weather text comes from WW12 in the "12" block and falls back to
                            // WW12 in the "24" block when empty.
                            JSONObject joValue12 = jodata.getJSONObject("12");
                            String desc = null;
                            if (joValue12 != null) {
                                desc = joValue12.getString("WW12");
                                if (desc == null || desc.equals("")) {
                                    desc = joValue.getString("WW12");
                                }
                            }

                            // Four cases. Hour 8 on a different day from today labels the first
                            // entry "昨天" and the second "今天". Hour 8 on today gives "今天" then
                            // "明天". Any other hour on a different day gives "今天" then "明天". Any
                            // other hour on today gives "明天" and then the week label two days
                            // after currentDt.
                            if (currentDt.getHourOfDay() == 8) {
                                if (currentDt.getDayOfMonth() != current.getDayOfMonth()) {
                                    isJl = true;
                                    isMr = false;
                                    wd.dayDesc = "昨天";
                                } else {
                                    wd.dayDesc = "今天";
                                }
                            } else {
                                if (currentDt.getDayOfMonth() != current.getDayOfMonth()) {
                                    wd.dayDesc = "今天";
                                } else {
                                    isMr = false;
                                    wd.dayDesc = "明天";
                                }
                            }

                            // Text containing "-" is cut to its second dash-separated part, so
                            // "A-B" gives "B" and "A-B-C" also gives "B".
                            if (desc.contains("-")) {
                                String[] spv = desc.split("-");
                                desc = spv[1];
                                wd.ww = desc;
                            } else {
                                wd.ww = desc;
                            }
                            // Example: maximum 24 and minimum 15 give "24℃/15℃".
                            wd.tt = MXT + "/" + MIT;
                            listData.add(wd);

                        }

                        // The "48" block supplies the second day's temperatures, and its weather
                        // text comes from "36", falling back to "48".
                        JSONObject joValue1 = jodata.getJSONObject("48");
                        if (joValue1 != null) {
                            WeatherDayData wd2 = new WeatherDayData();
                            String MXT1 = joValue1.getString("MXT");
                            if (MXT1 == null || MXT1.equals("")) {
                                MXT1 = "--℃";
                            } else {
                                MXT1 = Math.round(Float.parseFloat(MXT1)) + "℃";
                            }
                            String MIT1 = joValue1.getString("MIT");
                            if (MIT1 == null || MIT1.equals("")) {
                                MIT1 = "--℃";
                            } else {
                                MIT1 = Math.round(Float.parseFloat(MIT1)) + "℃";
                            }
                            JSONObject joValue36 = jodata.getJSONObject("36");
                            String desc1 = null;
                            if (joValue36 != null) {
                                desc1 = joValue36.getString("WW12");
                                if (desc1 == null || desc1.equals("")) {
                                    desc1 = joValue1.getString("WW12");
                                }
                            }

                            // The flags set in the first block choose this label, so the first
                            // block has to be parsed before this one.
                            if (isJl) {

                                wd2.dayDesc = "今天";
                            } else if (isMr) {
                                wd2.dayDesc = "明天";
                            } else {
                                // Reached only when the first entry was labelled "明天", so this
                                // entry shows the label for two days after currentDt.
                                String mweek = DateUtils.getWeekLabelOf(currentDt.plusDays(2));
                                wd2.dayDesc = mweek;
                            }

                            // The same dash rule as for the first day keeps only the second part.
                            if (desc1.contains("-")) {
                                String[] spv = desc1.split("-");
                                desc1 = spv[1];
                                wd2.ww = desc1;
                            } else {
                                wd2.ww = desc1;
                            }
                            wd2.tt = MXT1 + "/" + MIT1;
                            listData.add(wd2);
                        }
                    }
                }
            }

        } catch (Exception e) {
            // Any exception, including a missing "12", "24", "36" or "48" block, discards both
            // entries.
            e.printStackTrace();
            listData = null;
        }

        return listData;
    }

    /**
     * 解析H8时间点序列数据
     */
    public static H8TimePointData parseH8TimePoint(String result) {

        // Null input, a nonzero status or any exception gives null, and the text is bound to
        // H8TimePointData otherwise.
        H8TimePointData mDatas = null;

        try {
            if (result != null) {

                JsonObject effect = (new JsonParser()).parse(result).getAsJsonObject();

                if (effect != null && effect.get("status_code") != null && effect.get("status_code").getAsInt() != 0) {

                } else {
                    Gson gson = new Gson();
                    // Gson parses the text a second time after the status check and binds the
                    // whole response.
                    mDatas = gson.fromJson(result, H8TimePointData.class);
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }

        return mDatas;
    }

}
