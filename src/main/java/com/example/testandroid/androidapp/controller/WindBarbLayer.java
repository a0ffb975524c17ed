/*
 * Draws a thinned grid of rotated wind-barb markers from gridded wind direction and speed data,
 * and adds a label TextView to a shared container. setSelected starts loadDirectionData, which
 * takes the direction grid from ACache or posts a request to a callback given the cache key.
 * loadSpeedData does the same for speed, and each cache hit signals the handler with its own
 * message code. showWindBarbs needs both grids, picks a sampling step from the given speed and
 * places a marker in each sampled on-screen cell that has an icon. release removes the markers and
 * the label, then hides the container once it has no children.
 */
package com.example.testandroid.androidapp.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.Point;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.example.testandroid.androidapp.data.AirPlumeWDData;
import com.example.testandroid.androidapp.data.AirPlumeWSData;
import com.example.testandroid.androidapp.parser.HttpRequests;
import com.example.testandroid.androidapp.utils.DisplayUtils;
import com.example.testandroid.androidapp.utils.WindVectorUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.afinal.simplecache.ACache;
import org.joda.time.DateTime;

public class WindBarbLayer {

    Context context;
    private AMap map;
    private List<Marker> markers;

    /**
     * Screen size, used by showWindBarbs as the visible bounds of the map.
     */
    private int mapWidth;
    private int mapHeight;

    private int level;
    private String levelKey;

    private DateTime time;
    /**
     * Time and level key of the last direction load, which let loadDirectionData skip repeat
     * loads.
     */
    private DateTime lastTime;
    private String lastLevelKey;
    /**
     * Sampling interval: only cells whose row and column are both multiples of it get a barb.
     */
    private int step = 1;

    boolean selected;
    String label;
    LinearLayout container;
    TextView textView;

    Handler handler = new Handler(new WindMessageHandler(this));

    AirPlumeWDData directionData;
    AirPlumeWSData speedData;

    float windSpeed;

    /**
     * Shows the container if it was GONE and appends a new TextView to it, so each layer adds one
     * label.
     */
    public WindBarbLayer(Context context, AMap map, LinearLayout container) {
        this.context = context;
        this.map = map;
        mapWidth = DisplayUtils.getScreenWidth(context);
        mapHeight = DisplayUtils.getScreenHeight(context);

        this.container = container;
        this.textView = new TextView(context);
        this.textView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        this.textView.setTextColor(Color.WHITE);

        if (container.getVisibility() == View.GONE) {
            container.setVisibility(View.VISIBLE);
        }

        this.container.addView(textView);
    }


    /**
     * Skips only when the level key matches and both day-of-month and hour equal the last load;
     * otherwise it records them before loading.
     */
    private void loadDirectionData() {
        // skip when level and time are unchanged
        if (levelKey != null
                && levelKey.equals(lastLevelKey)
                && lastTime != null
                && lastTime.getDayOfMonth() == time.getDayOfMonth()
                && lastTime.getHourOfDay() == time.getHourOfDay()) {
            return;
        } else {
            lastLevelKey = levelKey;
            lastTime = time;
        }

        // Level 15 always queries the level key "9999".
        if (level == 15) {
            levelKey = "9999";
        }

        String year = time.toString("yyyy");
        String mouth = time.toString("MM");
        String day = time.toString("dd");
        String hour = time.toString("HH");
        // The GET-style URL names this element, level and hour, and serves as the ACache key, so
        // each combination is cached separately.
        String cacheKey = "http://api.example/gfs/areadata?elem=WD&level=" + levelKey
                + "&year=" + year + "&month=" + mouth + "&day=" + day + "&hour=" + hour;
        // A null result means no cached grid, which falls through to the POST.
        directionData = (AirPlumeWDData) ACache.get(context).getAsObject(cacheKey);
        if (directionData != null) {
            Message msg = Message.obtain();
            msg.what = 175469;
            handler.sendMessage(msg);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("elem", "WD");
            params.put("level", levelKey);
            params.put("year", year);
            params.put("mouth", mouth);
            params.put("day", day);
            params.put("hour", hour);

            // The callback gets this layer and the cache key.
            HttpRequests.postForm("http://api.example/gfs/areadata", params,
                    new WindDataCallback(this, cacheKey));
        }
    }

    /**
     * Works like loadDirectionData for elem WS, but without the repeat check, so every call reads
     * the cache or posts again; a cache hit sends message 175470.
     */
    final void loadSpeedData() {
        if (level == 15) {
            levelKey = "9999";
        }

        String year = time.toString("yyyy");
        String mouth = time.toString("MM");
        String day = time.toString("dd");
        String hour = time.toString("HH");

        String cacheKey = "http://api.example/gfs/areadata?elem=WS&level=" + levelKey
                + "&year=" + year + "&month=" + mouth + "&day=" + day + "&hour=" + hour;
        speedData = (AirPlumeWSData) ACache.get(context).getAsObject(cacheKey);
        if (speedData != null) {
            Message msg = Message.obtain();
            msg.what = 175470;
            handler.sendMessage(msg);
        } else {
            HashMap<String, String> params = new HashMap<>();
            params.put("elem", "WS");
            params.put("level", levelKey);
            params.put("year", year);
            params.put("mouth", mouth);
            params.put("day", day);
            params.put("hour", hour);

            HttpRequests.postForm("http://api.example/gfs/areadata", params,
                    new WindSpeedLoadCallback(this, cacheKey));
        }
    }

