/*
 * Screen for picking a surface station or an airport. A local SQLite table keeps previously chosen
 * entries for each searchType, and they are shown while the search box is empty. Typing posts the
 * keyword to a name-lookup service, and its parsed results replace the list. Tapping a row saves
 * that entry (delete, then insert) and finishes with its name, code, latitude and longitude.
 * Swiping a saved row removes it from both the list and the table, and leaving by back finishes
 * with result code 2 and no data.
 */
package com.example.testandroid.androidapp.city;

import android.app.Activity;
import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.TextView;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.data.AirportInfo;
import com.example.testandroid.androidapp.data.CityStationInfo;
import com.example.testandroid.androidapp.parser.HttpRequests;
import com.example.testandroid.androidapp.parser.StringResultListener;
import com.example.testandroid.androidapp.parser.WeatherParser;
import com.example.testandroid.androidapp.utils.ToastUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 添加/选择城市：searchType "1" 为地面站，"0" 为机场。空输入时显示已保存的列表（左右滑动删除），
 * 输入关键字时按名称搜索；点击一项即保存并把 [名称, 站号, 纬度, 经度] 返回
 */
public class CityAddEdit extends Activity implements SwipeListener, StringResultListener, TextWatcher,
        AdapterView.OnItemClickListener, View.OnClickListener {

    private static String databaseName = "addCityList.db"; // 即 /data/data/com.example.testandroid.androidapp/databases/addCityList.db
    /**
     * Opened in onCreate and closed in onDestroy; every query and write below goes through it.
     */
    private SQLiteDatabase database;
    /**
     * "0" selects airports and any other value selects stations; it is also stored in the type
     * column, so both kinds share one table.
     */
    private String searchType;
    private CityListAdapter adapter;
    private List<CityStationInfo> savedList; // 用户保存的列表，可滑动删除
    private List<CityStationInfo> resultList; // 搜索结果
    private EditText inputEdit;
    /**
     * True while the box holds non-blank text; search responses and swipes check it so they do not
     * act on the wrong list.
     */
    private boolean searching;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.city_addedit);
        searchType = getIntent().getStringExtra("searchType");
        boolean isAirport = "0".equals(searchType);
        ((TextView) findViewById(R.id.tv_title)).setText(isAirport ? "机场搜索" : "城市搜索");
        findViewById(R.id.cityback).setOnClickListener(this);
        findViewById(R.id.tv_cancel).setOnClickListener(this);

        inputEdit = (EditText) findViewById(R.id.search_cityInput);
        inputEdit.setHint(isAirport ? "请输入要搜索的机场" : "请输入要搜索的城市");
        Drawable drawable = getResources().getDrawable(R.drawable.wb_search_icon);
        // Bounds are set to half the drawable's minimum size, because setCompoundDrawables draws
        // with the bounds the drawable already has.
        drawable.setBounds(0, 0, drawable.getMinimumWidth() / 2, drawable.getMinimumHeight() / 2);
        inputEdit.setCompoundDrawables(drawable, null, null, null);
        inputEdit.addTextChangedListener(this);

        database = openOrCreateDatabase(databaseName, MODE_PRIVATE, null);
        // The table has no key or unique constraint, so one row per code and type is kept by
        // deleting before each insert in onItemClick.
        database.execSQL("create table if not exists city(name text, code text, lat real, lng real, type text)");
        savedList = loadSaved();

        adapter = new CityListAdapter(this, isAirport);
        // The adapter holds this same list object, so removals made in onSwipe show after
        // notifyDataSetChanged.
        adapter.setCities(savedList);
        SlideCutListView listView = (SlideCutListView) findViewById(R.id.slideCutListView);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        listView.setRemoveListener(this);
    }

    private List<CityStationInfo> loadSaved() {
        List<CityStationInfo> list = new ArrayList<>();
        // Columns are read by position, in the select order: name, code, lat, lng.
        Cursor cursor = database.rawQuery("select name, code, lat, lng from city where type = ?", new String[]{searchType});
        while (cursor.moveToNext()) {
            CityStationInfo city = new CityStationInfo();
            city.setCityName(cursor.getString(0));
            city.setStationCode(cursor.getString(1));
            city.setLatitude(cursor.getDouble(2));
            city.setLongitude(cursor.getDouble(3));
            list.add(city);
        }
        cursor.close();
        return list;
    }

    @Override
    public void onClick(View v) {
        // Cancel only clears the box, which brings back the saved list through onTextChanged; the
        // other registered view, the back button, leaves with code 2.
        if (v.getId() == R.id.tv_cancel) {
            inputEdit.setText("");
        } else {
            setResult(2);
            finish();
        }
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        String keyword = s.toString().trim();
        // Every non-blank change sends its own request, and the response reaches onStringLoaded
        // without the keyword that caused it.
        searching = !keyword.equals("");
        if (!searching) {
            adapter.setCities(savedList);
            return;
        }
        HashMap<String, String> params = new HashMap<>();
        params.put("name", keyword);
        String kind = "0".equals(searchType) ? "airport" : "station";
        // The path is "airport/infofromname" or "station/infofromname", chosen by searchType.
        HttpRequests.postForm("http://weather.service.example/" + kind + "/infofromname", params, this);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void onStringLoaded(String result) {
        // Airport results are converted to CityStationInfo, with the ICAO code as the station
        // code, so both kinds share the adapter and the saved table.
        if ("0".equals(searchType)) {
            List<AirportInfo> airports = WeatherParser.parseAirportList(result);
            resultList = null;
            if (airports != null) {
                resultList = new ArrayList<>();
                for (AirportInfo airport : airports) {
                    CityStationInfo city = new CityStationInfo();
                    city.setCityName(airport.getCname());
                    city.setStationCode(airport.getIcao4());
                    city.setLatitude(airport.getLatitude());
                    city.setLongitude(airport.getLongitude());
                    resultList.add(city);
                }
            }
        } else {
            resultList = WeatherParser.parseCityStationList(result);
        }
        // A null parse result shows the failure toast. A result that arrives after the box was
        // cleared is kept in resultList but not shown.
        if (resultList == null) {
            onFailure(null);
        } else if (searching) {
            adapter.setCities(resultList);
        }
    }

    @Override
    public void onFailure(Exception e) {
        ToastUtils.showToast(this, "查询失败");
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The adapter may hold either the saved list or search results, so the row is read from
        // the adapter and not from either list.
        CityStationInfo city = (CityStationInfo) adapter.getItem(position);
        // Deleting first means an already saved code is replaced rather than added as a second
        // row.
        database.delete("city", "code = ? and type = ?", new String[]{city.getStationCode(), searchType});
        ContentValues values = new ContentValues();
        values.put("name", city.getCityName());
        values.put("code", city.getStationCode());
        values.put("lat", city.getLatitude());
        values.put("lng", city.getLongitude());
        values.put("type", searchType);
        database.insert("city", null, values);
        // Result order is name, code, latitude, longitude, with the numbers as strings, carried
        // back on the intent that started this screen.
        ArrayList<String> info = new ArrayList<>();
        info.add(city.getCityName());
        info.add(city.getStationCode());
        info.add(String.valueOf(city.getLatitude()));
        info.add(String.valueOf(city.getLongitude()));
        setResult(RESULT_OK, getIntent().putStringArrayListExtra("cityStationInfo", info));
        finish();
    }

    @Override
    public void onSwipe(SwipeDirection direction, int position) {
        // Swipes are ignored while search results are shown, because the position would then index
        // resultList, not savedList; the row has already snapped back.
        if (searching) return;
        // The swipe direction is not used; a left or right swipe both delete the entry at that
        // position.
        CityStationInfo city = savedList.remove(position);
        database.delete("city", "code = ? and type = ?", new String[]{city.getStationCode(), searchType});
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onBackPressed() {
        setResult(2);
        super.onBackPressed();
    }

    @Override
    protected void onDestroy() {
        database.close();
        super.onDestroy();
    }
}
