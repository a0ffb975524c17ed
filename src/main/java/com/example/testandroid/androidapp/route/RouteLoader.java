/*
 * Loads a route and the weather data along it for an AMap view, through a chain of asynchronous
 * loads whose results come back as messages to a RouteLoaderHandler. reload starts the chain by
 * fetching the route points. Once the handler has them, it calls buildOverlay to draw the polyline
 * and buildRequestUrls to request GFS point data, store the satellite profile URL and post the
 * profile form. Callbacks write their results into the package-visible fields, and the handler
 * reads them there. clear drops one route's state before the next reload.
 */
package com.example.testandroid.androidapp.route;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.TextUtils;
import android.util.Log;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.model.LatLng;
import com.example.testandroid.androidapp.data.H8SpacePointData;
import com.example.testandroid.androidapp.data.ProfileForSpaceData;
import com.example.testandroid.androidapp.data.RoutePointData;
import com.example.testandroid.androidapp.data.SinglePointData;
import com.example.testandroid.androidapp.parser.HttpRequests;
import com.example.testandroid.androidapp.parser.TextLoader;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class RouteLoader {

    Context context = null;

    MapView mapView = null;

    private AMap aMap = null;

    public List<RoutePointData> routePoints = null;

    public List<RoutePointMarker> routeItems;

    RoutePolylineDrawer routeOverlay;

    /**
     * Polyline colour: grey 200,200,200 at alpha 200 of 255, so the map shows through slightly.
     */
    private int color;

    ToggleListener weatherData;

    String url;

    /**
     * Created with a reference back to this loader; the callbacks shown here report through it.
     */
    Handler handler;

    ArrayList<SinglePointData> singlePoints;

    /**
     * Built by buildRequestUrls but only fetched when the handler receives message 15.
     */
    String profileUrl;

    /**
     * Written by ProfileCallback and read by the handler when it builds markers.
     */
    H8SpacePointData spaceData;

    public ProfileForSpaceData profileData;

    /**
     * The "#.00" pattern keeps exactly two decimals, so 30.5 becomes "30.50" and 120.126 becomes
     * "120.13". The integer part is optional, so 0.5 becomes ".50".
     */
    DecimalFormat format;

    public List<String> latLngStrings;

    /**
     * Two-decimal latitude strings, one per route point in route order, joined with commas into
     * the lat form field.
     */
    private List< String > lats;

    private List< String > lngs;

    public RouteLoader( Context context, MapView mapView ) {
        this.routeItems = null;
        this.routeOverlay = null;
        this.color = Color.argb( 200, 200, 200, 200 );
        this.weatherData = null;
        this.url = "http://data.weatherhost.example/wni/pointdangerdata?lat=35.002&lng=128.76&year=2016&month=04&day=04&hour=08&vti=27";
        this.handler = new RouteLoaderHandler(this);
        this.context = context;
        this.mapView = mapView;
        this.aMap = mapView.getMap();
        format = new DecimalFormat("#.00");
    }

    private void loadRoutePoints( String url ) {
        TextLoader.loadText( url, new RouteListCallback( this ) );
    }

    final void loadSpaceData( String url ) {
        TextLoader.loadText( url, new ProfileCallback( this ) );
    }

    private void loadWeatherData( String url ) {
        TextLoader.loadText( url, new RouteLoaderCallback( this ) );
    }

    /**
     * Needs a non-empty routePoints, which the handler checks first. Latitudes and longitudes are
     * written in two passes: for points (30.5,120.1) and (31.0,121.2) the query is
     * "?lat=30.5,31.0&lng=120.1,121.2", because the last latitude is followed by "&lng=" instead
     * of a comma. The GFS URL is loaded now, the satellite URL is only stored, and the same
     * coordinates, rounded to two decimals, are posted as a form.
     */
    final void buildRequestUrls() {
        Log.i( "routePointList--size", String.valueOf( this.routePoints.size() ) );
        // Starts empty; the handler adds the markers on message 12, which depends on this list
        // already existing.
        this.routeItems = new ArrayList<>( this.routePoints.size() );
        StringBuilder gfsBuilder = new StringBuilder();
        gfsBuilder.append( "http://data.weatherhost.example/gfs/pointsdata?lat=" );
        StringBuilder spaceBuilder = new StringBuilder();
        spaceBuilder.append( "http://data.weatherhost.example/himawari8l2/pointspacedata?lat=" );
        this.lats = new ArrayList< String >(this.routePoints.size());
        this.lngs = new ArrayList< String >(this.routePoints.size());
        int index;
        for(index = 0; index < this.routePoints.size(); ++index) {
            if(index == this.routePoints.size() - 1) {
                gfsBuilder.append( this.routePoints.get( index ).getLatLng().latitude );
                gfsBuilder.append( "&lng=" );
                spaceBuilder.append( this.routePoints.get( index ).getLatLng().latitude );
                spaceBuilder.append( "&lng=" );
            } else {
                gfsBuilder.append( this.routePoints.get( index ).getLatLng().latitude );
                gfsBuilder.append( "," );
                spaceBuilder.append( this.routePoints.get( index ).getLatLng().latitude );
                spaceBuilder.append( "," );
            }

            // The URLs get each double's full text form, while these copies are rounded by format.
            this.lats.add( "" + format.format(this.routePoints.get(index ).getLatLng().latitude));
        }

        for(index = 0; index < this.routePoints.size(); ++index) {
            if(index == this.routePoints.size() - 1) {
                gfsBuilder.append( this.routePoints.get( index ).getLatLng().longitude );
                spaceBuilder.append( this.routePoints.get( index ).getLatLng().longitude );
            } else {
                gfsBuilder.append( this.routePoints.get( index ).getLatLng().longitude );
                gfsBuilder.append( "," );
                spaceBuilder.append( this.routePoints.get( index ).getLatLng().longitude );
                spaceBuilder.append( "," );
            }
            this.lngs.add( "" + format.format(this.routePoints.get(index ).getLatLng().longitude));
        }

        spaceBuilder.append("&interploate=0");
        this.profileUrl = spaceBuilder.toString();
        this.loadWeatherData( gfsBuilder.toString() );
        HashMap< String, String > params = new HashMap<>();
        params.put( "lat", TextUtils.join( ",", this.lats ) );
        params.put( "lng", TextUtils.join( ",", this.lngs ) );
        HttpRequests.postForm( "http://data.weatherhost.example/gfs/spaceprofiledata", params, new RouteProfileCallback( this ) );
    }

    /**
     * Draws one polyline through the points in order and centres the camera on the first point at
     * zoom 4.4. routePoints must be non-empty, since get(0) is read.
     */
    final void buildOverlay() {
        List<LatLng> points = new ArrayList<>( this.routePoints.size() );

        for(int index = 0; index < this.routePoints.size(); ++index) {
            points.add( this.routePoints.get( index ).getLatLng() );
        }

        this.routeOverlay = new RoutePolylineDrawer( this.mapView, points, this.color );
        if(this.routePoints != null && this.routePoints.get( 0 ) != null && this.routePoints.get( 0 ).getLatLng() != null) {
            this.mapView.getMap().moveCamera( CameraUpdateFactory.newLatLngZoom( this.routePoints.get( 0 ).getLatLng(), 4.4F ) );
        }

    }

    /**
     * Removes the polyline, releases each marker and drops every per-route list. Each step checks
     * for null first, so a second call does nothing.
     */
    public void clear() {
        if(this.routeOverlay != null) {
            this.routeOverlay.clear();

        }

        if(this.routeOverlay != null) {
            this.routeOverlay = null;
        }

        if(this.routePoints != null) {
            this.routePoints = null;
        }

        if(this.routeItems != null) {
            for(int index = 0; index < this.routeItems.size(); ++index) {
                this.routeItems.get( index ).release();
            }

            this.routeItems = null;
        }

        if(this.singlePoints != null) {
            // The list is emptied before the reference is dropped, so anything still holding it,
            // such as a caller of getSinglePoints, sees it empty.
            this.singlePoints.clear();
            this.singlePoints = null;
        }

    }

    public void setWeatherData( ToggleListener listener ) {
        this.weatherData = listener;
    }

    /**
     * Clears old state only when something was drawn or built, then starts the asynchronous
     * route-point load through RouteListCallback.
     */
    public void reload( String url ) {
        if(this.routeOverlay != null || this.routeItems != null) {
            this.clear();
        }

        this.url = url;
        this.loadRoutePoints( url );
    }


    public List< String > getLats() {
        return lats;
    }

    public List< String > getLngs() {
        return lngs;
    }

    public ArrayList<SinglePointData> getSinglePoints() {
        return singlePoints;
    }

    public H8SpacePointData getSpaceData() {
        return spaceData;
    }
}
