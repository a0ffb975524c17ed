/*
 * Parses the loaded JSON into the RouteLoader's routePoints and reports through its handler:
 * message 0 when a list results, message 14 on load failure or a null parse.
 */
package com.example.testandroid.androidapp.route;

import android.util.Log;

import com.example.testandroid.androidapp.parser.StringResultListener;
import com.example.testandroid.androidapp.parser.WeatherParser;

class RouteListCallback implements StringResultListener {

    final RouteLoader route;

    RouteListCallback( RouteLoader loader ) {
        this.route = loader;
    }

    @Override
    public void onFailure( Exception e ) {
        this.route.handler.sendEmptyMessage( 14 );
        Log.i( "Route:::", "服务器获取解析数据失败!!!" );
    }

    @Override
    public void onStringLoaded( String json ) {
        // routePoints is assigned before the null check, so after a failed parse it is already
        // null when message 14 arrives.
        this.route.routePoints = WeatherParser.parseRoutePoints( json );
        if(this.route.routePoints != null) {
            this.route.handler.sendEmptyMessage( 0 );
        } else {
            this.route.handler.sendEmptyMessage( 14 );
        }

    }
}
