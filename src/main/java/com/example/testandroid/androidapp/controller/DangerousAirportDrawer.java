/*
 * Places airport weather markers on an AMap map and turns a tapped marker into a detail request to
 * the server. The constructor loads per-airport runway values and the landing and take-off detail
 * tables from the ACache store, falls back to bundled asset JSON on a miss, and caches what it
 * parsed. It also inflates the popup layout that ButterKnife binds. setMessages splits
 * underscore-separated records into take-off and landing lists and draws take-off markers at once;
 * landing markers are drawn lazily by updateMarkersVisibility, which also shows or hides them by
 * zoom. selectMarker maps a marker's position back to its record and posts that record's time,
 * code and action, with replies going to callback objects that hold this drawer.
 */
package com.example.testandroid.androidapp.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.data.AirportLand;
import com.example.testandroid.androidapp.data.AirportMessageData;
import com.example.testandroid.androidapp.data.AirportMessageDealData;
import com.example.testandroid.androidapp.data.AirportMessageDetailData;
import com.example.testandroid.androidapp.data.AirportTakeOff;
import com.example.testandroid.androidapp.parser.HttpRequests;
import com.example.testandroid.androidapp.utils.AssetReader;
import com.example.testandroid.androidapp.utils.CoordinateFormatter;
import com.google.gson.Gson;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.afinal.simplecache.ACache;
import org.json.JSONException;
import org.json.JSONObject;

public class DangerousAirportDrawer {
    private AMap map;

    //飞机起飞标记
    private List<Marker> takeOffMarkers;
    //飞机降落标志
    private List<Marker> landingMarkers;

    /**
     * allMessages keeps every record with at least seven fields; only status "1" records also go
     * to takeOffMessages and only status "2" records to landingMessages, so records with other
     * statuses appear in allMessages alone.
     */
    private List<AirportMessageDealData> allMessages;
    private List<AirportMessageDealData> takeOffMessages;
    private List<AirportMessageDealData> landingMessages;
    private Marker selectedMarker;
    /**
     * selectMarker resets selectedData to null at the start of each attempt and sets it together
     * with selectedMarker on a match.
     */
    AirportMessageDealData selectedData;

    /**
     * Set once addLandingMarkers has run, even if it added no markers; clearMarkers leaves it
     * unchanged.
     */
    boolean markersLoaded;


    View view;
    PopupWindow popupWindow;

    /**
     * Maps an airport code to the integer read from the runway JSON; it stays null when no data
     * could be loaded or parsed.
     */
    private HashMap<String, Integer> runwayStatus = null;
    /**
     * Both detail tables are filled in the constructor from the cache or the assets, and are left
     * null if reading or parsing throws.
     */
    HashMap<String, List<AirportLand.AirportLandDetail>> landDetails = null;
    HashMap<String, List<AirportTakeOff.AirportTakeOffDetail>> takeOffDetails = null;

    /**
     * These fields are filled by ButterKnife.bind on popupLayout in the constructor, not on any
     * activity view.
     */
    @BindView(R.id.tv_airport_code) TextView tvAirportCode;
    @BindView(R.id.tv_airport_name) TextView tvAirportName;
    @BindView(R.id.iv_arrow) ImageView ivArrow;
    @BindView(R.id.rl_airport) RelativeLayout rlAirport;
    @BindView(R.id.vp_airport) ViewPager vpAirport;
    @BindView(R.id.iv_left) ImageView ivLeft;
    @BindView(R.id.iv_right) ImageView ivRight;

    LinearLayout popupLayout;
    /**
     * Holds two inflated pages, the info layout first and then the runway layout.
     */
    List<View> pages ;

    public Handler handler ;
    RelativeLayout parentLayout;
    Context context;

