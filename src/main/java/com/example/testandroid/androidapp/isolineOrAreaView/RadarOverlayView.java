/*
 * Does the same job for radar frames: fetches the radar-map frame list, lets a SeekBar choose a
 * frame, and draws that frame's image either as an AMap ground overlay or as a SphereLayer on a
 * MapView2. init stores the MapView2 and widgets and posts the info request. RadarInfoCallback and
 * RadarImageCallback only post Messages, and RadarHandler updates the SeekBar, the label and the
 * map on the handler's thread. selectFrame must run before any draw, since currentFrame supplies
 * both bounds and image URL. Ground mode is switched on only through setGroundMode, and in that
 * mode loadImage requests the URL with a .mkt suffix.
 */
package com.example.testandroid.androidapp.isolineOrAreaView;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.example.testandroid.androidapp.data.RadarMapData;
import com.example.testandroid.androidapp.globe.Drawable2;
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
import org.joda.time.format.DateTimeFormatter;

/**
 * 管理/绘制雷达图
 */
public class RadarOverlayView {
    /**
     * Single shared instance; the Context from the first getInstance call is kept, and later ones
     * are ignored.
     */
    private static RadarOverlayView instance;

    /**
     * Codes carried in Message.what from the callbacks to RadarHandler; usable as case labels
     * because they are constant finals.
     */
    private final int whatNoData = 0;
    private final int whatDataReady = 1;
    private final int whatImageReady = 2;

    private AMap map;

    Context context;

    // data from radarmap/info
    RadarMapData radarData;
    /**
     * Frame chosen by selectFrame; its slat/slng and elat/elng corners give the image bounds and
     * its url gives the request path.
     */
    private RadarMapData.Data currentFrame;
    private SphereLayer tileOverlay;
    private GroundOverlay groundOverlay;

    private Bitmap lastBitmap = null;

    private MapView2 overlayManager;
    private boolean groundMode;
    SeekBar seekBar;
    private TextView timeText;

    /**
     * Private so that getInstance is the only way to obtain an instance.
     */
    private RadarOverlayView(Context context) {
        this.context = context;
    }

    public static RadarOverlayView getInstance(Context context) {
        if(instance == null) {
            instance = new RadarOverlayView(context);
        }
        return instance;
    }

    private void drawOverlay(Bitmap bitmap) {
        if(groundMode) {
            drawGroundOverlay(bitmap);
        } else {
            drawTileOverlay(bitmap);
        }
    }

    private void drawGroundOverlay(Bitmap bitmap) {
        // The previous ground overlay is removed first so only the current frame shows.
        if (groundOverlay != null) {
            groundOverlay.remove();
            groundOverlay = null;
        }

        // Both corners are included, so the bounds cover them whichever corner is south-west.
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(new LatLng(currentFrame.slat, currentFrame.slng))
                .include(new LatLng(currentFrame.elat, currentFrame.elng))
                .build();

        groundOverlay = map.addGroundOverlay(new GroundOverlayOptions()
                .anchor(0.5f, 0.5f)
                .transparency(0.0f)
                .image(BitmapDescriptorFactory.fromBitmap(bitmap))
                .positionFromBounds(bounds));
    }

    private void requestInfo() {
        String url = "http://weather.example/radarmap/info";
        // The server reply is delivered to RadarInfoCallback.
        HttpRequests.postWithUserKey(url, new RadarInfoCallback(this));
    }

    class RadarInfoCallback implements StringResultListener {
        final RadarOverlayView host;

        RadarInfoCallback(RadarOverlayView overlay) {
            this.host = overlay;
        }

        @Override
        public void onStringLoaded(String result) {
            RadarMapData mapData = WeatherParser.getInstance().parseRadarMap(result);
            Message msg = Message.obtain();
            // Accepts the data only when parsing returned an object whose status_code is the
            // string "0"; otherwise, including a null parse, it reports no data. radarData is set
            // before posting so the handler can read it.
            if (mapData != null && "0".equals(mapData.status_code)) {
                host.radarData = mapData;
                msg.what = host.whatDataReady;
            } else {
                msg.what = host.whatNoData;
            }
            host.handler.sendMessage(msg);
        }

        @Override
        public void onFailure(Exception e) {
            Message msg = Message.obtain();
            msg.what = host.whatNoData;
            host.handler.sendMessage(msg);
        }
    }

    class RadarImageCallback implements BitmapResultListener {
        final RadarOverlayView host;
        final String url;

        RadarImageCallback(RadarOverlayView overlay) {
            this.host = overlay;
            // Records which URL this download is for, so a late response can be checked against
            // the current selection.
            this.url = overlay.currentUrl;
        }

        @Override
        public void onBitmapLoaded(Bitmap bitmap) {
            Message msg = Message.obtain();
            if(bitmap != null) {
                msg.what = host.whatImageReady;
                msg.obj = bitmap;
                // cache the image for one day
                ACache.get(host.context).put(url, bitmap, 86400);
                // Every downloaded bitmap is cached, but it is drawn only while its URL is still
                // current; a response for a frame the user has already left is stored and not
                // shown.
                if (url.equals(host.currentUrl)) {
                    host.handler.sendMessage(msg);
                }
            }
        }

