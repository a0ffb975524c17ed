/*
 * Turns messages posted to a Handler into map ground overlays and info-text updates for a
 * WeatherOverlayController, reading and writing that controller's fields directly. Message 1
 * carries grid data, which is rendered to a bitmap and placed over its lat/lng box. Message 2
 * carries image metadata: it updates the label, stores the image bounds and asks the controller to
 * load the image from a URL. Message 3 carries the loaded bitmap and places it over the bounds
 * that message 2 stored, and message 0 reports that no data is available.
 */
package com.example.testandroid.androidapp.controller;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.example.testandroid.androidapp.data.AreaData;
import com.example.testandroid.androidapp.data.InflateImageTURBData;
import com.example.testandroid.androidapp.utils.DateUtils;
import com.example.testandroid.androidapp.utils.ToastUtils;

/**
 * Keeps no state of its own; every handler changes fields of the owning controller.
 */
class OverlayMessageCallback implements Handler.Callback {
    final WeatherOverlayController owner;


     OverlayMessageCallback(WeatherOverlayController owner) {
        this.owner = owner;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1:
                AreaData areaData = (AreaData) msg.obj;
                float sLng = areaData.getStartLng();
                // A longitude at or past 180 is moved into the negative range, so 190 becomes
                // -170. A start of exactly 180 becomes -180, while an end of exactly 180 is kept.
                if (sLng >= 180) {
                    sLng = sLng - 360;
                }
                float eLng = areaData.getEndLng();
                if (eLng > 180) {
                    eLng = eLng - 360;
                }
                LatLng south_west = new LatLng(areaData.getStartLat(),
                        sLng);
                LatLng north_east = new LatLng(areaData.getEndLat(),
                        eLng);


                // The builder grows the box to contain both corners, so the order of the include
                // calls does not matter.
                LatLngBounds bounds = new LatLngBounds.Builder().include(north_east).include(south_west).build();
                // The row count, column count and value array are rendered into the image that is
                // stretched over the box.
                BitmapDescriptor bpd = BitmapDescriptorFactory.fromBitmap(owner.renderBitmap(areaData.getRowNum(),
                        areaData.getColNum(), areaData.getValueArray()));
                GroundOverlayOptions goo = new GroundOverlayOptions().positionFromBounds(bounds)
                        .image(bpd).transparency(0.4f);
                // Earlier overlays are cleared before the new one is added, and the new overlay is
                // kept only if a map is attached.
                owner.clearOverlays();
                if (owner.map != null) {
                    owner.areaOverlay = owner.map.addGroundOverlay(goo);
                }
                if (owner.infoView != null) {
                    String timekey = DateUtils.getCurrentTimeKey();
                    if (timekey != null) {
                        // Needs a time key of at least 10 characters; characters 6 to 8 and 8 to
                        // 10 are shown with the day and hour suffixes, followed by padding and the
                        // label.
                        owner.infoView.setText(timekey.substring(6, 8) + "日" +
                                timekey.substring(8, 10) + "时" + "           " + owner.label);
                    }
                }
                break;
            case 2:
                InflateImageTURBData bean = (InflateImageTURBData) msg.obj;
                if (bean != null && bean.getTime() != null) {
                    String dateStr = DateUtils.formatHoursOffset(bean.getTime());
                    owner.infoView.setText(dateStr + " " + owner.label);
                }
                if (bean != null) {
                    // The stored data supplies the corner bounds that message 3 reads later, so a
                    // message 2 must be handled before any message 3.
                    owner.imageBean = bean.getData();
                    if (owner.imageBean.getUrl() != null) {
                        // The URL joins a fixed prefix, the data's path and a suffix, then goes to
                        // owner.loadImage.
                        String url = "http://api.example" + owner.imageBean.getUrl() + ".mkt.png";
                        owner.loadImage(url);
                    }
                }
                break;
            case 3:
                Bitmap bitmap = (Bitmap) msg.obj;
                if (owner.map != null) {
                    LatLng southwest = new LatLng(owner.imageBean.getSlat(),
                            owner.imageBean.getSlng());
                    LatLng northeast = new LatLng(owner.imageBean.getElat(),
                            owner.imageBean.getElng());

                    LatLngBounds bounds1 = new LatLngBounds.Builder().include(northeast).include(southwest).build();

                    GroundOverlayOptions overlay = new GroundOverlayOptions().positionFromBounds(bounds1)
                            .image(BitmapDescriptorFactory.fromBitmap(bitmap)).transparency(0.4f);
                    owner.clearOverlays();
                    if (owner.map != null) {
                        owner.imageOverlay = owner.map.addGroundOverlay(overlay);
                    }

                }
                break;
            case 0:
                // The toast and the clearing happen only when the controller is not active, but
                // the label is reset either way when a view and a label exist.
                if (!owner.active) {
                    ToastUtils.showToast(owner.context, "暂时没有" + owner.label + "数据");
                    owner.clearOverlays();
                }
                if (owner.infoView != null) {
                    if (owner.label != null) {
                        owner.infoView.setText("                             " + owner.label);
                    }
                }
                break;
        }
        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
