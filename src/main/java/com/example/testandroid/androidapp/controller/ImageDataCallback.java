/*
 * Turns a string response into drawer state and handler messages, choosing the parser by the
 * drawer's dataType. With 2 it parses a radar map and stores it on the drawer. With 1 it parses
 * image data, caches the raw response and passes the parsed object in the message. A failed load
 * is reported with code 100 whatever the dataType.
 */
package com.example.testandroid.androidapp.controller;

import android.os.Message;

import com.example.testandroid.androidapp.data.H8ImageData;
import com.example.testandroid.androidapp.data.RadarMapData;
import com.example.testandroid.androidapp.parser.JsonParser2;
import com.example.testandroid.androidapp.parser.StringResultListener;
import com.example.testandroid.androidapp.parser.WeatherParser;

import org.afinal.simplecache.ACache;

class ImageDataCallback implements StringResultListener {
    final ImageDrawer drawer;
    final String url;

    ImageDataCallback(ImageDrawer imageDrawer, String url) {
        this.drawer = imageDrawer;
        this.url=url;
    }

    @Override
    public void onFailure(Exception e) {
        drawer.handler.sendEmptyMessage(100);
    }

    @Override
    public void onStringLoaded(String response) {
        Message message=Message.obtain();
        // The radar map result goes out in its own message, coded 21 on success and 22 when
        // parsing returns null.
        if(drawer.dataType == 2){
            RadarMapData radarMapData= WeatherParser.getInstance().parseRadarMap(response);
            Message radarMapMsg=Message.obtain();
            if(radarMapData!=null){
                drawer.radarMapData=radarMapData;
                radarMapMsg.what=21;
            }else{
                radarMapMsg.what=22;
            }
            drawer.handler.sendMessage(radarMapMsg);
        }else if(drawer.dataType == 1) {
            H8ImageData data=JsonParser2.parseH8Image(response);

            if (data == null) {
                message.what = 100;
            } else {
                message.what = 101;
                // The raw string, not the parsed object, is cached under the URL for 3600 seconds.
                ACache.get(drawer.context).put(url,response,3600);
                message.obj = data;
            }

        }

        drawer.handler.sendMessage(message);
    }
}