        @Override
        public void onFailure(Exception ex) {

        }
    }

    class RadarHandler extends Handler {
        final RadarOverlayView host;

        RadarHandler(RadarOverlayView overlay) {
            this.host = overlay;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case whatNoData:
                    ToastUtils.showToast(context, "暂无雷达图信息");
                    break;
                case whatDataReady:
                    // Range becomes 0..size-1 and the bar moves to the last entry; 8 frames give
                    // max 7, progress 7, then selectFrame(7).
                    seekBar.setMax(radarData.data.size()-1);
                    seekBar.setProgress(radarData.data.size()-1);
                    selectFrame(seekBar.getProgress());
                    break;
                case whatImageReady:
                    drawOverlay((Bitmap) msg.obj);
                    break;
            }
        }
    }

    String currentUrl;

    /**
     * Created with the default constructor, so it handles messages on the Looper of the thread
     * that built this instance.
     */
    Handler handler = new RadarHandler(this);

    private void drawTileOverlay(Bitmap bitmap) {
        lastBitmap = bitmap;
        // The first image creates, bounds, meshes and registers the sphere layer; afterwards only
        // the name and bitmap change, and the bounds from the first frame stay.
        if (tileOverlay == null) {
            tileOverlay = new SphereLayer(overlayManager, context.getResources());
            tileOverlay.setBounds((float) currentFrame.slat, (float) currentFrame.elat, (float) currentFrame.slng, (float) currentFrame.elng);
            tileOverlay.setBitmap(bitmap);
            tileOverlay.setName("http://weather.example" + currentFrame.url);
            tileOverlay.buildMesh();
            overlayManager.addDrawable((Drawable2) tileOverlay);
        } else {
            tileOverlay.setName("http://weather.example" + currentFrame.url);
            tileOverlay.setBitmap(bitmap);
        }
    }

    private void loadImage() {
        currentUrl = "http://weather.example" + currentFrame.url;
        // The .mkt suffix is part of the cache key too, so ground-mode and sphere-mode images of
        // one frame are cached and downloaded separately.
        if (groundMode) {
            currentUrl += ".mkt";
        }
        // A cache hit is drawn immediately; a miss starts a download that reaches drawOverlay
        // through the handler.
        Bitmap bitmap = ACache.get(context).getAsBitmap(currentUrl);
        if(bitmap == null) {
            HttpRequests.getBitmap(currentUrl, new RadarImageCallback(this));
        }else {
            drawOverlay(bitmap);
        }
    }

    public SphereLayer getTileOverlay() {
        if (tileOverlay != null) {
            return tileOverlay;
        }
        return null;
    }

    public void selectFrame(int frame){
        // The index must be at most size-1; with 8 entries, 7 is accepted and 8 leaves everything
        // unchanged.
        if (radarData != null && radarData.data.size()-1 >= frame) {
            RadarMapData.Data currentFrame = radarData.data.get(frame);
            this.currentFrame = currentFrame;
            loadImage();

            // The time string follows yyyyMMddHHmm; one ending in 1445 is shown as 14时45分.
            DateTimeFormatter format = DateTimeFormat.forPattern("yyyyMMddHHmm");
            DateTime dateTime = DateTime.parse(currentFrame.time, format);
            timeText.setText(dateTime.toString("HH")
                    + "时" + dateTime.toString("mm") + "分");
        }
    }

    /**
     * With map2 null, the previous overlayManager and groundMode are kept; widgets are stored
     * before requestInfo so they exist when the reply arrives.
     */
    public void init(MapView2 map2, SeekBar seekBar, TextView timeText) {
        if(map2 != null){
            this.overlayManager = map2;
            groundMode = false;
        }

        this.seekBar = seekBar;
        this.timeText = timeText;
        this.requestInfo();
    }

    /**
     * Only changes the mode and the widgets; nothing is redrawn until the next frame is loaded.
     */
    public void setGroundMode(boolean groundMode, SeekBar seekBar, TextView timeText) {
        this.groundMode = groundMode;
        this.seekBar = seekBar;
        this.timeText = timeText;
    }

    public void release(){

        // Removing and clearing the sphere layer makes the next tile draw rebuild it from the
        // current frame's bounds.
        if (tileOverlay != null) {
            overlayManager.removeDrawable(tileOverlay);
            tileOverlay = null;
        }

    }
    /**
     * Changes only the time label; no image is loaded and currentFrame is left alone.
     */
    public void updateTimeText(int frame){
        if (radarData != null && radarData.data.size()-1 >= frame) {
            DateTimeFormatter format = DateTimeFormat.forPattern("yyyyMMddHHmm");
            DateTime dateTime = DateTime.parse(radarData.data.get(frame).time, format);
            timeText.setText(dateTime.toString("HH")
                    + "时" + dateTime.toString("mm") + "分");
        }
    }
}
