/*
 * Keeps one draggable map marker whose icon shows the value of the chosen weather element at that
 * point. setPosition creates or moves the marker, and setTime with setSelected trigger a form POST
 * whose callback receives this controller. updateSelection keeps a most-recent-first history of
 * switched-on elements, and refreshIcon redraws the icon from pointData using the newest element
 * and the level in indexText. Elements form two groups, 0, 1, 3, 4, 5 and 2, 6, and switching one
 * on drops the oldest entry of its group. setPosition must run before either request method, since
 * both read position.
 */
package com.example.testandroid.androidapp.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.text.TextPaint;
import android.view.View;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptor;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.data.Himawari8SPData;
import com.example.testandroid.androidapp.data.SinglePointData;
import com.example.testandroid.androidapp.parser.HttpRequests;
import com.example.testandroid.androidapp.utils.DisplayUtils;
import com.example.testandroid.androidapp.utils.NumberFormatter;
import com.example.testandroid.androidapp.utils.WindVectorUtils;

import java.util.ArrayList;
import java.util.HashMap;

import org.joda.time.DateTime;

public class PointMarkerController {

    private final int initialIndex = 0;
    private final int maxIndex = 3;
    private final int minIndex = 2;

    Context context;
    AMap map;
    int markerSize;
    Marker marker;
    View infoView;
    LatLng position;
    Himawari8SPData satelliteData;
    SinglePointData pointData;
    String timeString;
    DateTime time;
    /**
     * Time of the last request made while selected; setSelected(true) skips a new request when
     * day-of-month and hour both match it.
     */
    DateTime lastTime = null;

    boolean selected;

    /**
     * Messages sent here, such as the empty message 0 when no time is set, go to a
     * PointMessageHandler that holds this controller.
     */
    Handler handler = new Handler(new PointMessageHandler(this));

    /**
     * Per-element states from the last updateSelection; flag 0 adds an element and flag 1 removes
     * it, and refreshIcon draws a value only when flags[currentIndex] is 0.
     */
    private int[] flags;

    /**
     * Level key, parsed as an int to look up pointData.hmGFS for elements 0 to 3.
     */
    private String indexText;

    /**
     * Element drawn on the icon, taken from the head of history, or -1 for a blank icon.
     */
    private int currentIndex = -1;

    ArrayList<Integer> history;  // 已选要素，最近的在前

    public PointMarkerController(Context context, AMap map) {
        this.context = context;
        this.map = map;
        this.history = new ArrayList<Integer>();

        // marker edge: 17/90 of the shorter screen side
        markerSize = DisplayUtils.getScreenWidth(context) < DisplayUtils.getScreenHeight(context) ?
                DisplayUtils.getScreenWidth(context) : DisplayUtils.getScreenHeight(context);
        // Multiplying before dividing keeps precision in integer math: a 1080x1920 screen gives
        // 1080 * 17 = 18360, then / 90 = 204 px.
        markerSize = markerSize * 17 / 90;
    }

    /**
     * Posts only lat and lng, with no time, and hands the reply to a SatelliteDataCallback holding
     * this controller.
     */
    final void requestPointData() {
        HashMap<String, String> params = new HashMap<String, String>();
        params.put("lat", position.latitude + "");
        params.put("lng", position.longitude + "");
        String httpUrl = "http://api.example/himawari8l2/pointspacedata";
        HttpRequests.postForm(httpUrl, params, new SatelliteDataCallback(this));
    }

    /**
     * Keeps the last match in the loop, which is the oldest because new entries go to the front,
     * so at most one entry is removed; history [3,2,0] ends with index 2 and becomes [3,2].
     */
    private void removeTypesA() {
        int index = -1;
        for (int i = 0; i < history.size(); i++) {
            int type = history.get(i);
            if (type == 0
                    || type == 1
                    || type == 3
                    || type == 4
                    || type == 5) {
                index = i;
            }
        }
        if (index != -1) {
            // remove(int) removes by position here, because index is a primitive int.
            history.remove(index);
        }
    }

