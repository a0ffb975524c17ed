/*
 * Handles a wind-speed text download for WindBarbLayer. The text is parsed with WeatherParser;
 * when that yields data, it is stored on the layer, cached under key for 3600 seconds, and message
 * 175470 is sent to the layer's handler. A failed download or a null parse result sends 175471
 * instead.
 */
package com.example.testandroid.androidapp.controller;

import android.os.Message;

import com.example.testandroid.androidapp.parser.StringResultListener;
import com.example.testandroid.androidapp.parser.WeatherParser;

class WindSpeedLoadCallback implements StringResultListener {
    final String key;
    final WindBarbLayer layer;

    WindSpeedLoadCallback(WindBarbLayer windBarbLayer, String str) {
        this.layer = windBarbLayer;
        this.key = str;
    }

    @Override
    public void onFailure(Exception exc) {
        this.layer.handler.sendEmptyMessage(175471);
    }

    @Override
    public void onStringLoaded(String str) {
        this.layer.speedData = WeatherParser.parseAirPlumeWS(str);
        if (this.layer.speedData != null) {
            org.afinal.simplecache.ACache.get(this.layer.context).put(this.key, this.layer.speedData, 3600);
            Message message = new Message();
            message.what = 175470;
            this.layer.handler.sendMessage(message);
            return;
        }
        this.layer.handler.sendEmptyMessage(175471);
    }
}