    public int getLevel() {
        return level;
    }


    public void setWindSpeed(float speed) {
        this.windSpeed = speed;
    }

    /**
     * Only levels 15 and 16 set a label; other levels keep the previous text. Leading spaces
     * indent the label inside the container.
     */
    public void setLevel(int level) {
        this.level = level;

        if (level == 15) {
            label = "10米风场";
        } else if (level == 16) {
            label = "风场";
        }

        if (this.textView != null && label != null) {
            this.textView.setText("                             " + label);
        }
    }

    public void setLevelKey(String levelKey) {
        this.levelKey = levelKey;
    }

    public void setTime(DateTime time) {
        this.time = time;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
        loadDirectionData();
    }

    /**
     * Slower speeds give a larger step and so fewer barbs: 3.5 gives 6, 4.0 gives 5, 4.9 fails "<
     * 4.9" and gives 2, and 6.0 gives 1.
     */
    public int chooseStep(float speed) {
        if (speed <= 3.3) {
            step = 7;
        } else if (speed <= 3.8) {
            step = 6;
        } else if (speed <= 4.0F) {
            step = 5;
        } else if (speed <= 4.5) {
            step = 4;
        } else if (speed < 4.9) {
            step = 3;
        } else if (speed < 5.8) {
            step = 2;
        } else {
            step = 1;
        }
        return step;
    }

    /**
     * Nulling the list makes showWindBarbs allocate a new one on its next call.
     */
    public void clearMarkers() {
        if (markers != null) {
            for (int i = 0, size = markers.size(); i < size; i++) {
                markers.get(i).remove();
            }
            markers = null;
        }
    }

    public void release() {
        if (markers != null) {
            for (int i = 0, size = markers.size(); i < size; i++) {
                markers.get(i).remove();
            }
            markers = null;
        }

        if (this.map != null) {
            this.map = null;
        }

        // The label is detached only if it still has a parent.
        if (textView != null && textView.getParent() != null) {

            if (container != null) {
                container.removeView(textView);
            }
            textView = null;
        }
        // The container is hidden only when no other layer's view is left in it.
        if (container.getChildCount() == 0)
            container.setVisibility(View.GONE);

    }



    /**
     * Returns early until both grids are loaded. Row and column counts, origin and spacing come
     * from speedData, and the direction grid is read with the same indices.
     */
    public void showWindBarbs(float speed) {
        if (directionData == null || speedData == null) {
            return;
        }
        clearMarkers();

        this.windSpeed = speed;
        step = chooseStep(speed);

        float[][] direction_maps = directionData.getValue();
        int[][] speed_maps = speedData.getValue();
        float startLat = speedData.getLatStart();
        float endLat = speedData.getLatEnd();
        float endLon = speedData.getLonEnd();
        float startLon = speedData.getLonStart();
        int rowNums = speedData.getRowNum();
        int colNums = speedData.getColNum();
        float delta = speedData.getDelta();

        if (markers == null) {
            markers = new ArrayList<Marker>(direction_maps.length);
        }
        // After release the map is null, so old markers are cleared but nothing is drawn.
        if (map == null) {
            return;
        }

        Projection projection = map.getProjection();

        for (int i = 0; i < rowNums; i++) {
            for (int j = 0; j < colNums; j++) {
                // thin out the grid by the chosen step
                if (i%step != 0 || j%step != 0) {
                    continue;
                }

                // Column j moves latitude and row i moves longitude, each by delta per cell.
                LatLng position = new LatLng(startLat + delta * j, startLon + delta * i);
                Point mapPoint = projection.toScreenLocation(position);
                // Points outside the screen rectangle get no marker.
                if (mapPoint.x < 0 || mapPoint.x > mapWidth || mapPoint.y < 0 || mapPoint.y > mapHeight) {
                    continue;
                }

                int windSpeed = speed_maps[i][j];
                // -1 means no icon exists for that speed, and the cell is skipped.
                int iconRes = WindVectorUtils.getWindIcon(windSpeed);
                if (iconRes != -1) {
                    Bitmap iconBitmap = BitmapFactory.decodeResource(context.getResources(), iconRes);
                    // Each barb is drawn at half the resource's pixel size.
                    Bitmap bitmapWithoutText = Bitmap.createScaledBitmap(iconBitmap, iconBitmap.getWidth() / 2, iconBitmap.getHeight() / 2, true);

                    MarkerOptions markerOption = new MarkerOptions()
                            .icon(BitmapDescriptorFactory.fromBitmap(bitmapWithoutText))
                            .position(position)
                            .anchor(0.5f, 0.5f);

                    Marker marker = map.addMarker(markerOption);
                    // A direction of 90 gives a rotate angle of 270, 450 also gives 270, and 0
                    // gives 360.
                    marker.setRotateAngle(360 - direction_maps[i][j] % 360);
                    markers.add(marker);
                }
            }
        }
    }
}
