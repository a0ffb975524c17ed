/*
 * Draws a route on an AMap map view and starts loading weather text for its points. refresh drives
 * the flow: it clears earlier overlays, splits each "lat,lng" route string into parallel latitude
 * and longitude lists, draws a polyline through them, then builds two query URLs from those
 * coordinates and loads one through TextLoader. Loaded text goes to callbacks built with this
 * manager, as does the handler. The handler, data and layers fields are package-visible.
 */
package com.example.testandroid.androidapp.route;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.Log;

import com.amap.api.maps.AMap;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.example.testandroid.androidapp.data.H8SpacePointData;
import com.example.testandroid.androidapp.data.SinglePointData;
import com.example.testandroid.androidapp.parser.TextLoader;

import java.util.ArrayList;
import java.util.List;

public class RouteWeatherManager {

    List<SinglePointData> singlePoints;
    H8SpacePointData spacePoints;


    Context context = null;
    MapView mapView = null;
    private AMap aMap = null;

    public List<RoutePointMarker> layers = null;
    //航路overlayer
    private RoutePolylineDrawer routeOverlay = null;
    /**
     * Semi-transparent light grey (alpha 200 of 255), used for the route polyline.
     */
    private int defaultColor = Color.argb(200, 200, 200, 200);

    List<String> routePoints = null;


    // 航线点
    List<String> latStrings = null;
    List<String> lngStrings = null;

    Handler handler = new RoutePointHandler(this);


    String spaceUrl = null;
    private String pendingText = null;

    private String pointsUrl = null;


    public RouteWeatherManager(Context context, MapView mapView, List<String> routePoints) {
        this.context = context;
        this.mapView = mapView;
        this.aMap = this.mapView.getMap();
        this.routePoints = routePoints;
    }


    /**
     * Not called within this class; the loaded text goes to a RouteDataCallback that holds this
     * manager.
     */
    final void loadPointData(String url){
        TextLoader.loadText(url,new RouteDataCallback(this));

    }

    private void loadSpaceData(String url){
        TextLoader.loadText(url,new SinglePointListCallback(this));
    }

    /**
     * Builds queries of the form "?lat=a,b&lng=c,d": latitudes joined by commas, then "&lng=",
     * then longitudes joined by commas. For lats [a,b] and lngs [c,d] the loops emit a, ",", b,
     * "&lng=", c, ",", d.
     */
    private void buildUrls(){
        if (latStrings == null || lngStrings == null) {
            return;
        }
        Log.i("routePointList--size", String.valueOf(latStrings.size()));
        // Capacity matches the point count, but the list is left empty here.
        layers = new ArrayList<RoutePointMarker>(latStrings.size());

        StringBuilder pBuffer = new StringBuilder();
        pBuffer.append("http://weather1.forecast-data.example/gfs/pointsdata?lat=");
        for(int i = 0; i < latStrings.size(); i++){
            if(i == (latStrings.size() - 1)){
                pBuffer.append(latStrings.get(i));
                pBuffer.append("&lng=");
            }else {
                pBuffer.append(latStrings.get(i));
                pBuffer.append(",");
            }
        }
        for (int j = 0; j<lngStrings.size(); j++) {
            if (j == (lngStrings.size() - 1)) {
                pBuffer.append(lngStrings.get(j));
            }else{
                pBuffer.append(lngStrings.get(j));
                pBuffer.append(",");
            }
        }


        //空间
        StringBuilder sBuffer = new StringBuilder();
        // Same coordinate list against the second endpoint, with an extra interploate=0 parameter
        // after the longitudes.
        sBuffer.append("http://weather1.forecast-data.example/himawari8l2/pointspacedata?lat=");
        for(int i = 0; i < latStrings.size(); i++){
            if(i == (latStrings.size() - 1)){
                sBuffer.append(latStrings.get(i));
                sBuffer.append("&lng=");
            }else {
                sBuffer.append(latStrings.get(i));
                sBuffer.append(",");
            }
        }
        for (int j = 0; j<lngStrings.size(); j++) {
            if (j == (lngStrings.size() - 1)) {
                sBuffer.append(lngStrings.get(j));
            }else{
                sBuffer.append(lngStrings.get(j));
                sBuffer.append(",");
            }
        }
        sBuffer.append("&interploate=0");


        // Both URLs are stored in fields; the points URL is the one passed to loadSpaceData.
        spaceUrl = sBuffer.toString();
        pointsUrl = pBuffer.toString();
        loadSpaceData(pBuffer.toString());

    }

    private void buildOverlay() {
        if (latStrings == null || lngStrings == null) {
            return;
        }

        List<LatLng> routes = new ArrayList<LatLng>(latStrings.size());
        for (int i = 0; i < latStrings.size(); i++) {
            // Double.valueOf throws NumberFormatException on a non-numeric string, and nothing
            // here catches it.
            LatLng ll = new LatLng(Double.valueOf(latStrings.get(i)), Double.valueOf(lngStrings.get(i)));
            routes.add(ll);
        }
        routeOverlay = new RoutePolylineDrawer(mapView, routes, defaultColor);
    }


    /**
     * 将指定主航路按逗号分割到List
     */
    public List<String> getLats() {
        List<String> rPath = null;
        if (routePoints == null)
            return rPath;
        else
            rPath = new ArrayList<String>();

        try {
            for (String point : routePoints) {
                // For "39.9,116.4" this yields "39.9". A point without a comma makes indexOf
                // return -1, so substring throws, and the catch returns only the latitudes
                // collected so far.
                String latPoint = point.substring(0, point.indexOf(","));
                rPath.add(latPoint);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return rPath;
    }


    public List<String> getLngs() {
        List<String> rPath = null;

        if (routePoints == null)
            return rPath;
        else
            rPath = new ArrayList<String>();

        try {
            for (String point : routePoints) {

                // For "39.9,116.4" this yields "116.4". Without a comma, indexOf gives -1 and -1+1
                // is 0, so the whole string is kept and no exception occurs.
                String lngPoint = point.substring(point.indexOf(",") + 1);
                rPath.add(lngPoint);
            }
        } catch (Exception e) {
            e.printStackTrace();

        }
        return rPath;
    }


    public void refresh() {
        if (routeOverlay != null || layers != null) {
            clearOverlay();
        }
        latStrings = getLats();
        lngStrings = getLngs();

        // These lists are null only when routePoints is null. An empty route also stops here,
        // before any drawing or loading.
        if (latStrings == null || lngStrings == null) {
            return;
        }

        if (latStrings.size() == 0 || lngStrings.size() == 0)
            return;

        buildOverlay();
        buildUrls();
    }


    public void clearOverlay() {

        // The drawer is cleared and each marker released before the fields are set to null, so a
        // later refresh starts from null fields.
        if (routeOverlay != null) routeOverlay.clear();
        if (routeOverlay != null) routeOverlay = null;
        if (layers != null) {
            for (int i = 0; i < layers.size(); i++) {
                layers.get(i).release();
            }
            layers = null;
        }

    }


}
