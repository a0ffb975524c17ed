/*
 * Loads a list of PM2.5 forecast frames and lays the chosen frame over the globe as one
 * SphereLayer. init posts the list request, and onStringLoaded parses the reply and messages the
 * handler, which sizes the seek bar and shows frame 0. showFrame takes the frame's bitmap from
 * ACache or downloads it; a download is cached, then drawn through the handler only if its frame
 * is still current. updateProgress writes the frame's day and hour into the time label. The single
 * instance keeps the first Context it was given.
 */
package com.example.testandroid.androidapp.isolineOrAreaView;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.SeekBar;
import android.widget.TextView;

import com.example.testandroid.androidapp.data.RadarMapData;
import com.example.testandroid.androidapp.globe.MapView2;
import com.example.testandroid.androidapp.globe.SphereLayer;
import com.example.testandroid.androidapp.parser.BitmapResultListener;
import com.example.testandroid.androidapp.parser.HttpRequests;
import com.example.testandroid.androidapp.parser.StringResultListener;
import com.example.testandroid.androidapp.parser.WeatherParser;
import com.example.testandroid.androidapp.utils.ToastUtils;

import org.afinal.simplecache.ACache;
import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormat;

/**
 * 地球上的PM2.5预报图层（与雷达图同样的帧列表，图片为经纬度投影的 url + ".png"）
 */
public class RadarOverlayManager implements StringResultListener {
    private static RadarOverlayManager instance;

    private final Context context;
    private MapView2 mapView;
    private SeekBar seekBar;
    private TextView timeText;
    RadarMapData pm25Data;
    private RadarMapData.Data currentFrame;
    private SphereLayer layer;

    /**
     * The no-argument Handler binds to the looper of the thread that builds the instance, so
     * drawing and seek-bar updates run there. A what of 0 shows the no-data toast, 1 means the
     * list is ready, and any other value carries a Bitmap in obj.
     */
    private final Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 0) {
                ToastUtils.showToast(context, "暂无PM2.5信息");
            } else if (msg.what == 1) {
                // The maximum is the last index, so a list of 5 frames gives a range of 0 to 4.
                seekBar.setMax(pm25Data.data.size() - 1);
                seekBar.setProgress(0);
                showFrame(0);
            } else {
                drawLayer((Bitmap) msg.obj);
            }
        }
    };

    private RadarOverlayManager(Context context) {
        this.context = context;
    }

    public static RadarOverlayManager getInstance(Context context) {
        if (instance == null) {
            instance = new RadarOverlayManager(context);
        }
        return instance;
    }

    public void init(MapView2 mapView, SeekBar seekBar, TextView timeText) {
        this.mapView = mapView;
        // Cleared so that a failure during this new load still raises the toast in onFailure.
        pm25Data = null;
        configure(false, seekBar, timeText);
        HttpRequests.postWithUserKey("http://weather.example/jppm2dot5fc/info", this);
    }

    public void configure(boolean groundMode, SeekBar seekBar, TextView timeText) {
        this.seekBar = seekBar;
        this.timeText = timeText;
    }

    @Override
    public void onStringLoaded(String result) {
        pm25Data = WeatherParser.getInstance().parseRadarMap(result);
        // Status code "0" and a non-empty list are both required. Anything else, including a null
        // parse result, sends the no-data message.
        boolean ok = pm25Data != null && "0".equals(pm25Data.status_code) && pm25Data.data != null && !pm25Data.data.isEmpty();
        handler.sendEmptyMessage(ok ? 1 : 0);
    }

    @Override
    public void onFailure(Exception e) {
        // Once a frame list exists, later failures show nothing. This includes image download
        // failures forwarded from showFrame's listener.
        if (pm25Data == null) {
            handler.sendEmptyMessage(0);
        }
    }

    private String imageUrl() {
        return "http://weather.example" + currentFrame.url + ".png";
    }

    public void showFrame(int frame) {
        // With 3 frames, frame 2 passes (2 >= 2) and frame 3 is ignored, which leaves the current
        // frame and the label unchanged.
        if (pm25Data != null && pm25Data.data.size() - 1 >= frame) {
            currentFrame = pm25Data.data.get(frame);
            Bitmap bitmap = ACache.get(context).getAsBitmap(imageUrl());
            if (bitmap == null) {
                // Captured now because currentFrame may move to another frame before the download
                // finishes.
                final String url = imageUrl();
                HttpRequests.getBitmap(url, new BitmapResultListener() {
                    @Override
                    public void onBitmapLoaded(Bitmap loaded) {
                        if (loaded != null) {
                            // Cached for 86400 seconds, one day, under the frame's URL, which is
                            // the same key the lookup above uses.
                            ACache.get(context).put(url, loaded, 86400);
                            // A bitmap that arrives after the user moved to another frame is
                            // cached but not drawn, so a slow reply cannot overwrite the newer
                            // frame.
                            if (url.equals(imageUrl())) {
                                handler.obtainMessage(2, loaded).sendToTarget();
                            }
                        }
                    }

                    @Override
                    public void onFailure(Exception e) {
                        RadarOverlayManager.this.onFailure(e);
                    }
                });
            } else {
                drawLayer(bitmap);
            }
            updateProgress(frame);
        }
    }

    private void drawLayer(Bitmap bitmap) {
        // Bounds and mesh are set only when the layer is built, from the frame that is current at
        // that moment. Later frames reuse them and only swap the name and bitmap; removeLayer
        // clears the layer so the next draw builds a new one.
        if (layer == null) {
            layer = new SphereLayer(mapView, context.getResources());
            layer.setBounds((float) currentFrame.slat, (float) currentFrame.elat, (float) currentFrame.slng, (float) currentFrame.elng);
            layer.buildMesh();
            mapView.addDrawable(layer);
        }
        layer.setName(imageUrl());
        layer.setBitmap(bitmap);
    }

    public void updateProgress(int frame) {
        if (pm25Data != null && pm25Data.data.size() - 1 >= frame) {
            // The frame time is parsed as yyyyMMddHHmm and shown as day and hour, so a time on day
            // 10 at hour 14 reads 10日14时.
            DateTime dateTime = DateTime.parse(pm25Data.data.get(frame).time, DateTimeFormat.forPattern("yyyyMMddHHmm"));
            timeText.setText(dateTime.toString("dd") + "日" + dateTime.toString("HH") + "时");
        }
    }

    public SphereLayer getLayer() {
        return layer;
    }

    public void removeLayer() {
        if (layer != null) {
            mapView.removeDrawable(layer);
            layer = null;
        }
    }
}
