/*
 * Parses the loaded point JSON into the RouteWeatherManager's spacePoints, then posts message 12
 * to that manager's handler.
 */
package com.example.testandroid.androidapp.route;

import android.os.Message;

import com.example.testandroid.androidapp.parser.JsonParser2;
import com.example.testandroid.androidapp.parser.StringResultListener;

class RouteDataCallback implements StringResultListener {

    final RouteWeatherManager route;

    RouteDataCallback( RouteWeatherManager manager ) {
        this.route = manager;
    }

    @Override
    public void onFailure( Exception e ) {
        // A failure posts the same message 12 without touching spacePoints, so the handler runs on
        // whatever spacePoints already holds.
        Message message = new Message();
        message.what = 12;
        this.route.handler.sendMessage( message );
    }

    @Override
    public void onStringLoaded( String json ) {
        this.route.spacePoints = JsonParser2.parseH8SpacePoint( json );
        Message message = new Message();
        message.what = 12;
        this.route.handler.sendMessage( message );
    }
}
