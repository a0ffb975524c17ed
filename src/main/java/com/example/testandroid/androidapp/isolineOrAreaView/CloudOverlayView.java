/*
 * Fetches the satellite cloud-map frame list from the server, lets a SeekBar pick a frame, then
 * loads that frame's image and draws it either as a ground overlay on an AMap or as a textured
 * SphereLayer on a MapView2. init stores the map and widgets and starts the info request. The
 * network callbacks only post Messages, and CloudHandler does all widget and map work on the
 * thread its Looper belongs to. selectFrame sets currentFrame and the URL that loadImage checks
 * against the image cache before downloading. The draw methods read currentFrame for bounds, so a
 * frame must be selected before any draw.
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
import com.example.testandroid.androidapp.data.SatelliteCloudMapData;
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
 * 管理/绘制卫星云图
 */
public class CloudOverlayView {
    /**
     * Created lazily by getInstance and kept afterwards; the Context from the first call is the
     * one retained, and contexts passed later are ignored.
     */
    private static CloudOverlayView instance;

    /**
     * Message codes shared by the callbacks and CloudHandler; as constant finals they can serve as
     * case labels in handleMessage.
     */
    private final int whatNoData = 0;
    private final int whatDataReady = 1;
    private final int whatImageReady = 2;

    private AMap map;

    Context context;

    // data from cloudmap/info
    SatelliteCloudMapData cloudData;
    /**
     * Frame last chosen by selectFrame; its corner coordinates place the image and its url path
     * builds both the request URL and the cache key.
     */
    private SatelliteCloudMapData.DataBean currentFrame;
    /**
     * Only one of these two layers is drawn into per image, chosen by groundMode.
     */
    private SphereLayer tileOverlay;
    private GroundOverlay groundOverlay;

    private CloudOverlayView(Context context) {
        this.context = context;
    }

