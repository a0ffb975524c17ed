/*
 * Turns the reply of the controller's info request into a Message on the controller's handler. A
 * parsed RadarMapData goes as what=1 with the data attached, and a request failure is posted as
 * what=0.
 */
package com.example.testandroid.androidapp.controller;

import android.os.Message;

import com.example.testandroid.androidapp.data.RadarMapData;
import com.example.testandroid.androidapp.parser.WeatherParser;

class RadarOverlayDataCallback implements com.example.testandroid.androidapp.parser.StringResultListener {
    final RadarOverlayController controller;

    RadarOverlayDataCallback(RadarOverlayController radarOverlayController) {
        this.controller = radarOverlayController;
    }

    @Override
    public void onFailure(Exception e) {
        Message msg = Message.obtain();
        msg.what = 0;
        controller.handler.sendMessage(msg);
    }

    @Override
    public void onStringLoaded(String result) {
        // 获取到雷达图数据后，交由RadarMessageHandler进行处理，并执行回调
        RadarMapData mapData =
                WeatherParser.getInstance().parseRadarMap(result);
        Message msg = Message.obtain();

        // A reply that parses to null is reported the same way as a request failure, as what=0
        // with no object.
        if (mapData != null) {
            msg.obj = mapData;
            msg.what = 1;
        } else {
            msg.what = 0;
        }

        controller.handler.sendMessage(msg);
    }
}