    /**
     * 构造方法
     * @param context
     * @param map
     */
    public DangerousAirportDrawer(final Context context, AMap map, RelativeLayout parentLayout){
        // AirportMessageHandler is given this drawer, so messages it handles can reach the
        // drawer's state.
        handler = new Handler(new AirportMessageHandler(this));
        this.context = context;
        this.map = map;
        this.parentLayout = parentLayout;

        popupLayout = ( LinearLayout )LinearLayout.inflate(context, R.layout.pop_dangerous_airport, null);
        // Binding must follow the inflate, because the ids are looked up inside popupLayout.
        ButterKnife.bind(this, popupLayout);

        // The runway data is cached as the raw JSON string. On a cache miss the asset is read and
        // parsed, and it is written to the cache only when parsing gives a map, so unparsable text
        // is never cached.
        String airportRunway = ACache.get(context).getAsString("airport_runway");
        if (null == airportRunway) {
            try {
                airportRunway = readAssetText("airport_runway.json");
                if (null != airportRunway) {
                    runwayStatus = parseRunwayMap(airportRunway);
                    if (runwayStatus != null)
                        ACache.get(context).put("airport_runway", airportRunway);
                }
            } catch (Exception e) {
                // Any failure leaves runwayStatus null, which makes getRunwayCode return 999 for
                // every airport.
                runwayStatus = null;
            }
        } else {
            // A cached string is parsed again on each construction.
            runwayStatus = parseRunwayMap(airportRunway);
        }

        // Landing and take-off data are cached as parsed objects rather than strings; only their
        // data maps are kept in fields.
        AirportLand landData = (AirportLand)ACache.get(context).getAsObject("airport_land");
        if (null == landData) {
            try {
                //read land data from assets
                String airportRunwayLand = AssetReader.readAssetFile(context, "airport_land.json");
                landData = new Gson().fromJson(airportRunwayLand, AirportLand.class);
                // Only a non-null parse result is stored in the field and cached.
                if (null != landData) {
                    landDetails = landData.data;
                    ACache.get(context).put("airport_land", landData);
                }
            } catch (Exception e) {
                landDetails = null;
            }
        } else {
            landDetails = landData.data;
        }

        // Same cache-then-asset order as the landing table, under its own cache key.
        AirportTakeOff takeOffData = (AirportTakeOff) ACache.get(context).getAsObject("airport_take_off");
        if (null == takeOffData) {
            try {
                //read takeoff data from assets
                String airportRunwayTakeOff = AssetReader.readAssetFile(context, "airport_take_off.json");
                takeOffData = new Gson().fromJson(airportRunwayTakeOff, AirportTakeOff.class);
                if (null != takeOffData) {
                    takeOffDetails = takeOffData.data;
                    ACache.get(context).put("airport_take_off", takeOffData);
                }
            } catch (Exception e) {
                takeOffDetails = null;
            }

        } else {
            takeOffDetails = takeOffData.data;
        }

        pages = new ArrayList<>();

        View v1 = View.inflate(context, R.layout.vp_item_airport_info, null);
        pages.add(v1);
        View v2 = View.inflate(context, R.layout.vp_item_airport_runway, null);
        pages.add(v2);
    }

    /**
     * Returns the first drawable whose keyword the message contains, checked in the order written.
     * A 999 runway code picks the airport_* set and any other code picks the airport_runway_* set.
     * Order matters where keywords overlap: "THUNDERSTORM" contains "THUNDER" first and gets red
     * rather than the brown that "STORM" would give. When no keyword matches, it returns the -9999
     * sentinel, and callers skip that record.
     */
    private int getRunwayIcon(String message, String code){
        int resid = -9999;
        if (999 == getRunwayCode(code)) {
            if (message.contains("RAIN")) {
                resid = R.drawable.airport_green;
            } else if (message.contains("SOOT")) {
                resid = R.drawable.airport_brown;
            } else if (message.contains("THUNDER")) {
                resid = R.drawable.airport_red;
            } else if (message.contains("SAND")) {
                resid = R.drawable.airport_brown;
            } else if (message.contains("STORM")) {
                resid = R.drawable.airport_brown;
            } else if (message.contains("CLOTTED GROUND")) {
                resid = R.drawable.airport_green;
            } else if (message.contains("PUFF SNOW")) {
                resid = R.drawable.airport_green;
            } else if (message.contains("FIRN SNOW")) {
                resid = R.drawable.airport_green;
            } else if (message.contains("SNOW")) {
                resid = R.drawable.airport_green;
            } else if (message.contains("FOG")) {
                resid = R.drawable.airport_yellow;
            } else if (message.contains("NONE")) {
                resid = R.drawable.airport_gray;
            }
        } else {
            if (message.contains("RAIN")) {
                resid = R.drawable.airport_runway_green;
            } else if (message.contains("SOOT")) {
                resid = R.drawable.airport_runway_brown;
            } else if (message.contains("THUNDER")) {
                resid = R.drawable.airport_runway_red;
            } else if (message.contains("SAND")) {
                resid = R.drawable.airport_runway_brown;
            } else if (message.contains("STORM")) {
                resid = R.drawable.airport_runway_brown;
            } else if (message.contains("CLOTTED GROUND")) {
                resid = R.drawable.airport_runway_green;
            } else if (message.contains("PUFF SNOW")) {
                resid = R.drawable.airport_runway_green;
            } else if (message.contains("FIRN SNOW")) {
                resid = R.drawable.airport_runway_green;
            } else if (message.contains("SNOW")) {
                resid = R.drawable.airport_runway_green;
            } else if (message.contains("FOG")) {
                resid = R.drawable.airport_runway_yellow;
            } else if (message.contains("NONE")) {
                resid = R.drawable.airport_runway_gray;
            }
        }

        return resid;
    }

