/*
 * Handles the radar controller's handler messages. Code 0 reports a failed load, and code 1 stores
 * the frame list and its time range and then notifies the state listener. Code 3 draws the
 * received bitmap over the current frame's area and updates the time label.
 */
package com.example.testandroid.androidapp.controller;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.example.testandroid.androidapp.data.EventHttpErrorById;
import com.example.testandroid.androidapp.data.RadarMapData;
import com.example.testandroid.androidapp.utils.ToastUtils;

class RadarMessageHandler implements Handler.Callback {
    final RadarOverlayController controller;

    RadarMessageHandler(RadarOverlayController radarOverlayController) {
        this.controller = radarOverlayController;
    }

    @Override
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                // The toast appears only if nothing was loaded before. The event carrying
                // selectedIndex is posted either way.
                if (!controller.loaded) {
                    ToastUtils.showToast(controller.context, "\u6682\u65f6\u6ca1\u6709" + controller.title + "\u672a\u6765\u8d8b\u52bf\u6570\u636e");
                }

                if (controller.label != null && controller.title != null) {
                    // With no frame time to show, the title follows a fixed run of spaces.
                    controller.label.setText("                             " + controller.title);
                }

                org.greenrobot.eventbus.EventBus.getDefault().post(new EventHttpErrorById(controller.selectedIndex));
                break;
            case 1:
                RadarMapData mapData = (RadarMapData) message.obj;
                controller.frames = mapData.data;
                // earliestTime and latestTime come from the first and last entries. A null or
                // empty list leaves both unchanged.
                if (controller.frames != null && controller.frames.size() > 0) {
                    controller.earliestTime = controller.frames.get(0).time;
                    controller.latestTime = controller.frames.get(controller.frames.size() - 1).time;
                }

                if (controller.listener != null) {
                    // The listener is called with true even when the stored list is null or empty.
                    controller.listener.onStateChanged(true);
                }
                break;
            case 3: {
                Bitmap bitmap = (Bitmap) message.obj;
                // Without a map or a current frame the image has nowhere to go, so the bitmap is
                // dropped.
                if (controller.map == null || controller.currentFrame == null) {
                    return false;
                }

                LatLng topLeft = new LatLng(controller.currentFrame.slat, controller.currentFrame.slng);
                LatLng bottomRight = new LatLng(controller.currentFrame.elat, controller.currentFrame.elng);
                LatLngBounds bounds =
                        new LatLngBounds.Builder().include(bottomRight).include(topLeft).build();

                // The first bitmap creates the ground overlay. Later bitmaps move that same
                // overlay's bounds and swap its image, so only one overlay is kept.
                if (controller.overlay == null) {
                    GroundOverlayOptions overlayOptions = new GroundOverlayOptions().positionFromBounds(bounds)
                            .image(BitmapDescriptorFactory.fromBitmap(bitmap));

                    if (controller.map != null) {
                        controller.overlay = controller.map.addGroundOverlay(overlayOptions);
                    }
                } else {
                    controller.overlay.setPositionFromBounds(bounds);
                    controller.overlay.setImage(BitmapDescriptorFactory.fromBitmap(bitmap));
                }

                if (controller.label != null) {
                    String showTime = controller.currentFrame.time;
                    // time must have at least 10 characters, or substring throws. Characters 6–7,
                    // characters 8–9 and the rest from index 10 are joined with unit labels and
                    // the title, so a 12-character time yields three two-character parts.
                    controller.label.setText(showTime.substring(6, 8) + "\u65e5" + showTime.substring(8, 10) + "\u65f6"
                            + showTime.substring(10) + "\u5206   " + controller.title);
                }
            }
            break;
        }
        return false;
    }
}