    public static CloudOverlayView getInstance(Context context) {
        if(instance == null) {
            instance = new CloudOverlayView(context);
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
        // Removing the previous overlay before adding the new one keeps successive frames from
        // stacking on the map.
        if (groundOverlay != null) {
            groundOverlay.remove();
            groundOverlay = null;
        }

        // Both corners (slat, slng) and (elat, elng) are included, so the bounds span them
        // whichever one is the south-west corner.
        LatLngBounds bounds = new LatLngBounds.Builder()
                .include(new LatLng(currentFrame.getSlat(), currentFrame.getSlng()))
                .include(new LatLng(currentFrame.getElat(), currentFrame.getElng()))
                .build();

        // Centre anchor with zero transparency draws the image fully opaque, stretched over the
        // bounds.
        groundOverlay = map.addGroundOverlay(new GroundOverlayOptions()
                .anchor(0.5f, 0.5f)
                .transparency(0.0f)
                .image(BitmapDescriptorFactory.fromBitmap(bitmap))
                .positionFromBounds(bounds));
    }

    private void requestInfo() {
        String url = "http://weather.example/cloudmap/info";
        // The reply arrives in CloudInfoCallback, which hands it to the handler rather than
        // touching widgets itself.
        HttpRequests.postWithUserKey(url, new CloudInfoCallback(this));
    }

    class CloudInfoCallback implements StringResultListener {
        final CloudOverlayView host;

        CloudInfoCallback(CloudOverlayView overlay) {
            this.host = overlay;
        }

        @Override
        public void onStringLoaded(String result) {
            SatelliteCloudMapData cloudMapData = WeatherParser.getInstance().parseSatelliteCloudMap(result);
            Message msg = Message.obtain();
            // Data is accepted only when parsing returned an object and status_code is the string
            // "0"; a null parse or any other code reports no data. cloudData is stored before the
            // message is posted, so the handler can read it.
            if (cloudMapData != null && "0".equals(cloudMapData.getStatus_code())) {
                msg.what = host.whatDataReady;
                host.cloudData = cloudMapData;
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

    class CloudImageCallback implements BitmapResultListener {
        final CloudOverlayView host;
        final String url;

        CloudImageCallback(CloudOverlayView overlay) {
            this.host = overlay;
            // Captures the URL at request time so that, when the response arrives, it can be
            // compared with whatever frame is selected by then.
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
                // The bitmap is always cached, but it is drawn only if the selection has not moved
                // on; picking frame 3 and then frame 4 before 3 downloads caches 3 and draws only
                // 4.
                if (url.equals(host.currentUrl)) {
                    host.handler.sendMessage(msg);
                }
            }
        }

        @Override
        public void onFailure(Exception ex) {

        }
    }

    class CloudHandler extends Handler {
        final CloudOverlayView host;

        CloudHandler(CloudOverlayView overlay) {
            this.host = overlay;
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case whatNoData:
                    ToastUtils.showToast(context, "暂无云图信息");
                    break;
                case whatDataReady:
                    // Sets the seek range to 0..size-1 and jumps to the last entry; with 5 frames,
                    // max and progress become 4 and selectFrame(4) loads that frame.
                    seekBar.setMax(cloudData.getData().size()-1);
                    seekBar.setProgress(cloudData.getData().size()-1);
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
     * Handler() with no Looper argument binds to the thread that constructs this instance, so
     * messages posted from network callbacks are handled there.
     */
    Handler handler = new CloudHandler(this);

    private void drawTileOverlay(Bitmap bitmap) {
        // The first call builds the sphere layer with this frame's bounds and mesh and registers
        // it; later calls only swap the bitmap and name, so the bounds set at creation are kept.
        if (tileOverlay == null) {
            tileOverlay = new SphereLayer(overlayManager, context.getResources());
            tileOverlay.setBounds((float) currentFrame.getSlat(), (float) currentFrame.getElat(), (float) currentFrame.getSlng(), (float) currentFrame.getElng());
            tileOverlay.setBitmap(bitmap);
            tileOverlay.buildMesh();
            tileOverlay.setName("http://weather.example" + currentFrame.getUrl());
            overlayManager.addDrawable((Drawable2) tileOverlay);
        } else {
            tileOverlay.setName("http://weather.example" + currentFrame.getUrl());
            tileOverlay.setBitmap(bitmap);
        }
    }

    private void loadImage() {
        // The same string is the download URL and the ACache key; a cached bitmap is drawn at
        // once, otherwise CloudImageCallback fetches it.
        currentUrl = "http://weather.example" + currentFrame.getUrl();
        Bitmap bitmap = ACache.get(context).getAsBitmap(currentUrl);
        if(bitmap == null) {
            HttpRequests.getBitmap(currentUrl, new CloudImageCallback(this));
        }else {
            drawOverlay(bitmap);
        }
    }
    private MapView2 overlayManager;
    private boolean groundMode;
    SeekBar seekBar;
    private TextView timeText;
    /**
     * Detaching the sphere layer and clearing the field makes the next drawTileOverlay build and
     * register a fresh one.
     */
    public void release() {
        if (tileOverlay != null) {
            overlayManager.removeDrawable(tileOverlay);
            tileOverlay = null;
        }

    }


    /**
     * Both maps may be passed; map2 is checked last, so with both non-null groundMode ends false
     * and the sphere is used. Widgets are stored before requestInfo so they are in place when the
     * reply is handled.
     */
    public void init(AMap aMap, MapView2 map2, SeekBar seekBar, TextView timeText) {
        if(aMap != null){
            this.map = aMap;
            groundMode = true;
        }

        if(map2 != null){
            this.overlayManager = map2;
            groundMode = false;
        }

        this.seekBar = seekBar;
        this.timeText = timeText;
        this.requestInfo();
    }

    public void selectFrame(int frame){
        // The index must not exceed size-1; with 5 entries, indices up to 4 pass and 5 does
        // nothing.
        if (cloudData != null && cloudData.getData().size()-1 >= frame) {
            SatelliteCloudMapData.DataBean currentFrame = cloudData.getData().get(frame);
            this.currentFrame = currentFrame;
            loadImage();
            // The date string follows yyyyMMddHHmm; one ending in 0930 is shown as 09时30分.
            DateTimeFormatter format = DateTimeFormat.forPattern("yyyyMMddHHmm");
            DateTime dateTime = DateTime.parse(currentFrame.getDate(), format);
            timeText.setText(dateTime.toString("HH")
                    + "时" + dateTime.toString("mm") + "分");
        }
    }

    /**
     * Switches mode and rebinds the widgets without reloading; the next image drawn uses the new
     * mode.
     */
    public void setGroundMode(boolean groundMode, SeekBar seekBar, TextView timeText) {
        this.groundMode = groundMode;
        this.seekBar = seekBar;
        this.timeText = timeText;
    }

    public SphereLayer getTileOverlay() {
        if (tileOverlay != null) {
            return tileOverlay;
        }
        return null;
    }
    /**
     * Changes only the label for the given frame; currentFrame and the overlay stay as they were.
     */
    public void updateTimeText(int frame){
        if (cloudData != null && cloudData.getData().size()-1 >= frame) {
            DateTimeFormatter format = DateTimeFormat.forPattern("yyyyMMddHHmm");
            DateTime dateTime = DateTime.parse(cloudData.getData().get(frame).getDate(), format);
            timeText.setText(dateTime.toString("HH")
                    + "时" + dateTime.toString("mm") + "分");
        }
    }
}
