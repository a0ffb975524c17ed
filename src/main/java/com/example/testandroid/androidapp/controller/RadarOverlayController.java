/*
 * Loads radar-style image frames for the map. It keeps a list of time-stamped frames and picks one
 * by step (previousFrame/nextFrame) or by a "yyyyMMddHHmm" time key (showFrameAt). It then builds
 * the image URL from the frame's url plus imageSuffix and loads it. Each loaded bitmap or fetched
 * frame list reaches the Handler created in the constructor as a Message. The stepping and lookup
 * methods need frames, earliestTime and latestTime filled first. The constructor adds a label to
 * the container, and clear() removes the label and hides the container once it is empty.
 */
package com.example.testandroid.androidapp.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.GroundOverlay;
import com.example.testandroid.androidapp.data.RadarMapData;
import com.example.testandroid.androidapp.parser.HttpRequests;
import com.example.testandroid.androidapp.utils.DateUtils;

import java.util.List;

import org.joda.time.DateTime;

/**
 * 负责地图上雷达覆盖物的更新
 */
public class RadarOverlayController {
    /**
     * showFrameAt's interval search assumes these frames are sorted ascending by their time
     * string.
     */
    List<RadarMapData.Data> frames;
    GroundOverlay overlay;
    DateTime currentTime;
    RadarMapData.Data currentFrame;
    /**
     * -1 means no frame has been chosen yet, and hasPrevious and hasNext treat it that way.
     */
    int frameIndex;
    /**
     * These bounds are compared as strings against "yyyyMMddHHmm" keys, which orders correctly
     * only because that format is fixed-width.
     */
    String latestTime;
    String earliestTime;
    Context context;
    AMap map = null;
    StateListener listener;
    Handler handler;
    int selectedIndex = -1;
    TextView label;
    boolean loaded;
    private GroundOverlay cachedOverlay = null;
    String imageSuffix = ".mkt.png";
    private String lastUrl = "";
    private String lastTimeKey = "";
    private LinearLayout container;
    private String lastTitle = "";
    private int frameDuration = 30;
    String title;

    public RadarOverlayController(Context context, AMap map, LinearLayout container) {
        // Bitmap and data callbacks post Messages here, so results are handled on the thread that
        // built the controller.
        this.handler = new Handler(new RadarMessageHandler(this));
        this.frameIndex = -1;
        this.context = context;
        this.map = map;
        this.container = container;
        this.label = new TextView(this.context);
        this.label.setTextSize(1, 14f);
        this.label.setTextColor(Color.WHITE);

        // A container left GONE would hide the label that is added below.
        if (container.getVisibility() == View.GONE) {
            container.setVisibility(View.VISIBLE);
        }

        this.container.addView(this.label);
        this.title = "PM2.5";
    }

    private void loadImage(String url) {
        // On a cache hit, the bitmap is posted as what=3 without any network call. On a miss, the
        // HTTP callback is given the url.
        Bitmap bitmap = org.afinal.simplecache.ACache.get(context).getAsBitmap(url);
        if (bitmap != null) {
            Message message = Message.obtain();
            message.what = 3;
            message.obj = bitmap;
            handler.sendMessage(message);
            return;
        }

        com.example.testandroid.androidapp.parser.HttpRequests.getBitmap(url, new RadarImageCallback(this, url));
    }

    public void clear() {
        if (cachedOverlay != null) {
            cachedOverlay.remove();
            cachedOverlay = null;
        }

        if (overlay != null) {
            overlay.remove();
            overlay = null;
        }

        // After clear() the controller no longer holds the map.
        if (map != null) {
            map = null;
        }

        if (label != null && label.getParent() != null) {
            container.removeView(label);
        }

        // The container is hidden only when no other views remain in it.
        if (container.getChildCount() == 0) {
            container.setVisibility(View.GONE);
        }
    }

    public void setSelectedIndex(int index) {
        selectedIndex = index;
    }

    /**
     * 提供设置listener的方法，用来通知TimelineOverlayController雷达图已加载完成等状态
     */
    public void setListener(StateListener listener) {
        this.listener = listener;
    }

    public void setCurrentTime(DateTime dateTime) {
        this.currentTime = dateTime;
    }