    /**
     * Returns null for null input or text that JSONObject cannot parse; otherwise every top-level
     * key maps to optInt of its value. For example, {"ABCD":90} gives ABCD→90, and a value with no
     * integer form becomes 0.
     */
    private HashMap<String,Integer> parseRunwayMap(String airportRunway) {
        if (null == airportRunway) return null;
        JSONObject tmp = null;
        try {
            tmp = new JSONObject(airportRunway);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        if (null == tmp) return null;

        HashMap<String, Integer> runwayMap = new HashMap<>();
        for (Iterator<String> it = tmp.keys(); it.hasNext();) {
            String key = it.next();
            Integer value = tmp.optInt(key);
            if (null != value) {
                runwayMap.put(key, value);
            }
        }

        return runwayMap;
    }

    /**
     * Fills only the code and name text views of the popup from the selected record.
     */
    void bindAirportInfo(AirportMessageDealData dealedMessage, AirportMessageDetailData messageDetail){
        tvAirportCode.setText(dealedMessage.airportCode);
        tvAirportName.setText(dealedMessage.airportName);
    }

    /**
     *  请求指定机场的详细数据
     */
    private void requestSegmentData(String time, String code, String action){
        // time must have at least 12 characters laid out as four year digits followed by two each
        // for month, day, hour and minute; anything shorter makes substring throw.
        String year = time.substring(0, 4);
        String month = time.substring(4, 6);
        String day = time.substring(6, 8);
        String hour = time.substring(8, 10);
        String minute = time.substring(10, 12);

        HashMap<String, String> params = new HashMap<>();
        params.put("year", year);
        params.put("mouth", month);
        params.put("day", day);
        params.put("hour", hour);
        params.put("minute", minute);
        params.put("code", code);
        params.put("sigmenttype", action);

        // The form is posted with the split time parts plus code and action. The reply goes to an
        // AirportDetailCallback holding this drawer.
        HttpRequests.postForm("http://weather.example/airportdata_surf/sigmentdatafromcode", params,
                new AirportDetailCallback(this) );
    }

    /**
     * Lines are joined with no separator. The result is null only when the asset cannot be opened;
     * if reading fails partway, the text read so far is returned.
     */
    private String readAssetText(String fileName) {
        StringBuilder sb = null;
        BufferedReader br = null;
        try {
            InputStream input = this.context.getAssets().open(fileName);
            br = new BufferedReader(new InputStreamReader(input));
            sb = new StringBuilder();
            String line = null;
            while ( null != (line = br.readLine()) ) {
                sb.append(line);
            }
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (null != br) {
                try {
                    // Closing the reader also closes the asset stream it wraps.
                    br.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }

        // null when the asset could not be opened
        return sb != null ? sb.toString() : null;
    }

    /**
     * 999 is the sentinel for "no runway value": it is returned when the table is missing or has
     * no entry for the code.
     */
    private int getRunwayCode(String airportCode){
        if (null == runwayStatus) return 999;

        if (null == runwayStatus.get(airportCode)) return 999;

        if (!(runwayStatus.get(airportCode) instanceof Integer)) return 999;

        return runwayStatus.get(airportCode);
    }

    /**
     * Draws one marker per landing record whose action matches an icon. It relies on setMessages
     * having filled landingMessages and created landingMarkers.
     */
    private void  addLandingMarkers(){
        if (landingMessages == null) return;
        LatLngBounds latLngBounds = map.getProjection().getVisibleRegion().latLngBounds;
        //画降落标记
        for (int i = 0; i < landingMessages.size(); i++) {
            AirportMessageDealData data = landingMessages.get(i);
            double lat = data.lat;
            double lng = data.lng;
            LatLng latLng = new LatLng(lat,lng);
            String message = data.action;
            String code = data.airportCode;

            int resid = getRunwayIcon(message, code);
            if (-9999 == resid) continue;

            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resid);
            // The icon is scaled to a quarter of each side using integer division, so a 120×82
            // drawable becomes 30×20.
            Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 4, bitmap.getHeight() / 4, true);

            Marker marker = null;
            MarkerOptions options ;
            if (map != null) {
                options = new MarkerOptions().anchor(0.5f,0.5f).icon(BitmapDescriptorFactory.fromBitmap(newBitmap)).position(new LatLng(lat,lng)).title("暂无数据");
                marker = map.addMarker(options);
            }
            // The marker is rotated by 360 minus the runway value. For example, a value of 90
            // gives 270, and the 999 sentinel gives −639.
            int code1 = getRunwayCode(data.airportCode);
            marker.setRotateAngle(360 - code1);

            landingMarkers.add(marker);
        }

        // Marked loaded after one pass, so later zoom changes only toggle visibility and never
        // redraw.
        markersLoaded = true;
    }

    /**
     * 清除机场气象数据标记
     */
    public void clearMarkers(){
        // Removes each marker from the map and drops both lists while keeping the parsed messages.
        // selectMarker checks these lists, so it returns false until setMessages runs again.
        if (null != takeOffMarkers) {
            for (int i = 0; i < takeOffMarkers.size(); i++) {
                Marker marker = takeOffMarkers.get(i);
                if (marker != null) {
                    marker.remove();
                }
            }
            takeOffMarkers = null;
        }

        if (null != landingMarkers) {
            for (int i = 0; i < landingMarkers.size(); i++) {
                Marker marker = landingMarkers.get(i);
                if (marker != null) {
                    marker.remove();
                }
            }
            landingMarkers = null;
        }


    }

    /**
     * 根据地图缩放程度显示 / 隐藏数据标记
     * @param zoom
     */
    public void updateMarkersVisibility(float zoom){

        // Zoom 6 is the threshold: 6.0 shows landing markers and 5.9 hides them. The first time
        // zoom reaches 6, the markers are drawn instead of toggled. Take-off markers are never
        // toggled here.
        if (zoom >= 6) {
            if (!markersLoaded) {
                addLandingMarkers();
            } else {
                if (null != landingMarkers) {
                    for (int i = 0; i < landingMarkers.size(); i++) {
                        Marker marker = landingMarkers.get(i);
                        if (null == marker ) continue;
                        if (!marker.isVisible()) {
                            marker.setVisible(true);
                        }

                    }
                }
            }

        } else {
            if ( null != landingMarkers ) {
                for (int i = 0; i < landingMarkers.size(); i++) {
                    Marker marker = landingMarkers.get(i);
                    if (marker == null) continue;
                    if (marker.isVisible()) {
                        marker.setVisible(false);
                    }
                }
            }

        }
    }

    /**
     * 更新24小时剖面图面板标题
     * @param textView
     */
    public void updateTitle(TextView textView) {
        // selectedMarker is set together with selectedData, so its position is available whenever
        // this branch runs.
        if (null != selectedData ) {
            String title = selectedData.airportName + "24小时剖面图(" +
                    CoordinateFormatter.formatLatLon(selectedMarker.getPosition().latitude, selectedMarker.getPosition().longitude) + ")";
            textView.setText(title);
        }


    }

    /**
     * 初始化请求到的数据
     * @param messages
     */
    public void setMessages(AirportMessageData messages) {

        // Each record splits on "_" into code, time, action, longitude, latitude, name and status,
        // in that order; extra fields are ignored. For example, "ABCD_t_FOG_116.5_40.0_Name_1"
        // becomes a take-off record at longitude 116.5, latitude 40.0. A non-numeric coordinate
        // makes parseDouble throw and ends the whole call.
        List<String> data = messages.getData();
        int size = data.size();
        allMessages = new ArrayList<>(data.size());
        takeOffMessages = new ArrayList<>();
        landingMessages = new ArrayList<>();
        for (int i = 0; i < size; i++) {
            String messg = data.get(i);
            String[] args_separate = messg.split("_");
            if (args_separate.length < 7) continue;
            AirportMessageDealData airportMessageDealData = new AirportMessageDealData();
            airportMessageDealData.airportCode = args_separate[0];
            airportMessageDealData.time = args_separate[1];
            airportMessageDealData.lng = Double.parseDouble(args_separate[3]);
            airportMessageDealData.lat = Double.parseDouble(args_separate[4]);
            airportMessageDealData.airportName = args_separate[5];
            String status = args_separate[6];
            airportMessageDealData.action = args_separate[2];


            if ("1".equals(status)) {
                takeOffMessages.add(airportMessageDealData);
            } else if ("2".equals(status)) {
                landingMessages.add(airportMessageDealData);
            }

            allMessages.add(airportMessageDealData);
        }

        // Both marker lists are recreated on each call; take-off markers are drawn below, while
        // landing markers wait for updateMarkersVisibility.
        landingMarkers = new ArrayList<>(landingMessages.size());
        takeOffMarkers = new ArrayList<>(takeOffMessages.size());
        // Take-off markers are added right away whatever the zoom, with the same icon choice,
        // quarter scaling and rotation as landing markers.
        for (int i = 0; i < takeOffMessages.size(); i++) {
            AirportMessageDealData takeOffMessage = takeOffMessages.get(i);
            if (null == takeOffMessage.action) {
                continue;
            }

            int resid = getRunwayIcon(takeOffMessage.action,takeOffMessage.airportCode);
            if (-9999 == resid) continue;

            double lat = takeOffMessage.lat;
            double lng = takeOffMessage.lng;

            Bitmap bitmap = BitmapFactory.decodeResource(context.getResources(), resid);
            Bitmap newBitmap = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 4, bitmap.getHeight() / 4, true);

            Marker marker = null;
            MarkerOptions options ;
            if (map != null) {
                options = new MarkerOptions().anchor(0.5f,0.5f).icon(BitmapDescriptorFactory.fromBitmap(newBitmap)).position(new LatLng(lat,lng)).title("暂无数据");
                marker = map.addMarker(options);
            }
            int code = getRunwayCode(takeOffMessage.airportCode);
            marker.setRotateAngle(360 - code);
            takeOffMarkers.add(marker);
        }

    }

