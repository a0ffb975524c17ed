/*
 * Parses a single-radar response and hands the result to the drawer's handler. Success and failure
 * both go through handleResponse, so each callback sends exactly one message.
 */
package com.example.testandroid.androidapp.controller;

import android.os.Message;

import com.example.testandroid.androidapp.data.SingleRadarData;
import com.example.testandroid.androidapp.parser.StringResultListener;
import com.example.testandroid.androidapp.parser.WeatherParser;

class RadarDataCallback implements StringResultListener {
    final ImageDrawer drawer;

    RadarDataCallback(ImageDrawer radarMapDrawer) {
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
        SingleRadarData radarData=null;
        if(ok){
            radarData= WeatherParser.getInstance().parseSingleRadar(response);
        }
        Message message=Message.obtain();
        // Success needs a response, a non-null parse and status_code 0. A parsed result with
        // status_code 1, for example, is sent as code 0 with no object.
        if(ok&&radarData!=null&&radarData.status_code==0){
            message.obj=radarData;
            message.what=10;
        }else{
            message.what=0;
        }

        drawer.handler.sendMessage(message);

    }
}
