/*
 * Shows one weather element on an AMap map for a chosen level and forecast time. Contour modes
 * turn isoline JSON into polylines with value and high/low markers, while modes 2 and 6 fetch
 * isosurface image data instead. Each load first reads ACache under a GET-style URL; on a miss it
 * posts a form request, and the response handler caches the text and parses it. The load paths do
 * not draw: they pass results as Messages to handler, with what 0 for IsoLineInfo, 1 for failure,
 * 2 for InflateImageData and 3 for a cached tile bitmap, and applyIsoLineInfo turns an IsoLineInfo
 * into map objects. setMode and setTimeSource must come before refresh or load, and destroy takes
 * down what the layer added.
 */
package com.example.testandroid.androidapp.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.amap.api.maps.model.PolylineOptions;
import com.amap.api.maps.model.Text;
import com.amap.api.maps.model.TextOptions;
import com.example.testandroid.androidapp.data.InflateImageData;
import com.example.testandroid.androidapp.data.IsoLineInfo;
import com.example.testandroid.androidapp.data.IsolineData;
import com.example.testandroid.androidapp.parser.HttpRequests;
import com.example.testandroid.androidapp.parser.JsonParser2;
import com.example.testandroid.androidapp.parser.WeatherParser;
import com.example.testandroid.androidapp.utils.DisplayUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.afinal.simplecache.ACache;
import org.joda.time.DateTime;

public class IsolineLayer {

    /**
     * Forecast time to load; every loader dereferences it, so it must be set before refresh or
     * load.
     */
    DateTime timeSource;
    /**
     * Time of the last load started by refresh; only its day of month and hour are compared.
     */
    private DateTime lastTimeSource;
    AMap map;
    private Paint paint;
    private Bitmap bitmap;
    private Canvas canvas;
    String elemName;
    /**
     * Current mode, mapped to an element in elemCodeForMode; it is -1 until setMode runs, and a
     * mode outside 0–6 makes every loader return before requesting.
     */
    int elemType = -1;
    MarkerOptions markerOptions;                                    //覆盖物图片属性类
    /**
     * Markers for value and extremum labels, reused by position across updateLabels calls.
     */
    ArrayList<Marker> labelMarkers;
    /**
     * Drawn polylines, parallel to polylineOptions by line index; slots may hold null.
     */
    private List<Polyline> polylines = null;
    private List<Text> texts = null;
    private List<TextOptions> textOptions = null;
    /**
     * Element code for the current mode, or null for a mode outside 0–6, which makes refresh skip
     * loading.
     */
    private String elemCode = "";
    /**
     * Largest line count applied so far; the parallel lists stay at least this long, so surplus
     * lines can be hidden rather than removed.
     */
    int lineCount;
    String level = "";
    List<PolylineOptions> polylineOptions;
    /**
     * Points of each line from the last applyIsoLineInfo, indexed like isoLineInfo.data.lines.
     */
    List<List<LatLng>> lineCoordinates;
    List<GroundOverlay> overlays = null;
    private List<IsolineData> isolineDataList = null;
    Context context;
    /**
     * When false, applyIsoLineInfo still draws lines but skips updateLabels.
     */
    boolean visible;
    boolean forceLoad;
    /**
     * Receives the result messages of every load path; the response handlers post to it from their
     * callbacks.
     */
    Handler handler = new MapOverlayHandler(this);
    InflateImageData.DataBean dataBean;
    /**
     * Bitmaps held by this layer; clearOverlays recycles every one of them.
     */
    List<Bitmap> bitmaps;
    IsoLineInfo isoLineInfo = null;
    /**
     * Element name label shown in container; the constructor makes the container visible, and
     * destroy hides it again once it is empty.
     */
    TextView label;
    LinearLayout container;


