/*
 * Shows air-quality index values as colored label markers on an AMap at three detail levels,
 * picked from the zoom. updateLevelForZoom records a pending level, and refresh commits it.
 * refresh first tries showLevel, which reuses cached data. If nothing is cached, it posts a
 * request to a handler that is given this overlay. handleData stores the returned stations and
 * builds markers. Levels 1 and 2 keep their markers and toggle visibility, while level 3 rebuilds
 * markers for the visible region on each show. A text view added to the given container shows the
 * data time.
 */
package com.example.testandroid.androidapp.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.graphics.Typeface;
import android.os.Handler;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.example.testandroid.androidapp.data.AQIOtherData;
import com.example.testandroid.androidapp.parser.HttpRequests;
import com.example.testandroid.androidapp.utils.AqiUtils;
import com.example.testandroid.androidapp.utils.DateUtils;
import com.example.testandroid.androidapp.utils.IntParseUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class AqiMarkerOverlay {
    /**
     * Station lists are cached per level by handleData; findCityCode searches the list for the
     * level being shown.
     */
    List<AQIOtherData> stationsLevel3;
    List<AQIOtherData> stationsLevel1;
    List<AQIOtherData> stationsLevel2;
    /**
     * The bitmap and canvas are replaced on every createLabelBitmap call, so each returned bitmap
     * is a new object.
     */
    private Bitmap labelBitmap;
    private Paint labelPaint;
    private Canvas labelCanvas;
    RectF labelRect = new RectF();
    Context context;
    private AMap map;
    /**
     * Level 1 and 2 markers stay on the map and are only hidden or shown; level 3 markers in
     * aqiMarkers are removed and re-added.
     */
    private List<Marker> markersLevel1;
    private List<Marker> markersLevel2;
    private List<Marker> aqiMarkers;
    private LatLngBounds visibleBounds;
    private LinearLayout container;
    private TextView summaryView;
    private String dataTime;

    /**
     * currentLevel is what is displayed and pendingLevel is what the zoom asks for; "0" matches no
     * branch in showLevel, so the first refresh with a new level always acts.
     */
    private String currentLevel="0";
    private String pendingLevel=currentLevel;

    /**
     * Reused for every list request; only the "dlevel" entry is written, overwriting the previous
     * level.
     */
    HashMap<String,String> requestParams;
    Handler messageHandler = new Handler(new AqiMessageHandler(AqiMarkerOverlay.this));

    public AqiMarkerOverlay(Context context, AMap map,LinearLayout container) {
        this.context = context;
        this.map = map;
        requestParams = new HashMap<String,String>(1);
        labelPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        labelPaint.setStyle(Paint.Style.FILL);
        labelPaint.setTypeface(Typeface.DEFAULT_BOLD);
        labelPaint.setTextSize(36F);
        labelPaint.setTextAlign(Paint.Align.CENTER);
        markersLevel1=new ArrayList<Marker>();
        markersLevel2=new ArrayList<Marker>();
        aqiMarkers=new ArrayList<Marker>();

        this.container=container;
        summaryView=new TextView(context);
        summaryView.setTextSize(TypedValue.COMPLEX_UNIT_DIP,14);
        summaryView.setTextColor(Color.WHITE);
        if(container.getVisibility()==View.GONE){
            container.setVisibility(View.VISIBLE);
        }

        this.container.addView(summaryView);
    }

    private void removeMarkers(List<Marker> markers){
        if(markers!=null&&markers.size()>0) {
            for (Marker marker : markers) {
                marker.remove();
            }
            markers.clear();
        }
    }

    /**
     * Returns false for an unknown level or an empty cache, which makes refresh fall back to a
     * network request; true means the level was shown from memory.
     */
    private boolean showLevel(String level){
        if("1".equals(level)){
            //隐藏二级，显示一级
            hideMarkers(markersLevel2);
            clearAqiMarkers();
            if(markersLevel1!=null&&markersLevel1.size()>0) {
                showMarkers(markersLevel1);
            }else{
                return false;
            }

        }else if("2".equals(level)){
            hideMarkers(markersLevel1);
            clearAqiMarkers();
            if(markersLevel2!=null&&markersLevel2.size()>0){
                showMarkers(markersLevel2);
            }else{
                return false;
            }
        }else if("3".equals(level)){
            hideMarkers(markersLevel2);
            hideMarkers(markersLevel1);

            // Level 3 is checked on station data rather than markers, because its markers depend
            // on the current visible region and are rebuilt each time.
            if(stationsLevel3!=null&&stationsLevel3.size()>0){
                addAqiMarkers();

            }else{
                return false;
            }
        }else{
            return false;
        }

        return true;
    }

    private void loadCityAqi(String city_code){
        HashMap<String,String> params=new HashMap<String,String>(1);
        params.put("cityid",city_code);

        HttpRequests.postForm("http://weather.example/stationdata_surf/aqidatafromcityid",params,new AqiDataCallback(AqiMarkerOverlay.this));

    }

    private void showMarkers(List<Marker> markers){
        for(Marker marker : markers){
            marker.setVisible(true);
        }
    }

    private void addAqiMarkers(){
        if(stationsLevel3==null||stationsLevel3.size()==0||map==null)
            return;
        clearAqiMarkers();
        // The bounds are read once per rebuild, so stations that come into view after panning
        // appear only after another refresh at level 3.
        visibleBounds=map.getProjection().getVisibleRegion().latLngBounds;
        MarkerOptions markerOptions=new MarkerOptions();
        for(AQIOtherData station : stationsLevel3){
            double lat=station.lat;
            double lng=station.lng;

            LatLng latLng=new LatLng(lat,lng);
            //只添加可见范围内的
            if(visibleBounds.contains(latLng)){
                int aqi=IntParseUtils.parseIntOrDefault(station.aqi);
                // A parsed value of -9999 gets no marker, in both this method and handleData.
                if(aqi==-9999)
                    continue;
                // The label shows the parsed integer, whereas handleData draws the raw string.
                markerOptions.anchor(0.5f,0.5f).position(latLng).icon(BitmapDescriptorFactory.fromBitmap(createLabelBitmap(aqi+"", AqiUtils.getAqiColor(aqi))));
                Marker marker=map.addMarker(markerOptions);
                aqiMarkers.add(marker);
            }
        }

        updateSummary();

    }

    private void hideMarkers(List<Marker> markers){
        if(markers!=null&&markers.size()>0) {
            for (Marker marker : markers) {
                marker.setVisible(false);
            }
        }
    }

    private void clearAqiMarkers(){
        if(aqiMarkers!=null&&aqiMarkers.size()>0){
            for(Marker marker:aqiMarkers){
                marker.remove();
            }
            aqiMarkers.clear();
        }
    }

    /**
     * At level 3 the stations are only cached and drawn by addAqiMarkers. For other levels the
     * list is cached under the current level, and each station is then drawn into the level list
     * that its own dlv names.
     */
    final void handleData(List<AQIOtherData> stations){
        //判断所有的有效性
        if(stations==null||stations.size()==0||map==null)
            return;

        if("3".equals(currentLevel)){
            this.stationsLevel3=stations;

            addAqiMarkers();
            return;
        }

        if("2".equals(currentLevel))
            stationsLevel2=stations;
        else if("1".equals(currentLevel))
            stationsLevel1=stations;

        // One options object is reused; each addMarker call takes its position and icon as set at
        // that moment.
        MarkerOptions markerOptions=new MarkerOptions();
        for(AQIOtherData station : stations){
            String aqiStr=station.aqi;
            double lat=station.lat;
            double lng=station.lng;
            int dlevel=station.dlv;
            // Set before the skip check, so the summary time comes from the last station in the
            // list, even if that station is skipped.
            dataTime=station.time;
            LatLng latLng=new LatLng(lat,lng);
            int aqi=IntParseUtils.parseIntOrDefault(aqiStr);
            if(aqi==-9999)
                continue;
            markerOptions.anchor(0.5f,0.5f).position(latLng).icon(BitmapDescriptorFactory.fromBitmap(createLabelBitmap(aqiStr, AqiUtils.getAqiColor(aqi))));

            // Placement follows the station's dlv, not currentLevel; stations with any other dlv
            // get no marker.
            if(dlevel==1){
                markersLevel1.add(map.addMarker(markerOptions));
            }else if(dlevel==2){
                markersLevel2.add(map.addMarker(markerOptions));
            }
        }

        updateSummary();

    }

    private void updateSummary(){
        String dateTimeStr= DateUtils.formatDayHour(dataTime);
        summaryView.setText(dateTimeStr+" 空气质量指数");
    }


    /**
     * Draws a rounded rectangle in the given color, 10 px wider than the measured text and 50 px
     * high, with dark text on top. For example, text measuring 40 px gives a 50x50 bitmap with the
     * text centered at x=25.
     */
    public Bitmap createLabelBitmap(String text,int color)
    {
        //create bitmap as usual
        int strWidth=(int)(labelPaint.measureText(text));

        labelBitmap=Bitmap.createBitmap(strWidth+10,50,Bitmap.Config.ARGB_4444);

        labelCanvas=new Canvas(labelBitmap);
        labelPaint.setColor(color);
        labelRect.set(0, 0, strWidth+10, 50);
        labelCanvas.drawRoundRect(labelRect, 5, 5, labelPaint);

        labelPaint.setColor(0xff3e3e3e);
        // With center alignment, x is the bitmap's middle; y=40 is the text baseline inside the 50
        // px height.
        labelCanvas.drawText(text, (strWidth+10)/2, 40, labelPaint);
        return labelBitmap;
    }

    /**
     * Finds the station whose coordinates exactly equal the marker's position in the list for the
     * current level. It starts loadCityAqi for that station's city code and returns the code, or
     * null if no station matches.
     */
    public String findCityCode(Marker marker){

        //当前显示的是几级的气象台站数据
        if("1".equals(currentLevel)){
            double lng=marker.getPosition().longitude;
            double lat=marker.getPosition().latitude;

            for(AQIOtherData aqidata : stationsLevel1){
                if(aqidata.lat==lat&&aqidata.lng==lng){
                    loadCityAqi(aqidata.city_code);

                    return aqidata.city_code;
                }
            }


        }else if("2".equals(currentLevel)){
            double lng=marker.getPosition().longitude;
            double lat=marker.getPosition().latitude;

            for(AQIOtherData aqidata : stationsLevel2){
                if(aqidata.lat==lat&&aqidata.lng==lng){
                    loadCityAqi(aqidata.city_code);

                    return aqidata.city_code;
                }
            }
        }else if("3".equals(currentLevel)){
            double lng=marker.getPosition().longitude;
            double lat=marker.getPosition().latitude;


            for(AQIOtherData aqidata : stationsLevel3){
                if(aqidata.lat==lat&&aqidata.lng==lng){
                    loadCityAqi(aqidata.city_code);

                    return aqidata.city_code;
                }
            }
        }

        return null;
    }

    /**
     * Removes all markers and drops the map reference, so later handleData or addAqiMarkers calls
     * return early. It also detaches the summary view and hides the container once it has no
     * children left.
     */
    public void release(){
        removeMarkers(markersLevel1);
        removeMarkers(markersLevel2);
        removeMarkers(aqiMarkers);
        if(map!=null)
            map=null;
        if(summaryView!=null&&summaryView.getParent()!=null){
            if(container!=null)
                container.removeView(summaryView);
            summaryView=null;
        }
        if(container.getChildCount()==0){
            container.setVisibility(View.GONE);
        }

    }

    /**
     * Zoom below 6 gives level "1", from 6 up to 8 gives "2", and 8 or more gives "3"; for example
     * 7.5 maps to "2".
     */
    public void updateLevelForZoom(float zoom){
        if(zoom<6){
            pendingLevel ="1";
        }else if(zoom<8){
            pendingLevel ="2";
        }else{
            pendingLevel ="3";
        }

    }

    public void refresh(){
        // Acts when the level changed, and always at level 3, because its markers must be rebuilt
        // for the current view even without a level change.
        if(!currentLevel.equals(pendingLevel) || "3".equals(pendingLevel)){
            currentLevel = pendingLevel;
            if (!showLevel(currentLevel)) {
                // The level is sent as "dlevel", so the response can be cached under the matching
                // currentLevel.
                requestParams.put("dlevel", currentLevel);
                HttpRequests.postForm("http://weather.example/stationdata_surf/aqidistriblist", requestParams, new AqiResponseHandler(AqiMarkerOverlay.this));
            }
        }
    }

}