    /**
     * Same as removeTypesA for the group 2 and 6: history [6,0,2] drops position 2 and becomes
     * [6,0].
     */
    private void removeTypesB() {
        int index = -1;
        for (int i = 0; i < history.size(); i++) {
            int type = history.get(i);
            if (type == 2
                    || type == 6) {
                index = i;
            }
        }
        if (index != -1) {
            history.remove(index);
        }
    }

    /**
     * Scales the drawable to a markerSize square, or to 1.5 times its own size when markerSize is
     * 0. It then draws white, centred 14dp text left of and above the middle: with markerSize 204
     * the text is centred at x = 72 on baseline y = 87.
     */
    protected Bitmap createMarkerIcon(int resouce, String text) {
        Bitmap background = BitmapDescriptorFactory.fromResource(resouce).getBitmap();
        Bitmap marker;
        if (markerSize == 0) {
            int width = background.getWidth();
            int height = background.getHeight();
            marker = Bitmap.createScaledBitmap(background, (int) (width * 1.5F), (int) (height * 1.5F), true);
        } else {
            marker = Bitmap.createScaledBitmap(background, markerSize, markerSize, true);
        }
        Canvas canvas = new Canvas(marker);
        TextPaint mPaint = new TextPaint();
        mPaint.setAntiAlias(true);
        mPaint.setTextSize(DisplayUtils.dpToPx(context, 14.0F));
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setColor(Color.WHITE);
        canvas.drawText(text, marker.getWidth() / 2 - 30, marker.getHeight() / 2 - 15, mPaint);

        return marker;
    }

    public Marker getMarker() {
        return marker != null ? marker : null;
    }

    /**
     * Index -1 or above 10 blanks the icon. Trace: history [0], index 2 with flag 0 removes
     * nothing and gives [2,0], current 2. Index 3 with flag 0 then evicts 0, giving [3,2], current
     * 3. Index 3 with flag 1 then gives [2], current 2. Any other flag value leaves history and
     * currentIndex as they were, but flags and label are still stored and the icon redrawn.
     */
    public void updateSelection(int index, int[] flags, String label) {
        if (index == -1 || index > 10) {
            currentIndex = -1;
        } else {
            if (flags[index] == 0) {
                if (index == 0 || index == 1 || index == 3 || index == 4 || index == 5) {
                    removeTypesA();
                } else {
                    if (index == 2 || index == 6) {
                        removeTypesB();
                    }
                }
                history.add(0, index);
                currentIndex = history.get(0);
            } else if (flags[index] == 1) {
                if (history.size() > 0) {
                    // Integer.valueOf selects remove(Object), so the element value is removed
                    // rather than the entry at that position.
                    history.remove(Integer.valueOf(index));
                }
                if (history.size() == 0) {
                    currentIndex = -1;
                } else {
                    currentIndex = history.get(0);
                }
            }
        }
        this.flags = flags;
        this.indexText = label;
        refreshIcon();
    }

    /**
     * The first call builds the marker with a blank icon; later calls only move it, and neither
     * requests data.
     */
    public void setPosition(LatLng position) {

        this.position = position;

        if (marker == null) {
            Bitmap icon = createMarkerIcon(R.drawable.icon_marker_blank, "");
            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(icon);
            MarkerOptions options = new MarkerOptions().position(position).icon(bitmapDescriptor).title("onClick");
            marker = map.addMarker(options);
            // Pins the map point at 34% across and 78% down the icon.
            marker.setAnchor(0.34F, 0.78F);
            marker.setDraggable(true);
        } else {
            marker.setPosition(position);
        }
    }

    public void setTime(DateTime time) {
        this.time = time;
    }

    /**
     * A request only goes out once the marker exists. Selecting at the same day and hour as
     * lastTime returns early, while deselecting always requests.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;

        if (marker != null) {
            if (selected) {
                if (lastTime != null && lastTime.getDayOfMonth() == time.getDayOfMonth()
                        && lastTime.getHourOfDay() == time.getHourOfDay()) {
                    return;
                } else {
                    lastTime = time;
                }
            }

            requestData();
        }
    }

    /**
     * Without a time, the handler gets empty message 0 and no request goes out. Otherwise the Joda
     * patterns give zero-padded fields, so "MM", "dd" and "HH" are always two digits.
     */
    public void requestData() {
        if (time == null) {
            handler.sendEmptyMessage(0);
            return;
        }

        HashMap<String, String> params = new HashMap<String, String>();
        params.put("lat", position.latitude + "");
        params.put("lng", position.longitude + "");
        params.put("year", time.toString("yyyy"));
        params.put("month", time.toString("MM"));
        params.put("day", time.toString("dd"));
        params.put("hour", time.toString("HH"));
        String httpUrl = "http://api.example/gfs/pointdata";
        HttpRequests.postForm(httpUrl, params, new PointDataCallback(this));
    }

