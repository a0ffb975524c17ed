/*
 * Applies weather layer results to the map on the handler's looper thread by writing fields of an
 * IsolineLayer. Message 0 hands over isoline data and updates the time label, and message 1
 * reports that no data exists. Message 2 describes a grid of image tiles: it sizes the overlay
 * list and starts one bitmap load per tile. Message 3 then places each loaded or blank bitmap as a
 * ground overlay. Message 2 must come before the message-3 messages of its grid, because message 3
 * reads dataBean and writes into the overlays list by tile index.
 */
package com.example.testandroid.androidapp.controller;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.example.testandroid.androidapp.MyApplication;
import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.data.InflateImageData;
import com.example.testandroid.androidapp.data.IsoLineInfo;

import java.util.ArrayList;
import java.util.Map;

import org.joda.time.DateTime;

class MapOverlayHandler extends Handler {
    /**
     * The layer whose fields every message reads and writes: label, elemName, timeSource,
     * dataBean, overlays and map.
     */
    final IsolineLayer controller;

    MapOverlayHandler(IsolineLayer controller) {
        this.controller = controller;
    }

    @Override
    public void handleMessage(Message msg) {
        // msg.what selects the step, and msg.obj carries a payload whose type depends on that
        // step; any unknown code is ignored.
        switch (msg.what) {
            case 0:
                IsoLineInfo isoLineInfo = (IsoLineInfo) msg.obj;
                this.controller.applyIsoLineInfo(isoLineInfo);
                if (isoLineInfo != null && isoLineInfo.time != null) {
                    String time = isoLineInfo.time;
                    // The time format is 12 characters of yyyyMMddHHmm, one separator, then a
                    // 3-digit hour offset. For example, a base of 08:00 with the suffix "024"
                    // becomes 08:00 the next day. Any other length leaves timeSource and the label
                    // as they were.
                    if (time != null && time.length() == 16) {
                        // The first 12 characters are the base time, the part after the separator is the hour offset
                        DateTime baseTime = DateTime.parse(time.substring(0, 12), org.joda.time.format.DateTimeFormat.forPattern("yyyyMMddHHmm"));
                        String hourOffset = time.substring(13);
                        this.controller.timeSource = baseTime.plusHours(Integer.parseInt(hourOffset));
                        if (!(this.controller.timeSource == null || this.controller.label == null || this.controller.elemName == null)) {
                            // The label shows the day and hour of the valid time, then the raw
                            // offset text and the element name.
                            this.controller.label.setText(this.controller.timeSource.toString("dd") + "日" + this.controller.timeSource.toString("HH") + "时 +" + hourOffset + " " + this.controller.elemName);
                        }
                    }
                }
                break;
            case 1:
                // With forceLoad set, the current drawing and label stay on screen; otherwise
                // element types 6 and 2 clear tile overlays and every other type clears polylines.
                if (!this.controller.forceLoad) {
                    if (this.controller.elemType == 6 || this.controller.elemType == 2) {
                        this.controller.clearOverlays();
                    } else {
                        this.controller.clearPolylines();
                    }
                    Toast.makeText(MyApplication.getInstance(), "暂时没有" + this.controller.elemName + "数据", Toast.LENGTH_SHORT).show();
                    if (!(this.controller.label == null || this.controller.elemName == null)) {
                        this.controller.label.setText("                             " + this.controller.elemName);
                    }
                }
                // Pending line coordinates are dropped in both branches, so stale lines are not
                // drawn later.
                if (this.controller.lineCoordinates != null) {
                    this.controller.lineCoordinates = null;
                }
                break;
            case 2:
                InflateImageData inflateImageData = (InflateImageData) msg.obj;
                this.controller.dataBean = inflateImageData.getData();
                // One overlay slot per tile in row-major order; for example, 3 rows by 4 columns
                // gives 12 slots.
                int tileCount = this.controller.dataBean.getRow() * this.controller.dataBean.getCol();
                // The list is padded with nulls so that message 3 can call set(index) on it. A
                // list that is already longer keeps its extra slots.
                if (this.controller.overlays == null) {
                    this.controller.overlays = new ArrayList(tileCount);
                    int i = 0;
                    while (i < tileCount) {
                        this.controller.overlays.add(i, null);
                        i++;
                    }
                } else if (this.controller.overlays.size() < tileCount) {
                    int size = this.controller.overlays.size();
                    for (int i = size; i < tileCount; i++) {
                        this.controller.overlays.add(i, null);
                    }
                }
                for (int row = 0; row < this.controller.dataBean.getRow(); row++) {
                    for (int column = 0; column < this.controller.dataBean.getCol(); column++) {
                        Map files = this.controller.dataBean.getFiles();
                        // The file map is keyed by the same row-major index, so row 1, column 2 of
                        // a 4-column grid is key 6.
                        int index = (this.controller.dataBean.getCol() * row) + column;
                        if (files.containsKey(index)) {
                            String fileName = (String) files.get(index);
                            if (fileName != null) {
                                // loadBitmap takes the row and column along with the URL, so that
                                // the loaded bitmap reaches its tile.
                                this.controller.loadBitmap(row, column, "http://weather1.example" + this.controller.dataBean.getUrl() + fileName);
                            }
                        } else {
                            // Tiles without a file are shown blank
                            Message blankMessage = Message.obtain();
                            blankMessage.arg1 = row;
                            blankMessage.arg2 = column;
                            blankMessage.obj = BitmapFactory.decodeResource(this.controller.context.getResources(), R.drawable.blank);
                            blankMessage.what = 3;
                            // The blank drawable goes through the same message-3 path as a
                            // downloaded tile, so the empty slot gets its own overlay.
                            this.controller.handler.sendMessage(blankMessage);
                        }
                    }
                }
                String imageTime = inflateImageData.getTime();
                // This uses the same time layout as message 0, but the string is cut without a
                // length check.
                DateTime imageBaseTime = DateTime.parse(imageTime.substring(0, 12), org.joda.time.format.DateTimeFormat.forPattern("yyyyMMddHHmm"));
                String imageHourOffset = imageTime.substring(13);
                this.controller.timeSource = imageBaseTime.plusHours(Integer.parseInt(imageHourOffset));
                if (!(this.controller.timeSource == null || this.controller.label == null || this.controller.elemName == null)) {
                    this.controller.label.setText(this.controller.timeSource.toString("dd") + "日" + this.controller.timeSource.toString("HH") + "时 +" + imageHourOffset + " " + this.controller.elemName);
                }
                break;
            case 3:
                int tileRow = msg.arg1;
                int tileColumn = msg.arg2;
                Bitmap bitmap = (Bitmap) msg.obj;
                // The tile's box is derived from the grid extent. For example, with Slat 20, Elat
                // 50 and 3 rows, latStep is 10, so row 0 spans latitudes 40 to 50 and row 2 spans
                // 20 to 30.
                if (this.controller.dataBean != null) {
                    // Rows count downward from the northern edge, columns eastward from the western edge
                    float latStep = (this.controller.dataBean.getElat() - this.controller.dataBean.getSlat()) / ((float) this.controller.dataBean.getRow());
                    float lngStep = (this.controller.dataBean.getElng() - this.controller.dataBean.getSlng()) / ((float) this.controller.dataBean.getCol());
                    float south = this.controller.dataBean.getElat() - (((float) (tileRow + 1)) * latStep);
                    float west = this.controller.dataBean.getSlng() + (((float) tileColumn) * lngStep);
                    float north = this.controller.dataBean.getElat() - (latStep * ((float) tileRow));
                    float east = this.controller.dataBean.getSlng() + (lngStep * ((float) (tileColumn + 1)));
                    LatLng southWest = new LatLng((double) south, (double) west);
                    LatLngBounds bounds = new LatLngBounds.Builder().include(new LatLng((double) north, (double) east)).include(southWest).build();
                    if (this.controller.map != null && bitmap != null) {
                        int tileIndex = (tileRow * this.controller.dataBean.getCol()) + tileColumn;
                        if (this.controller.overlays != null) {
                            // An existing overlay at this index is moved and re-imaged in place
                            // instead of adding a second overlay for the same tile.
                            if (this.controller.overlays.get(tileIndex) != null) {
                                GroundOverlay groundOverlay = (GroundOverlay) this.controller.overlays.get(tileIndex);
                                groundOverlay.setPositionFromBounds(bounds);
                                groundOverlay.setImage(BitmapDescriptorFactory.fromBitmap(bitmap));
                                return;
                            }
                            GroundOverlay newOverlay = this.controller.map.addGroundOverlay(new GroundOverlayOptions().positionFromBounds(bounds).image(BitmapDescriptorFactory.fromBitmap(bitmap)));
                            // The new overlay is stored at the tile's index, so the next image for
                            // that tile reuses it.
                            this.controller.overlays.set(tileIndex, newOverlay);
                        }
                    }
                }
                break;
            default:
                break;
        }
    }
}
