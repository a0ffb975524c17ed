/*
 * Receives a downloaded radar image for one URL and caches it under that URL in ACache for 86400
 * seconds (one day). It then sends the image to the controller's handler as code 3, where
 * RadarMessageHandler draws it as a ground overlay.
 */
package com.example.testandroid.androidapp.controller;

import android.graphics.Bitmap;
import android.os.Message;

class RadarImageCallback implements com.example.testandroid.androidapp.parser.BitmapResultListener {
    final RadarOverlayController controller;
    final String url;

    RadarImageCallback(RadarOverlayController radarOverlayController, String str) {
        this.controller = radarOverlayController;
        this.url = str;
    }

    @Override
    public void onBitmapLoaded(Bitmap bitmap) {
        // A null bitmap is neither cached nor sent.
        if (bitmap != null) {
            org.afinal.simplecache.ACache.get(controller.context).put(url, bitmap, 86400);
            Message message = Message.obtain();
            message.what = 3;
            message.obj = bitmap;
            controller.handler.sendMessage(message);
        }
    }

    @Override
    public void onFailure(Exception e) {
    }
}