    public void previousFrame(DateTime dateTime, SeekBar seekBar) {
        // The decrement is kept even on the early return, so stepping back from 0 leaves
        // frameIndex at -1.
        frameIndex--;
        if (frameIndex < 0 || (dateTime != null && earliestTime.compareTo(dateTime.toString("yyyyMMddHHmm")) < 0)) {
            return;
        }

        currentFrame = frames.get(frameIndex);
        String url = "http://weather.example" + currentFrame.url + imageSuffix;
        loadImage(url);

        DateTime radarTime = DateUtils.parseDateTime(currentFrame.time);
        org.joda.time.Minutes duration = org.joda.time.Minutes.minutesBetween(dateTime, radarTime);
        // Progress is the minutes from dateTime to the frame time, divided by 6 with integer
        // truncation. For example, a frame 30 minutes later gives 5.
        seekBar.setProgress(duration.getMinutes() / 6);
    }

    public void showFrameAt(DateTime dateTime, boolean states, boolean flag) {
        if (earliestTime == null || latestTime == null || frames == null || frames.size() == 0) {
            return;
        }

        String key = dateTime.toString("yyyyMMddHHmm");

        int size = frames.size();
        // When states is true, the key must equal a frame time exactly. Otherwise the interval
        // [frames[i], frames[i+1]) is used, so with frames 1200 and 1206, key 1203 picks 1200. The
        // last frame is never matched by the interval test.
        if (states) {
            for (int i = 0; i < size; i++) {
                if (key.equals(frames.get(i).time)) {
                    currentFrame = frames.get(i);
                    frameIndex = i;
                    String url = "http://weather.example" + frames.get(i).url + imageSuffix;
                    loadImage(url);
                    return;
                }
            }
        } else {
            for (int i = 0; i < size - 1; i++) {
                if (key.compareTo(frames.get(i).time) >= 0 && key.compareTo(frames.get(i + 1).time) < 0) {
                    currentFrame = frames.get(i);
                    frameIndex = i;
                    String url = "http://weather.example" + frames.get(i).url + imageSuffix;
                    loadImage(url);
                    return;
                }
            }
        }

        // This reruns the interval search, which lets an exact-match miss (states true) fall back
        // to the nearest earlier frame.
        if (flag) {
            for (int i = 0; i < size - 1; i++) {
                if (key.compareTo(frames.get(i).time) >= 0 && key.compareTo(frames.get(i + 1).time) < 0) {
                    currentFrame = frames.get(i);
                    frameIndex = i;
                    String url = "http://weather.example" + frames.get(i).url + imageSuffix;
                    loadImage(url);
                    return;
                }
            }
        }

        // Keys outside the range clamp to the last or the first frame. A key inside the range that
        // matched nothing loads no image and leaves frameIndex unchanged.
        if (key.compareTo(latestTime) > 0) {
            currentFrame = frames.get(size - 1);
            frameIndex = size - 1;
            String url = "http://weather.example" + frames.get(size - 1).url + imageSuffix;
            loadImage(url);
        } else if (key.compareTo(earliestTime) < 0) {
            currentFrame = frames.get(0);
            frameIndex = 0;
            String url = "http://weather.example" + frames.get(0).url + imageSuffix;
            loadImage(url);
        }
    }

    public void requestInfo(boolean refresh) {
        String url = "http://weather.example/jppm2dot5fc/info";
        // The parsed reply comes back to the handler through RadarOverlayDataCallback.
        HttpRequests.postWithUserKey(url, new RadarOverlayDataCallback(this));
    }

    public void nextFrame(DateTime dateTime, SeekBar seekBar) {
        // Stepping past the last frame leaves frameIndex at size, so hasNext then returns false.
        frameIndex++;
        if (frameIndex > frames.size() - 1) {
            return;
        }

        currentFrame = frames.get(frameIndex);
        String url = "http://weather.example" + currentFrame.url + imageSuffix;
        loadImage(url);

        DateTime radarTime = DateUtils.parseDateTime(currentFrame.time);
        org.joda.time.Minutes duration = org.joda.time.Minutes.minutesBetween(dateTime, radarTime);
        seekBar.setProgress(duration.getMinutes() / 6);
    }

    public boolean hasPrevious() {
        // Both -1 (nothing chosen) and 0 (first frame) give false.
        if (frames == null || frames.size() <= 0 || frameIndex <= 0) {
            return false;
        }

        return true;
    }

    public boolean hasNext() {
        if (frames == null || frames.size() <= 0 || frameIndex >= frames.size() - 1) {
            return false;
        }

        return true;
    }

}