    public IsolineLayer(Context context, AMap map, LinearLayout container) {
        this.context = context;
        this.map = map;
        this.container = container;
        label = new TextView(context);
        label.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        label.setTextColor(Color.WHITE);
        if (container.getVisibility() == View.GONE) {
            container.setVisibility(View.VISIBLE);
        }
        container.addView(label);
        bitmaps = new ArrayList<>();
        // Shared paint for createLabelBitmap; centered alignment lets the text be drawn at the
        // bitmap's horizontal middle.
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(36);
        paint.setTextAlign(Paint.Align.CENTER);
    }


    /**
     * Removes polylines, label markers and ground overlays from the map, recycles the layer's
     * bitmaps and detaches the label. After this map is null, so applyIsoLineInfo and updateMarker
     * add nothing to the map.
     */
    public void destroy() {

        clearPolylines();
        clearOverlays();
        if (map != null) {
            map = null;
        }
        if (label != null && label.getParent() != null) {
            if (container != null) {
                container.removeView(label);
            }
            label = null;
        }
        // The container is hidden only when no other child views remain in it.
        if (container.getChildCount() == 0) {
            container.setVisibility(View.GONE);
        }

    }


    /**
     * Serves a tile bitmap from ACache when present and posts it as message 3 with row in arg1 and
     * col in arg2. A cached bitmap is added to bitmaps so clearOverlays recycles it. On a miss,
     * ImageLoadCallback gets the same row, column and URL for the download.
     */
    public void loadBitmap(int row, int col, String requestUrl) {
        Bitmap result = ACache.get(context).getAsBitmap(requestUrl);
        if (result != null) {
            // bitmaps is null after clearOverlays, so it is recreated here.
            if (bitmaps == null) bitmaps = new ArrayList<>();
            bitmaps.add(result);

            Message message = Message.obtain();
            message.arg1 = row;
            message.arg2 = col;
            message.obj = result;
            message.what = 3;
            handler.sendMessage(message);
        } else {
            HttpRequests.getBitmap(requestUrl, new ImageLoadCallback(IsolineLayer.this, row, col, requestUrl));
        }
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setTimeSource(DateTime timeSource) {
        this.timeSource = timeSource;
    }

    /**
     * Reloads only when the forecast time has moved to another day of month or hour since the last
     * refresh, unlike load, which always fetches. Modes 6 and 2 take the surface-image path and
     * all others the isoline path.
     */
    public void refresh(boolean compulsory) {

        // elemCode is null after setMode with a mode outside 0–6; the initial empty string still
        // passes this check.
        if (elemCode != null) {
            if (elemType == 6 || elemType == 2) {
                loadSurfaceImage(compulsory);
            } else {
                loadIsolines(compulsory);
            }
        }
    }

    /**
     * Removes each polyline from the map, drops both parallel lists and then the label markers.
     * lineCount is kept, so the next applyIsoLineInfo rebuilds the lists with lineNum slots.
     */
    final void clearPolylines() {
        if (polylines != null) {
            for (int i = 0; i < polylines.size(); i++) {
                Polyline polyline = polylines.get(i);
                if (polyline != null) {
                    polyline.remove();
                }
            }
            polylines.clear();
            polylines = null;
        }
        if (polylineOptions != null) {
            for (int i = 0; i < polylineOptions.size(); i++) {
                PolylineOptions op = polylineOptions.get(i);
                if (op != null) {
                }
            }
            polylineOptions.clear();
            polylineOptions = null;
        }
        clearMarkers();
    }

    /**
     * Removes ground overlays and recycles every bitmap in bitmaps; both lists become null and are
     * recreated on next use.
     */
    final void clearOverlays() {
        if (overlays != null) {
            for (int i = 0; i < overlays.size(); i++) {
                GroundOverlay groundOverlay = overlays.get(i);
                if (groundOverlay != null) {
                    groundOverlay.remove();
                }
            }
            overlays.clear();
            overlays = null;
        }
        if (bitmaps != null) {
            for (Bitmap b : bitmaps) {
                b.recycle();
            }
            bitmaps.clear();
            bitmaps = null;
        }
    }

    public int getMode() {
        return elemType;
    }


    /**
     * Maps elemType to the request element code and sets elemName as a side effect. Modes 1 and 5
     * share TT, and any mode outside 0–6 returns null and leaves elemName unchanged.
     */
    private String elemCodeForMode() {
        String elem = null;
        switch (elemType) {
            case 0:
                elem = "HH";
                elemName = "高度";
                break;
            case 1:
                elem = "TT";
                elemName = "气温";
                break;
            case 2:
                elem = "RH";
                elemName = "湿度";
                break;
            case 3:
                elem = "WS";
                elemName = "风速";
                break;
            case 4:
                elem = "PR";
                elemName = "海压";
                break;
            case 5:
                elem = "TT";
                elemName = "2米气温";
                break;
            case 6:
                elem = "RN";
                elemName = "降水";
                break;
        }
        return elem;
    }

    private void loadIsolines(boolean compulsory) {

        // 仅在时次变化时重新加载
        if (lastTimeSource == null || lastTimeSource.getDayOfMonth() != timeSource.getDayOfMonth() || lastTimeSource.getHourOfDay() != timeSource.getHourOfDay()) {
            // lastTimeSource is updated before the mode check, so a refresh in an unknown mode
            // still marks this time as loaded.
            lastTimeSource = timeSource;
            forceLoad = compulsory;
            String elem = elemCodeForMode();
            String level;
            // Modes 4, 5 and 6 always use the level string 9999; modes 0–3 use the level set
            // through setLevel.
            if (elemType == 5 || elemType == 6 || elemType == 4) {
                level = "9999";
            } else if (elemType == 0 || elemType == 1 || elemType == 2 || elemType == 3) {
                level = this.level;
            } else {
                return;
            }
            String year = timeSource.toString("yyyy");
            String mouth = timeSource.toString("MM");
            String day = timeSource.toString("dd");
            String hour = timeSource.toString("HH");


            // This GET-style URL serves only as the cache key. The actual request is a form post
            // built in requestIsolineData, and its handler stores the reply under this same key.
            final String request = "http://weather1.forecast.example/gfs/isolinedata?level=" + level + "&elem=" + elem + "&year=" + timeSource.toString("yyyy")
                    + "&month=" + timeSource.toString("MM") + "&day=" + timeSource.toString("dd") + "&hour=" + timeSource.toString("HH");
            // 先读缓存，未命中时再请求
            String result = ACache.get(context).getAsString(request);
            if (result == null) {
                requestIsolineData(request, level, elem, year, mouth, day, hour);
            } else {
                // Cached text may parse to no data, so a missing result is posted as message 1
                // rather than 0.
                IsoLineInfo lineInfo = JsonParser2.parseIsoLine(result);
                Message message = Message.obtain();
                if (lineInfo != null && lineInfo.data != null) {
                    message.what = 0;
                    message.obj = lineInfo;
                } else {
                    message.what = 1;
                }
                handler.sendMessage(message);
            }
        }
    }


    /**
     * Cache-first isosurface load behind the same day/hour check as loadIsolines. The element code
     * comes from the elemCode field, so setMode must have run first.
     */
    private void loadSurfaceImage(boolean compulsory) {

        if (lastTimeSource == null || lastTimeSource.getDayOfMonth() != timeSource.getDayOfMonth() || lastTimeSource.getHourOfDay() != timeSource.getHourOfDay()) {
            lastTimeSource = timeSource;
            forceLoad = compulsory;
            String level;
            if (elemType == 5 || elemType == 6 || elemType == 4) {
                level = "9999";
            } else if (elemType == 0 || elemType == 1 || elemType == 2 || elemType == 3) {
                level = this.level;
            } else {
                return;
            }
            String year = timeSource.toString("yyyy");
            String mouth = timeSource.toString("MM");
            String day = timeSource.toString("dd");
            String hour = timeSource.toString("HH");


            final String request = "http://weather1.forecast.example/gfs/isosurfacedata?level=" + level + "&elem=" + elemCode + "&year=" + timeSource.toString("yyyy")
                    + "&month=" + timeSource.toString("MM") + "&day=" + timeSource.toString("dd") + "&hour=" + timeSource.toString("HH");
            String result = ACache.get(context).getAsString(request);
            if (result == null) {
                requestIsosurfaceData(request, level, elemCode, year, mouth, day, hour);
            } else {
                InflateImageData data = JsonParser2.parseInflateImage(result);
                Message message = Message.obtain();
                // A null parse result is posted as failure 1; otherwise message 2 carries the
                // InflateImageData.
                if (data == null) {
                    message.what = 1;
                } else {
                    message.what = 2;
                    message.obj = data;
                }
                handler.sendMessage(message);
            }
        }
    }

    /**
     * Same cache-first isoline load as loadIsolines but without the time check, so every call
     * reads the cache again or posts a request. On a cache hit it also stores WeatherParser's
     * parse of the same text in isolineDataList.
     */
    private void fetchIsolines(boolean compulsory) {
        String elem = elemCodeForMode();
        String level;
        if (elemType == 6 || elemType == 5 || elemType == 4) {
            level = "9999";
        } else if (elemType == 0 || elemType == 1 || elemType == 2 || elemType == 3) {
            level = this.level;
        } else {
            return;
        }

        this.forceLoad = compulsory;

        String year = timeSource.toString("yyyy");
        String mouth = timeSource.toString("MM");
        String day = timeSource.toString("dd");
        String hour = timeSource.toString("HH");


        final String request = "http://weather1.forecast.example/gfs/isolinedata?level=" + level + "&elem=" + elem + "&year=" + timeSource.toString("yyyy")
                + "&month=" + timeSource.toString("MM") + "&day=" + timeSource.toString("dd") + "&hour=" + timeSource.toString("HH");
        String result = ACache.get(context).getAsString(request);
        if (result == null) {
            requestIsolineData(request, level, elem, year, mouth, day, hour);
        } else {
            isolineDataList = WeatherParser.parseIsolines(result);
            IsoLineInfo lineInfo = JsonParser2.parseIsoLine(result);
            Message message = Message.obtain();
            if (lineInfo != null && lineInfo.data != null) {
                message.what = 0;
                message.obj = lineInfo;
            } else {
                message.what = 1;
            }
            handler.sendMessage(message);
        }
    }

    /**
     * Posts the query as form fields to the isoline endpoint, with the keys, mouth included,
     * exactly as written here. The handler receives request, the GET-style URL, only for use as
     * its cache key.
     */
    private void requestIsolineData(String request, String level, String elem, String year, String mouth, String day, String hour) {
        HashMap<String, String> params = new HashMap<>();
        params.put("level", level);
        params.put("elem", elem);
        params.put("year", year);
        params.put("mouth", mouth);
        params.put("day", day);
        params.put("hour", hour);
        HttpRequests.postForm("http://weather1.forecast.example/gfs/isolinedata", params,
                new IsolineResponseHandler(IsolineLayer.this, request));
    }

    /**
     * Form post to the isosurface endpoint; IsosurfaceResponseHandler caches the reply under
     * request only when it parses.
     */
    private void requestIsosurfaceData(String request, String level, String elem, String year, String mouth, String day, String hour) {
        HashMap<String, String> params = new HashMap<>();
        params.put("level", level);
        params.put("elem", elem);
        params.put("year", year);
        params.put("mouth", mouth);
        params.put("day", day);
        params.put("hour", hour);
        HttpRequests.postForm("http://weather1.forecast.example/gfs/isosurfacedata", params,
                new IsosurfaceResponseHandler(IsolineLayer.this, request));
    }

    /**
     * Draws the text centered at x 80 with its baseline at y 40 on a new transparent 160 by 50
     * bitmap. ARGB_4444 uses 2 bytes per pixel, so each label takes 160 × 50 × 2 = 16000 bytes.
     * The bitmap and canvas fields are replaced on every call.
     */
    public Bitmap createLabelBitmap(String label, int color) {
        bitmap = Bitmap.createBitmap(160, 50, Bitmap.Config.ARGB_4444);
        canvas = new Canvas(bitmap);
        canvas.drawColor(0x00FFFFFF);
        paint.setColor(color);
        canvas.drawText(label, 80, 40, paint);
        return bitmap;

    }

    /**
     * Switches the element and updates elemCode and the label text. It neither clears what is
     * drawn nor resets lastTimeSource, so after a mode change for the same time refresh loads
     * nothing, while load does.
     */
    public void setMode(int mode) {

        elemType = mode;
        elemCode = elemCodeForMode();
        if (label != null && elemName != null) {
            label.setText("                             " + elemName);
        }


    }

    /**
     * Unconditional load for the current mode. Modes 6 and 2 take the isosurface path and all
     * others the isoline path, and both read the cache first.
     */
    public void load(boolean compulsory) {

        if (elemType == 6 || elemType == 2) {
            loadSurface(compulsory);
        } else {
            fetchIsolines(compulsory);
        }
    }

    /**
     * Like loadSurfaceImage without the time check; it gets the element code from elemCodeForMode
     * instead of the elemCode field.
     */
    private void loadSurface(boolean compulsory) {
        this.forceLoad = compulsory;
        String elem = elemCodeForMode();
        String level;
        if (elemType == 6 || elemType == 5 || elemType == 4) {
            level = "9999";
        } else if (elemType == 0 || elemType == 1 || elemType == 2 || elemType == 3) {
            level = this.level;
        } else {
            return;
        }

        String year = timeSource.toString("yyyy");
        String mouth = timeSource.toString("MM");
        String day = timeSource.toString("dd");
        String hour = timeSource.toString("HH");


        final String request = "http://weather1.forecast.example/gfs/isosurfacedata?level=" + level + "&elem=" + elem + "&year=" + timeSource.toString("yyyy")
                + "&month=" + timeSource.toString("MM") + "&day=" + timeSource.toString("dd") + "&hour=" + timeSource.toString("HH");
        String result = ACache.get(context).getAsString(request);
        if (result == null) {
            requestIsosurfaceData(request, level, elem, year, mouth, day, hour);
        } else {
            InflateImageData data = JsonParser2.parseInflateImage(result);
            Message message = Message.obtain();
            if (data == null) {
                message.what = 1;
            } else {
                message.what = 2;
                message.obj = data;
            }
            handler.sendMessage(message);
        }
    }


    /**
     * Only stores the flag; markers already on the map stay as they are, and the flag takes effect
     * at the next applyIsoLineInfo.
     */
    public void setVisible(boolean visible) {
        this.visible = visible;
    }


    //更新并创建文本标签
    public void updateLabels() {
        // Needs the coordinates and data left by applyIsoLineInfo. Markers are reused by position:
        // ol counts those already on the map, each new label takes the next index, and
        // updateMarker reuses an index below ol or appends a marker. Markers from index+1 to ol-1
        // are hidden afterwards, so with 5 old markers and 3 labels now, markers 0–2 are moved and
        // 3–4 hidden.
        if (lineCoordinates == null || isoLineInfo == null || isoLineInfo.data == null) return;
//        利用等值线坐标创建标注对象
        if (labelMarkers == null) labelMarkers = new ArrayList<>();
        int ol = labelMarkers.size(), index = -1;
        for (int i = 0; i < lineCoordinates.size(); i++) {
            // lines is read with the same index as lineCoordinates, which applyIsoLineInfo filled
            // from the first lineNum lines.
            IsoLineInfo.DataBean.LinesBean b = isoLineInfo.data.lines.get(i);
            int color = Color.argb(b.lineColor.alpha, b.lineColor.r, b.lineColor.g, b.lineColor.b);
            if (!Double.isNaN(b.clat) && !Double.isNaN(b.clng) && b.ctype != null) {
                LatLng extrema = new LatLng(b.clat, b.clng);
                String label = null;
                int labelColor = 0;
                String ctype = b.ctype;
                // Extremum letters L and H get labels only in temperature modes 1 and 5 and in
                // modes 0 and 4; other modes show none, and a labelColor of 0 means no label.
                if (elemType == 1 || elemType == 5) {
                    if ("L".equals(ctype)) {
                        label = "冷";
                        labelColor = Color.BLUE;
                    } else if ("H".equals(ctype)) {
                        label = "暖";
                        labelColor = Color.RED;
                    }
                } else if (elemType == 0 || elemType == 4) {
                    if ("L".equals(ctype)) {
                        label = "低";
                        labelColor = Color.RED;
                    } else if ("H".equals(ctype)) {
                        label = "高";
                        labelColor = Color.BLUE;
                    }
                }
                if (label != null && labelColor != 0) {
                    updateMarker(ol, ++index, createLabelBitmap(label, labelColor), extrema);
                }
            }
            List<LatLng> points = lineCoordinates.get(i);
            // Value labels go only on lines with more than 5 points whose value lies on the label
            // grid. With labelBaseVal 0 and labelInterVal 4, a value of 8 gives 8 % 4 = 0 and is
            // labeled, while 6 is not.
            if (points != null && points.size() > 0 && points.get(0) != null &&
                    (((b.val - isoLineInfo.data.labelBaseVal) % isoLineInfo.data.labelInterVal) == 0) && points.size() > 5) {
                // A closed line, whose first and last points are equal, gets one label three
                // quarters along; for 20 points that is points.get(15).
                if (points.get(0).latitude == points.get(points.size() - 1).latitude
                        && points.get(0).longitude == points.get(points.size() - 1).longitude) {
                    LatLng p1 = points.get(points.size() * 3 / 4);
                    String label = String.valueOf(Math.round(b.val));
                    updateMarker(ol, ++index, createLabelBitmap(label, color), p1);
                } else {
                    // An open line is labeled at its start, and also at its end when it has more
                    // than 10 points.
                    LatLng p1 = points.get(0);
                    String label = String.valueOf(Math.round(b.val));
                    updateMarker(ol, ++index, createLabelBitmap(label, color), p1);

                    if (points.size() > 10) {
                        LatLng p2 = points.get(points.size() - 1);
                        String label2 = String.valueOf(Math.round(b.val));
                        updateMarker(ol, ++index, createLabelBitmap(label2, color), p2);
                    }
                }
            }
        }
        // Markers left over from the previous call are hidden rather than removed, so later calls
        // can reuse them.
        for (int i = index + 1; i < ol; i++) {
            Marker om = labelMarkers.get(i);
            if (om != null) {
                om.setVisible(false);
            }

        }

    }


    //以图形绘制方式添加或更新文本标签覆盖物
    private void updateMarker(int ol, int index, Bitmap bitmap, LatLng position) {
        // An index at or past ol adds a new marker, which lands at that index because indices grow
        // one by one from ol; nothing is added while map is null. Lower indices reuse the existing
        // marker.
        if (index >= ol) {
            markerOptions = new MarkerOptions().anchor(0.5f, 0.5f).icon(BitmapDescriptorFactory.fromBitmap(bitmap)).position(position);
            if (map != null) {
                if (labelMarkers != null) labelMarkers.add(map.addMarker(markerOptions));
            }
        } else {
            // A failure while updating an existing marker is printed, and that label is skipped.
            try {
                Marker om = labelMarkers.get(index);
                om.setPosition(position);
                om.setAnchor(0.5f, 0.5f);
                om.setIcon(BitmapDescriptorFactory.fromBitmap(bitmap));
                if (!om.isVisible()) om.setVisible(true);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    //清除文本标签覆盖物
    public void clearMarkers() {
        // Removes the markers from the map and nulls the list, so updateLabels starts again from
        // zero markers.
        if (labelMarkers != null) {
            for (int i = 0; i < labelMarkers.size(); i++) {
                Marker marker = labelMarkers.get(i);
                if (marker != null) {
                    marker.remove();
                }
            }
            labelMarkers.clear();
            labelMarkers = null;
        }
    }


    /**
     * 将等值线数据转换成折线，加在地图上并更新标签
     *
     * @param isoLineInfo
     */
    void applyIsoLineInfo(IsoLineInfo isoLineInfo) {
        // A status_code other than 0 leaves the current drawing untouched.
        if (isoLineInfo == null || isoLineInfo.status_code != 0) return;
        this.isoLineInfo = isoLineInfo;
//        利用预处理后的对象添加折线和标注
        int lineNum = isoLineInfo.data.lineNum;
        int i = 0;
        // New lists get lineNum null slots. Existing ones are padded to max(lineCount, lineNum),
        // so every index below either count is valid.
        if (polylines == null) {
            polylines = new ArrayList<>(lineNum);
            for (i = 0; i < lineNum; i++) {
                polylines.add(i, null);
            }
        } else {
            int maxCount = (lineCount >= lineNum ? lineCount : lineNum);
            if (polylines.size() < maxCount) {
                for (i = polylines.size(); i < maxCount; i++) {
                    polylines.add(i, null);
                }
            }
        }
        if (polylineOptions == null) {
            polylineOptions = new ArrayList<>(lineNum);
            for (i = 0; i < lineNum; i++) {
                polylineOptions.add(i, null);
            }
        } else {
            int maxCount = (lineCount >= lineNum ? lineCount : lineNum);
            if (polylineOptions.size() < maxCount) {
                for (i = polylineOptions.size(); i < maxCount; i++) {
                    polylineOptions.add(i, null);
                }
            }
        }
        // Coordinates are rebuilt on each call, pairing lat and lng entries by index into one
        // LatLng each.
        lineCoordinates = new ArrayList<>();
        for (i = 0; i < lineNum; i++) {
            IsoLineInfo.DataBean.LinesBean b = isoLineInfo.data.lines.get(i);
            int size = b.lat.size();
            List<LatLng> tempLatLng = new ArrayList<>();
            for (int j = 0; j < size; j++) {
                Double lat = b.lat.get(j);
                Double lon = b.lng.get(j);
                LatLng point = new LatLng(lat, lon);
                tempLatLng.add(point);
            }
            lineCoordinates.add(tempLatLng);
            // Width is lineWidth times DisplayUtils.getDensity; 1.5 at a density of 2.0 gives 3.0.
            float thickness = (float) b.lineWidth * DisplayUtils.getDensity(context);
            int color = Color.argb(b.lineColor.alpha, b.lineColor.r, b.lineColor.g, b.lineColor.b);
            PolylineOptions options = polylineOptions.get(i);
            // Existing options are updated in place; missing ones are built new from this line's
            // width, color and points.
            if (options == null) {
                options = new PolylineOptions().width(thickness).color(color).addAll(tempLatLng);
            } else {
                options.visible(true);
                options.setPoints(tempLatLng);
                options.color(color);
                options.width(thickness);
            }
            polylineOptions.set(i, options);
        }
        // 隐藏上一次多出来的折线
        if (lineCount != 0 && lineCount > lineNum && lineCount <= polylines.size() && lineCount <= polylineOptions.size()) {
            for (i = lineNum; i < lineCount; i++) {
                PolylineOptions op = polylineOptions.get(i);
                Polyline pl = polylines.get(i);
                if (op != null) {
                    op.visible(false);
                }
                if (pl != null) {
                    pl.setVisible(false);
                }
            }
        }
        // lineCount only grows, so hidden slots stay tracked and a later, larger update can reuse
        // them.
        lineCount = (lineCount >= lineNum ? lineCount : lineNum);
        // Existing polylines take the new options, and missing ones are added to the map and
        // stored in their slot.
        for (i = 0; i < lineNum; i++) {
            PolylineOptions polylineOption = polylineOptions.get(i);
            Polyline polyline = polylines.get(i);
            if (polylineOption != null) {
                if (polylineOption != null && map != null) {
                    polylineOption.visible(true);
                    if (polyline != null) {
                        polyline.setVisible(true);
                        polyline.setOptions(polylineOption);
                    } else {
                        polyline = map.addPolyline(polylineOption);
                        polylines.set(i, polyline);
                    }
                }
            }
        }
        // Labels depend on the lineCoordinates just built, so they are updated last, and only
        // while visible.
        if (visible) updateLabels();
    }
}