    public View getInfoView() {
        return infoView != null ? infoView : null;
    }

    public void removeMarker() {
        if (marker != null) {
            marker.remove();
        }
    }

    /**
     * Any non-blank icon needs flags[currentIndex] of 0, a non-null pointData and a non-null
     * indexText; if any is missing, the current icon stays. Integer values are rounded before
     * drawing, so 12.6 shows as 13.
     */
    public void refreshIcon() {
        if (currentIndex == -1) {
            // no element selected: blank icon
            Bitmap icon = createMarkerIcon(R.drawable.icon_marker_blank, "");
            if (marker != null) {
                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(icon);
                marker.setIcon(bitmapDescriptor);
            }
        } else {

            if (flags[currentIndex] == 0 && pointData != null) {
                if (indexText != null) {
                    // Integer.parseInt throws NumberFormatException if the label is not a plain
                    // integer.
                    int text = Integer.parseInt(indexText);
                    if (currentIndex == 0) {
                        Bitmap icon = createMarkerIcon(R.drawable.icon_marker_m, (int) Math.round(pointData.hmGFS.get(text).HH) + "");
                        if (marker != null) {
                            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(icon);
                            marker.setIcon(bitmapDescriptor);
                        }
                    } else if (currentIndex == 1) {
                        Bitmap icon = createMarkerIcon(R.drawable.icon_marker_degree, (int) Math.round(pointData.hmGFS.get(text).TT) + "");
                        if (marker != null) {
                            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(icon);
                            marker.setIcon(bitmapDescriptor);
                        }
                    } else if (currentIndex == 2) {
                        Bitmap icon = createMarkerIcon(R.drawable.icon_marker_percent, (int) Math.round(pointData.hmGFS.get(text).RH) + "");
                        if (marker != null) {
                            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(icon);
                            marker.setIcon(bitmapDescriptor);
                        }
                    } else if (currentIndex == 3) {
                        // Speed comes from the UU and VV components; an empty result leaves the
                        // icon unchanged.
                        String speed = WindVectorUtils.getVectorMagnitude(pointData.hmGFS.get(text).UU, pointData.hmGFS.get(text).VV);
                        if (!"".equals(speed)) {
                            Bitmap icon = createMarkerIcon(R.drawable.icon_marker_speed, NumberFormatter.formatOneDecimalString(speed));
                            if (marker != null) {
                                BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(icon);
                                marker.setIcon(bitmapDescriptor);
                            }
                        }
                    } else if (currentIndex == 4) {
                        // Elements 4, 5 and 6 read the entry under key 9999 whatever indexText
                        // holds.
                        Bitmap icon = createMarkerIcon(R.drawable.icon_marker_hpa, (int) Math.round(pointData.hmGFS.get(9999).PR) + "");
                        if (marker != null) {
                            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(icon);
                            marker.setIcon(bitmapDescriptor);
                        }
                    } else if (currentIndex == 5) {
                        Bitmap icon = createMarkerIcon(R.drawable.icon_marker_degree, (int) Math.round(pointData.hmGFS.get(9999).TT) + "");
                        if (marker != null) {
                            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(icon);
                            marker.setIcon(bitmapDescriptor);
                        }
                    } else if (currentIndex == 6) {
                        Bitmap icon = createMarkerIcon(R.drawable.icon_marker_mm, NumberFormatter.formatOneDecimal(pointData.hmGFS.get(9999).RN));
                        if (marker != null) {
                            BitmapDescriptor bitmapDescriptor = BitmapDescriptorFactory.fromBitmap(icon);
                            marker.setIcon(bitmapDescriptor);
                        }
                    }
                }
            }
        }
    }

}
