/*
 * Parses the route's space-profile JSON on the thread that delivers it and sends the result to the
 * loader's handler as message code 13. A failure produces no message.
 */
package com.example.testandroid.androidapp.route;

import android.os.Message;

import com.example.testandroid.androidapp.parser.JsonParser2;
import com.example.testandroid.androidapp.parser.StringResultListener;

/**
 * 航线空间剖面数据回调
 */
class RouteProfileCallback implements StringResultListener {

    final RouteLoader route;

    RouteProfileCallback( RouteLoader loader ) {
        this.route = loader;
    }

    @Override
    public void onFailure( Exception e ) {
    }

    @Override
    public void onStringLoaded( String json ) {
        Message message = new Message();
        message.what = 13;
        message.obj = JsonParser2.parseProfileForSpace( json );
        this.route.handler.sendMessage( message );
    }
}