    /**
     * 选定一个marker(机场)
     * @param marker
     * @return
     */
    public boolean selectMarker(Marker marker) {
        // A marker is matched to a record by exact equality of its coordinates, which holds
        // because each marker was placed at its record's lat and lng. The first match wins,
        // searching allMessages first and landingMessages second. A match starts the detail
        // request and returns true; no match returns false with selectedData null.
        selectedData = null;

        boolean isSelect = false;
        if (takeOffMarkers != null && allMessages != null ) {
            for (AirportMessageDealData data : allMessages) {
                if (data.lat == marker.getPosition().latitude && data.lng == marker.getPosition().longitude) {
                    isSelect = true;
                    selectedData = data;
                    selectedMarker = marker;
                    break;
                }

            }

            if (isSelect) {
                requestSegmentData(selectedData.time, selectedData.airportCode, selectedData.action);
                return true;
            }
        }

        if (landingMarkers != null && landingMarkers.size() >0 && landingMessages != null) {
            for (AirportMessageDealData data : landingMessages) {
                if (data.lat == marker.getPosition().latitude && data.lng == marker.getPosition().longitude) {
                    isSelect = true;
                    selectedData = data;
                    selectedMarker = marker;
                    break;
                }

            }

            if (isSelect) {
                requestSegmentData(selectedData.time, selectedData.airportCode, selectedData.action);
                return true;
            }
        }

        return false;
    }

    public void requestIndexLevels() {
        // Posts with the user key and no extra parameters; the reply goes to an
        // AirportMessageCallback holding this drawer.
        HttpRequests.postWithUserKey("http://weather.example/airportdata_surf/sigmentdataindexslevel",
                new AirportMessageCallback(this) );

    }

    /**
     * Returns null until a selectMarker call has matched a marker.
     */
    public Marker getSelectedMarker() {
        return (selectedMarker != null ) ? selectedMarker : null;
    }

    public View getView() {
        return view != null ? view : null;
    }
}
