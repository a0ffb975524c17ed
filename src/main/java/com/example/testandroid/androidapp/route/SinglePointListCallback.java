/*
 * Parses the single-point list response into the owning RouteWeatherManager's singlePoints. On
 * success or failure alike it sends message 13 to that manager's handler, so the next step always
 * runs; on failure singlePoints keeps its previous value.
 */
package com.example.testandroid.androidapp.route;

import android.os.Message;

import com.example.testandroid.androidapp.parser.JsonParser2;
import com.example.testandroid.androidapp.parser.StringResultListener;

class SinglePointListCallback implements StringResultListener {

    final RouteWeatherManager route;

    SinglePointListCallback( RouteWeatherManager manager ) {
        this.route = manager;
    }

    @Override
    public void onFailure( Exception e ) {
        Message message = new Message();
        message.what = 13;
        this.route.handler.sendMessage( message );
    }

    @Override
    public void onStringLoaded( String json ) {
        this.route.singlePoints = JsonParser2.parseSinglePointList( json );
        Message message = new Message();
        message.what = 13;
        this.route.handler.sendMessage( message );
    }
}
