/*
 * Parses a radar map response, stores it on the shared drawer when it is valid, and sends the
 * drawer's handler code 1 on success or 0 otherwise. Failures take the same path.
 */
package com.example.testandroid.androidapp.controller;

import android.os.Message;

import com.example.testandroid.androidapp.data.RadarMapData;
import com.example.testandroid.androidapp.parser.StringResultListener;
import com.example.testandroid.androidapp.parser.WeatherParser;

class RadarMapCallback implements StringResultListener {
    final ImageDrawer drawer;

    RadarMapCallback(ImageDrawer radarMapDrawer) {
        this.drawer = radarMapDrawer;
    }

    @Override
    public void onFailure(Exception e) {
        handleResponse(false,null);
    }

    @Override
    public void onStringLoaded(String response) {
        handleResponse(true,response);
    }

    private void handleResponse(boolean ok,String response){
        RadarMapData radarMapData=null;
        if(ok){
            radarMapData= WeatherParser.getInstance().parseRadarMap(response);
        }
        Message message=Message.obtain();
        // Only the exact string "0" counts as success. The map is stored on the drawer before the
        // message goes out, since the message itself carries no object.
        if(ok&&radarMapData!=null&&"0".equals(radarMapData.status_code)){
            drawer.radarMapData=radarMapData;
            message.what=1;
        }else{
            message.what=0;
        }

        drawer.handler.sendMessage(message);

    }
}
