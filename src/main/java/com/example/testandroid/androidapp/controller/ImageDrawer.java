/*
 * Drives weather image overlays on an AMap map. It fetches a frame list from an info endpoint,
 * loads each frame's bitmap from the ACache disk cache or over HTTP, and draws the chosen frame as
 * one ground overlay stretched over that frame's corner coordinates. The mode field picks the
 * source: modes 11 and 12 use a list of frames that carry their own bounds, mode 13 uses radar
 * images grouped by station, and mode 14 opens a popup of three channel tabs whose frames are
 * either tiled images (dataType 1) or frames in the same format as modes 11 and 12 (dataType 2).
 * Loaders either hand a cached bitmap to the handler as a Message tagged with a numeric what code,
 * or pass a callback to HttpRequests.getBitmap. The shared position index, the bitmap maps keyed
 * by 12-digit yyyyMMddHHmm strings, and timeLabel tie the step methods, the time sync and
 * hasNext/hasPrevious together.
 */
package com.example.testandroid.androidapp.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.GroundOverlay;
import com.amap.api.maps.model.GroundOverlayOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.LatLngBounds;
import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.data.EventH8SignStatus;
import com.example.testandroid.androidapp.data.H8ImageData;
import com.example.testandroid.androidapp.data.RadarMapData;
import com.example.testandroid.androidapp.data.SingleRadarData;
import com.example.testandroid.androidapp.parser.HttpRequests;
import com.example.testandroid.androidapp.parser.JsonParser2;
import com.example.testandroid.androidapp.parser.WeatherParser;
import com.example.testandroid.androidapp.utils.DateUtils;
import com.example.testandroid.androidapp.utils.DisplayUtils;
import com.example.testandroid.androidapp.utils.ToastUtils;
import com.example.testandroid.androidapp.view.RoundProgressBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.afinal.simplecache.ACache;
import org.joda.time.DateTime;
import org.joda.time.Minutes;

public class ImageDrawer {

    Context context;

    /**
     * Appended after the formatted time in timeLabel; set by getInfoUrl or by a channel tab click.
     */
    String title = null;

    int lastIndex = -1;

    /**
     * Selects the data source; getInfoUrl, startLoading, syncTime, the step methods and
     * drawOverlay all branch on it, so setMode must run before startLoading.
     */
    int mode = -1;

    AMap map;

    /**
     * Tile overlays for the tiled frames, indexed row * col + column; loadH8Frame grows the list
     * with nulls but never shrinks it.
     */
    List<GroundOverlay> overlays;

    /**
     * Decoded frame bitmaps keyed by the frame's time string; it is nulled by recycle and destroy,
     * so every loader checks it for null before putting.
     */
    Map<String, Bitmap> radarBitmaps;

    /**
     * Station radar bitmaps for the selected station, keyed by image date; selectStation clears it
     * before loading a new station.
     */
    Map<String, Bitmap> satelliteBitmaps;

    DrawerListener callback;

    Handler handler = new ImageDrawerHandler(this);

    boolean loading = false;

    /**
     * The single overlay reused for every non-tiled frame: it is created on the first draw, then
     * only its image and bounds are swapped.
     */
    private GroundOverlay groundOverlay;

    /**
     * Index of the shown frame in whichever list is active (radar frames, station images or tiled
     * frames); it can leave the valid range after a step past either end.
     */
    int position = -1;


    /**
     * True after a backward step and false after a forward step.
     */
    boolean seekActive = true;

    DateTime lastTime = null;

    SeekBar seekBar = null;

    /**
     * Screen x and y of locationView, captured once in setLocationView and used by showPopup to
     * place the popup.
     */
    int[] popupLocation = new int[2];

    /**
     * 云图类型
     */
    int dataType = 2;
    /**
     * Channel sent in the info request and appended to the cache key in requestData.
     */
    String channelKey;
    private String infoUrl;
    /**
     * When true, the time sync methods show only exact time matches and skip the nearest earlier
     * frame.
     */
    boolean autoPlay;
    /**
     * 卫星帧集合
     */
    List<H8ImageData.DataBean> h8Images;

    H8ImageData.DataBean currentH8Bean;

    List<String> timeStamps;

    /**
     * Time read by syncRadarFrame; it must be set, here or by syncTime, before that method runs.
     */
    DateTime timeProvider;

    FrameLayout overlayLayout;

    ProgressBar progressBar;

    RoundProgressBar roundProgress;

    RadarMapData radarMapData;

    /**
     * 分组之后的雷达图像
     */
    List<List<SingleRadarData.DataBean.ImagesdataBean>> groupedImages;

    /**
     * 雷达图片集合
     */
    List<SingleRadarData.DataBean.ImagesdataBean> currentImages;

    private int currentIndex;

    /**
     * 雷达半径
     */
    List<Integer> radiiKm;

    /**
     * 雷达中心点坐标
     */
    List<String> coordinates;

    private boolean initialized = false;

    /**
     * 当前实况帧
     */
    RadarMapData.Data currentRadarData;

    Circle centerCircle;
    private SingleRadarData.DataBean.ImagesdataBean currentImage;

    /**
     * Hides the round progress, shows the plain progress bar, and adds a white 14dip time label to
     * the container, making the container visible first if it was gone so the label can be seen.
     */
    public ImageDrawer(Context context, AMap map, LinearLayout container,
                       FrameLayout overlayLayout, ProgressBar progressBar, RoundProgressBar roundProgress) {
        this.context = context;
        this.map = map;
        this.container = container;
        this.progressBar = progressBar;
        this.roundProgress = roundProgress;
        roundProgress.setVisibility(View.GONE);
        this.progressBar.setVisibility(View.VISIBLE);
        this.overlayLayout = overlayLayout;
        timeLabel = new TextView(context);
        timeLabel.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        timeLabel.setTextColor(Color.WHITE);
        if (container.getVisibility() == View.GONE) {
            container.setVisibility(View.VISIBLE);
        }
        this.container.addView(timeLabel);
        this.radarBitmaps = new HashMap<>();
        this.satelliteBitmaps = new HashMap<>();
    }




    LinearLayout container;
    TextView timeLabel;

    /**
     * Resets every tab to the default colours, then inverts the chosen one to a white background
     * with gray text; a null item leaves the colours untouched.
     */
    private void highlightTab(TextView item) {
        if (item != null) {
            resetTabColors();
            item.setBackgroundColor(whiteColor);
            item.setTextColor(grayColor);
        }
    }



    /**
     * Places a tiled frame as frame.row by frame.col tiles. The index of tile (i, j) is i * col +
     * j, so with 2 rows and 3 columns tile (1, 2) is index 5. Tiles with a file entry are loaded
     * through loadTile; tiles without one get the blank drawable in a what 102 message carrying
     * row and column. The frame date is then parsed with dateFormat, which only startLoading's
     * mode 14 branch sets, so this method relies on that having run.
     */
    void loadH8Frame(H8ImageData.DataBean frame) {
        int totalImages = frame.col * frame.row;
        // Pads the overlay list with nulls up to row * col so each tile index can be addressed
        // before its bitmap arrives.
        if (overlays == null) {
            overlays = new ArrayList<>(totalImages);
            for (int i = 0; i < totalImages; i++) {
                overlays.add(i, null);
            }
        } else {
            int len = overlays.size();
            if (len < totalImages) {
                for (int i = len; i < totalImages; i++) {
                    overlays.add(i, null);
                }
            }
        }

        for (int i = 0; i < frame.row; i++) {
            for (int j = 0; j < frame.col; j++) {
                String url = null;
                Map<Integer, String> files = frame.files;
                int index = i * frame.col + j;
                if (files.containsKey(index)) {
                    url = files.get(index);
                    // A null URL under a present key produces neither a tile request nor a
                    // blank-tile message.
                    if (url != null) {
                        url = "http://mapserver.example" + frame.url + url;
                        loadTile(i, j, url);
                    }
                } else {
                    Message msg = Message.obtain();
                    msg.arg1 = i;
                    msg.arg2 = j;
                    msg.obj = BitmapFactory.decodeResource(context.getResources(), R.drawable.blank);
                    msg.what = 102;
                    handler.sendMessage(msg);
                }
            }
        }
        DateTime date = DateTime.parse(frame.date, dateFormat);
        if (timeLabel != null && title != null) {
            timeLabel.setText(date.toString("dd") + "日" + date.toString("HH") + "时" + date.toString("mm") + "分 " + title);
        }
    }

    /**
     * Cache hit sends a what 103 message carrying only the URL, not the bitmap; a miss hands the
     * URL to BitmapCacheCallback.
     */
    private void loadImage(String url) {
        ACache cache = ACache.get(context);
        Bitmap bitmap = cache.getAsBitmap(url);
        if (bitmap == null) {
            HttpRequests.getBitmap(url, new BitmapCacheCallback(this, url));
        } else {
            Message msg = Message.obtain();
            msg.obj = url;
            msg.what = 103;
            handler.sendMessage(msg);
        }
    }

    /**
     * The ".mkt" suffix is added to both the cache key and the download URL, so the cached copy
     * and the fetched copy share one key. A hit stores the bitmap under the timestamp and sends
     * what 3; a miss goes to LatestFrameCallback.
     */
    void loadBitmap(final String timestamp, String url) {
        url = "http://mapserver.example" + url + ".mkt";
        final ACache cache = ACache.get(context);
        final Bitmap bitmap = cache.getAsBitmap(url);
        if (bitmap == null) {
            HttpRequests.getBitmap(url, new LatestFrameCallback(this, timestamp, url));
        } else {
            if (radarBitmaps != null) {
                radarBitmaps.put(timestamp, bitmap);
            }
            Message msg = Message.obtain();
            msg.obj = timestamp;
            msg.what = 3;
            handler.sendMessage(msg);
        }
    }

    /**
     * Bounds come from the two corner points of the current frame; the builder includes both
     * points, so their order does not matter. Modes other than 11 to 14 leave every coordinate at
     * 0. The first call adds a ground overlay and later calls reuse it.
     */
    void updateOverlay(Bitmap image) {
        double slat = 0.0;
        double elat = 0.0;
        double slng = 0.0;
        double elng = 0.0;
        if (mode == 11 || mode == 12 || mode == 14) {
            slat = currentRadarData.slat;
            slng = currentRadarData.slng;
            elng = currentRadarData.elng;
            elat = currentRadarData.elat;
        } else if (mode == 13) {
            slat = currentImage.slat;
            slng = currentImage.slng;
            elng = currentImage.elng;
            elat = currentImage.elat;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder()
                .include(new LatLng(slat, slng))
                .include(new LatLng(elat, elng));
        LatLngBounds bounds = builder.build();
        if (map != null) {
            if (groundOverlay != null) {
                groundOverlay.setPositionFromBounds(bounds);
                groundOverlay.setImage(BitmapDescriptorFactory.fromBitmap(image));
            } else {
                groundOverlay = map.addGroundOverlay(new GroundOverlayOptions()
                        .anchor(0.5f, 0.5f)
                        .transparency(0)
                        .image(BitmapDescriptorFactory.fromBitmap(image))
                        .zIndex(0)
                        .positionFromBounds(bounds));
            }
        }
    }

    /**
     * Enables all three channel tabs, then disables the tapped one so it cannot be chosen again
     * while selected.
     */
    private void selectTab(TextView textView) {
        tvCltype.setEnabled(true);
        tvCltt.setEnabled(true);
        tvClth.setEnabled(true);
        textView.setEnabled(false);
    }

    /**
     * Same cache-then-download flow as loadBitmap, but a hit is reported with what 20 and a miss
     * goes to FrameDoneCallback.
     */
    private void loadRadarBitmap(final String timestamp, String url) {
        url = "http://mapserver.example" + url + ".mkt";
        final ACache cache = ACache.get(context);
        Bitmap bitmap = cache.getAsBitmap(url);
        if (bitmap == null) {
            HttpRequests.getBitmap(url, new FrameDoneCallback(this, timestamp, url));
        } else {
            if (radarBitmaps != null) {
                radarBitmaps.put(timestamp, bitmap);
            }
            Message msg = Message.obtain();
            msg.obj = timestamp;
            msg.what = 20;
            handler.sendMessage(msg);
        }
    }


    /**
     * Compares times as 12-digit numbers, so the distance is not in minutes. Within one hour 12:06
     * against 12:00 gives 6, but 12:02 against 11:58 gives 1202 - 1158 = 44. Only frames closer
     * than 9999 in this numeric sense can be picked. The chosen frame is shown from the memory map
     * (what 25) or loaded, and the next two frames are preloaded.
     */
    private void seekToNearestRadar(DateTime dt, boolean autoPlay) {
        if (radarMapData != null && radarMapData.data != null && radarMapData.data.size() != 0) {
            long argTime = Long.parseLong(dt.toString("yyyyMMddHHmm"));
            List<RadarMapData.Data> frames = radarMapData.data;
            long minDistance = 9999;
            int minIndex = -1;
            for (int i = 0; i < frames.size(); i++) {
                RadarMapData.Data f = frames.get(i);
                long distance = Math.abs(argTime - Long.parseLong(f.time));
                if (distance < minDistance) {
                    minDistance = distance;
                    minIndex = i;
                }
            }
            if (minIndex != -1) {
                position = minIndex;
                String key = radarMapData.data.get(position).time;
                Bitmap bitmap = radarBitmaps.get(key);
                if (bitmap != null) {
                    Message msg = Message.obtain();
                    msg.obj = key;
                    msg.arg1 = position;
                    msg.what = 25;
                    handler.sendMessage(msg);
                } else {
                    loadRadarFrame(position);
                }
                preloadFrame(position + 1);
                preloadFrame(position + 2);
            }
        }
    }


    /**
     * Shows the frame at index: out-of-range indexes and empty data return at once. With dataType
     * 2 the URL is used as given, otherwise ".mkt" is appended. A cache hit stores the bitmap
     * under the frame time and sends what 25 with the index in arg1; a miss hands key, URL and
     * index to RadarFrameLoadCallback.
     */
    final void loadRadarFrame(final int index) {
        if (radarMapData == null || radarMapData.data == null
                || radarMapData.data.size() <= 0 || index >= radarMapData.data.size() || index < 0) {
            return;
        }
        final RadarMapData.Data frame = radarMapData.data.get(index);
        String url = frame.url;
        final String key = frame.time;
        if (dataType == 2) {
            url = "http://mapserver.example" + frame.url;
        } else {
            url = "http://mapserver.example" + frame.url + ".mkt";
        }
        final ACache cache = ACache.get(context);

        Bitmap bitmap = cache.getAsBitmap(url);
        if (bitmap == null) {
            HttpRequests.getBitmap(url, new RadarFrameLoadCallback(this, key, url, index));
        } else {
            if (radarBitmaps != null) {
                radarBitmaps.put(key, bitmap);
            }
            Message msg = Message.obtain();
            msg.obj = key;
            msg.arg1 = index;
            msg.what = 25;
            handler.sendMessage(msg);
        }
    }

    /**
     * Stores into radarBitmaps, the same map the radar frames use; a hit is reported with what 15
     * and a miss goes to SequenceFrameCallback.
     */
    void loadH8Bitmap(final String time, String url) {
        url = "http://mapserver.example" + url + ".mkt";
        final ACache cache = ACache.get(context);

        Bitmap bitmap = cache.getAsBitmap(url);
        if (bitmap == null) {
            HttpRequests.getBitmap(url, new SequenceFrameCallback(this, time, url));
        } else {
            if (radarBitmaps != null) {
                radarBitmaps.put(time, bitmap);
            }
            Message msg = Message.obtain();
            msg.obj = time;
            msg.what = 15;
            handler.sendMessage(msg);
        }
    }

    /**
     * Picks the tiled frame with the smallest numeric yyyyMMddHHmm distance, under 9999, to dt and
     * draws its tiles. If no frame is that close, position is left unchanged.
     */
    private void syncH8Time(DateTime dt, boolean autoPlay) {
        if (h8Images == null || h8Images.size() == 0) {
            return;
        }
        this.autoPlay = autoPlay;
        long argTime = Long.parseLong(dt.toString("yyyyMMddHHmm"));
        long minDistance = 9999;
        int minIndex = -1;
        for (int i = 0; i < h8Images.size(); i++) {
            H8ImageData.DataBean frame = h8Images.get(i);
            long distance = Math.abs(argTime - Long.parseLong(frame.date));
            if (distance < minDistance) {
                minDistance = distance;
                minIndex = i;
            }
        }
        if (minIndex != -1) {
            position = minIndex;
            loadH8Frame(h8Images.get(position));
        }
    }


    /**
     * Warms the caches for a frame without showing it: the index check makes calls past either end
     * a no-op, and a cache hit only fills radarBitmaps, with no handler message.
     */
    private void preloadFrame(final int index) {
        if (radarMapData == null || radarMapData.data == null
                || radarMapData.data.size() <= 0 || index >= radarMapData.data.size() || index < 0) {
            return;
        }
        final RadarMapData.Data frame = radarMapData.data.get(index);
        String url = frame.url;
        final String key = frame.time;
        if (dataType == 2) {
            url = "http://mapserver.example" + frame.url;
        } else {
            url = "http://mapserver.example" + frame.url + ".mkt";
        }
        final ACache cache = ACache.get(context);
        Bitmap bitmap = cache.getAsBitmap(url);
        if (bitmap == null) {
            HttpRequests.getBitmap(url, new CacheOnlyCallback(this, key, url));
        } else {
            if (radarBitmaps != null) {
                radarBitmaps.put(key, bitmap);
            }
        }
    }

    /**
     * Station images use the URL without a suffix and go into satelliteBitmaps; a hit sends what
     * 13 and a miss goes to SignImageCallback.
     */
    private void loadPreviewBitmap(final String timestamp, String url) {
        url = "http://mapserver.example" + url;
        final ACache cache = ACache.get(context);

        Bitmap bitmap = cache.getAsBitmap(url);
        if (bitmap == null) {
            HttpRequests.getBitmap(url, new SignImageCallback(this, timestamp, url));
        } else {
            if (satelliteBitmaps != null) {
                satelliteBitmaps.put(timestamp, bitmap);
            }
            Message msg = Message.obtain();
            msg.obj = timestamp;
            msg.what = 13;
            handler.sendMessage(msg);
        }
    }

    /**
     * Fixed-width digit strings let compareTo order times. A time after the last image shows the
     * last one, and a time before the first shows the first. A time in range shows an exact match;
     * otherwise, unless force is set, it shows the image just before it, so with images at 1200
     * and 1206 a time of 1203 shows 1200. currentImages must not be empty when it is non-null,
     * since its first and last entries are read at once.
     */
    private void syncStationTime(DateTime dt, boolean force) {
        if (currentImages != null && satelliteBitmaps != null) {
            int size = currentImages.size();
            String s = dt.toString("yyyyMMddHHmm");
            int j;
            if (s.compareTo(currentImages.get(size - 1).date) > 0) {
                currentImage = currentImages.get(size - 1);
                s = currentImage.date;
                Bitmap bitmap = satelliteBitmaps.get(s);
                if (bitmap != null) {
                    drawOverlay(bitmap);
                }
                if (timeLabel != null && s != null) {
                    // Cuts the day at 6 to 8, the hour at 8 to 10 and the minutes from 10 out of
                    // the yyyyMMddHHmm string.
                    timeLabel.setText(s.substring(6, 8) + "日" + s.substring(8, 10) + "时" + s.substring(10) + "分   " + title);
                }
            } else if (s.compareTo(currentImages.get(0).date) >= 0) {
                j = 0;
                for (; j < size; j++) {
                    if (s.equals(currentImages.get(j).date)) {
                        currentImage = currentImages.get(j);
                        s = currentImage.date;
                        Bitmap bitmap = satelliteBitmaps.get(s);
                        if (bitmap != null) {
                            drawOverlay(bitmap);
                        }
                        position = j;
                        if (timeLabel != null && s != null) {
                            timeLabel.setText(s.substring(6, 8) + "日" + s.substring(8, 10) + "时" + s.substring(10) + "分   " + title);
                        }
                        return;
                    }
                }
                // With force set, only exact matches are shown and a time between two images
                // changes nothing.
                if (force) {
                    return;
                }
                j = 0;
                for (; j < size - 1; j++) {
                    if (s.compareTo(currentImages.get(j).date) > 0 && s.compareTo(currentImages.get(j + 1).date) < 0) {
                        currentImage = currentImages.get(j);
                        s = currentImage.date;
                        Bitmap bitmap = satelliteBitmaps.get(s);
                        if (bitmap != null) {
                            drawOverlay(bitmap);
                        }
                        position = j;
                        if (timeLabel != null && s != null) {
                            timeLabel.setText(s.substring(6, 8) + "日" + s.substring(8, 10) + "时" + s.substring(10) + "分   " + title);
                        }
                        return;
                    }
                }
            } else {
                currentImage = currentImages.get(0);
                s = currentImage.date;
                Bitmap bitmap = satelliteBitmaps.get(s);
                if (bitmap != null) {
                    drawOverlay(bitmap);
                }
                position = 0;
                if (timeLabel != null && s != null) {
                    timeLabel.setText(s.substring(6, 8) + "日" + s.substring(8, 10) + "时" + s.substring(10) + "分   " + title);
                }
            }
        } else {
            // Without station data the label shows only the padded title.
            if (timeLabel != null && title != null) {
                timeLabel.setText("                             " + title);
            }

        }
    }

    // Shows the live frame that matches the time of timeProvider
    final void syncRadarFrame() {
        // Reads timeProvider, so it must be set first, and assumes radarMapData.data is non-empty.
        if (radarMapData != null && radarBitmaps != null) {
            List<RadarMapData.Data> frames = radarMapData.data;
            int size = frames.size();
            String s = timeProvider.toString("yyyyMMddHHmm");
            int j;
            if (s.compareTo(frames.get(size - 1).time) > 0) {
                currentRadarData = frames.get(size - 1);
                s = currentRadarData.time;
                Bitmap bitmap = radarBitmaps.get(s);
                if (bitmap != null) {
                    drawOverlay(bitmap);
                }
                position = size - 1;
                if (timeLabel != null && s != null) {
                    timeLabel.setText(s.substring(6, 8) + "日" + s.substring(8, 10) + "时" + s.substring(10) + "分   " + title);
                }
            } else if (s.compareTo(frames.get(0).time) >= 0) {
                j = 0;
                for (; j < size; j++) {
                    if (s.equals(frames.get(j).time)) {
                        currentRadarData = frames.get(j);
                        s = currentRadarData.time;
                        Bitmap bitmap = radarBitmaps.get(s);
                        if (bitmap != null) {
                            drawOverlay(bitmap);
                        }
                        position = j;
                        if (timeLabel != null && s != null) {
                            timeLabel.setText(s.substring(6, 8) + "日" + s.substring(8, 10) + "时" + s.substring(10) + "分   " + title);
                        }
                        return;
                    }
                }
                // During auto play a time with no exact frame leaves the current frame on screen.
                if (autoPlay) {
                    return;
                }
                j = 0;
                for (; j < size - 1; j++) {
                    if (s.compareTo(frames.get(j).time) > 0 && s.compareTo(frames.get(j + 1).time) < 0) {
                        currentRadarData = frames.get(j);
                        s = currentRadarData.time;
                        Bitmap bitmap = radarBitmaps.get(s);
                        if (bitmap != null) {
                            drawOverlay(bitmap);
                        }
                        position = j;
                        if (timeLabel != null && s != null) {
                            timeLabel.setText(s.substring(6, 8) + "日" + s.substring(8, 10) + "时" + s.substring(10) + "分   " + title);
                        }
                        return;
                    }
                }
            } else {
                currentRadarData = frames.get(0);
                s = currentRadarData.time;
                Bitmap bitmap = radarBitmaps.get(s);
                if (bitmap != null) {
                    drawOverlay(bitmap);
                }
                position = 0;
                if (timeLabel != null && s != null) {
                    timeLabel.setText(s.substring(6, 8) + "日" + s.substring(8, 10) + "时" + s.substring(10) + "分   " + title);
                }
            }
        } else {
            if (timeLabel != null && title != null) {
                timeLabel.setText("                             " + title);
            }
        }
    }

    /**
     * Queues every tile URL of the frame at index once, using loadedH8Beans keyed by frame date to
     * skip frames already queued. Any exception, such as an out-of-range index, is printed and
     * ignored.
     */
    final void preloadH8Frame(int index) {
        try {
            H8ImageData.DataBean frame = h8Images.get(index);
            String timestamp = frame.date;
            H8ImageData.DataBean loaded = loadedH8Beans.get(timestamp);
            if (loaded == null) {
                Map<Integer, String> urls = frame.files;
                String url;
                for (Map.Entry<Integer, String> entry : urls.entrySet()) {
                    url = entry.getValue();
                    url = "http://mapserver.example" + frame.url + url;
                    // Holds the last tile URL requested; after the loop it is the frame's final
                    // entry.
                    pendingUrl = url;
                    loadImage(url);
                }
                loadedH8Beans.put(frame.date, frame);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private String pendingUrl;
    HashMap<String, H8ImageData.DataBean> loadedH8Beans;
    int frameCount;

    /**
     * The type argument given to ImageDataCallback is the full request URL with its channel query,
     * the same string requestData uses as its cache key.
     */
    private void requestChannelInfo(String type, String channel) {
        HashMap<String, String> args = new HashMap<>();
        args.put("channel", channel);
        HttpRequests.postForm(infoUrl, args, new ImageDataCallback(this, type));
    }

    private int grayColor;
    private int whiteColor;

    private View popupView;
    private PopupWindow popupWindow;
    private org.joda.time.format.DateTimeFormatter dateFormat;


    public void setMode(int mode) {
        this.mode = mode;
    }

    public int getMode() {
        return mode;
    }

    /**
     * A cached tile is also kept in tileBitmaps and sent with what 102, carrying row in arg1 and
     * column in arg2; a miss passes the same row, column and URL to TileBitmapCallback.
     */
    public void loadTile(final int i, final int j, final String url) {
        ACache cache = ACache.get(context);
        Bitmap bitmap = cache.getAsBitmap(url);
        if (bitmap != null) {
            if(tileBitmaps == null){
                tileBitmaps = new ArrayList<>();
            }
            tileBitmaps.add(bitmap);
            Message msg = Message.obtain();
            msg.arg1 = i;
            msg.arg2 = j;
            msg.obj = bitmap;
            msg.what = 102;
            handler.sendMessage(msg);
        } else {
            HttpRequests.getBitmap(url, new TileBitmapCallback(this, i, j, url));
        }
    }

    List<Bitmap> tileBitmaps;

    /**
     * The view's screen position is captured here, so moving the view later does not move the
     * popup.
     */
    public void setLocationView(ImageView locationView) {
        this.locationView = locationView;
        locationView.getLocationOnScreen(popupLocation);
    }

    ImageView locationView;

    public void setCallback(DrawerListener callback) {
        this.callback = callback;
    }

    public void setTimeProvider(DateTime timeProvider) {
        this.timeProvider = timeProvider;
    }

    /**
     * Steps only in mode 13 or 14 or while loading; otherwise it shows the loading state. Position
     * is decremented first, and below 0 nothing is drawn. The seek bar gets the minutes from dt to
     * the frame time divided by 6, so a frame 30 minutes after dt sets progress 5.
     */
    public void stepBackward(DateTime dt, SeekBar seekBar) {
        seekActive = true;
        lastTime = dt;
        this.seekBar = seekBar;
        if (mode == 14 || loading || mode == 13) {
            position--;
            if (position >= 0) {
                String key = null;
                if (mode == 14) {
                    if (dataType == 1) {
                        currentH8Bean = h8Images.get(position);
                        key = currentH8Bean.date;
                        loadH8Frame(currentH8Bean);
                    } else if (dataType == 2) {
                        if (radarMapData == null || radarMapData.data == null || radarMapData.data.size() == 0) {
                            return;
                        }
                        key = radarMapData.data.get(position).time;
                        Bitmap bitmap = radarBitmaps.get(key);
                        if (bitmap != null) {
                            seekBar.setProgress(Minutes.minutesBetween(dt, DateUtils.parseDateTime(key)).getMinutes()/6);
                            Message msg = Message.obtain();
                            msg.obj = key;
                            msg.arg1 = position;
                            msg.what = 25;
                            handler.sendMessage(msg);
                        } else {
                            loadRadarFrame(position);
                        }
                        // Preloads the two earlier frames, since backward stepping will ask for
                        // them next.
                        preloadFrame(position - 1);
                        preloadFrame(position - 2);
                        return;
                    }
                } else {
                    Bitmap bitmap;
                    if (mode == 13) {
                        currentImage = currentImages.get(position);
                        key = currentImage.date;
                        bitmap = satelliteBitmaps.get(key);
                    } else {
                        // In modes 11 and 12 this branch is reached only while loading is true.
                        currentRadarData = radarMapData.data.get(position);
                        key = currentRadarData.time;
                        bitmap = radarBitmaps.get(key);
                    }
                    if (bitmap != null) {
                        drawOverlay(bitmap);
                    }
                }
                if (key != null) {
                    if (timeLabel != null && key != null) {
                        timeLabel.setText(key.substring(6, 8) + "日" + key.substring(8, 10) +
                                "时" + key.substring(10) + "分   " + title);
                    }

                    seekBar.setProgress(Minutes.minutesBetween(dt, DateUtils.parseDateTime(key)).getMinutes()/6);
                }
            }

        } else {
            showLoadingState();
        }
    }

    /**
     * Records dt and autoPlay, then routes by mode. Mode 13 passes autoPlay as the force flag.
     * Modes 11 and 12 load the last frame at or after its time, the first at or before its time,
     * and in between the frame whose interval [time i, time i+1) holds dt. Mode 14 uses
     * nearest-time matching for either data type.
     */
    public void syncTime(DateTime dt, boolean autoPlay) {
        timeProvider = dt;
        this.autoPlay = autoPlay;
        if (mode == 13) {
            syncStationTime(dt, autoPlay);
        } else if (mode == 12 || mode == 11) {
            if (radarMapData == null || radarMapData.data == null || radarMapData.data.size() == 0) {
                return;
            }
            String s = dt.toString("yyyyMMddHHmm");
            if (s.compareTo(radarMapData.data.get(radarMapData.data.size() - 1).time) >= 0) {
                loadRadarBitmap(radarMapData.data.get(radarMapData.data.size() - 1).time, radarMapData.data.get(radarMapData.data.size() - 1).url);

            } else if (s.compareTo(radarMapData.data.get(0).time) <= 0) {
                loadRadarBitmap(radarMapData.data.get(0).time, radarMapData.data.get(0).url);

            }
            for (int i = 0; i < radarMapData.data.size() - 1; i++) {
                if (s.compareTo(radarMapData.data.get(i).time) >= 0 && s.compareTo(radarMapData.data.get(i + 1).time) < 0) {
                    loadRadarBitmap(radarMapData.data.get(i).time, radarMapData.data.get(i).url);
                    break;
                }
            }
        } else if (mode == 14) {
            if (dataType == 1) {
                syncH8Time(dt, autoPlay);

            } else {
                seekToNearestRadar(dt, autoPlay);

            }
        }
    }

    public void setAutoPlay(boolean autoPlay) {
        this.autoPlay = autoPlay;
    }

    /**
     * getInfoUrl also sets title, so it must run before the label text below. The bitmap maps are
     * recreated after recycle nulled them. Mode 14 needs setLocationView beforehand, because
     * showPopup anchors to that view.
     */
    public void startLoading() {
        String url = getInfoUrl();
        if (timeLabel != null && title != null) {
            timeLabel.setText("                             " + title);
        }
        if (radarBitmaps == null) {
            radarBitmaps = new HashMap<>();
        }
        if (satelliteBitmaps == null) {
            satelliteBitmaps = new HashMap<>();
        }
        if (mode == 13) {
            HttpRequests.postWithUserKey(url, new RadarDataCallback(this));
        } else if (mode == 11 || mode == 12) {
            HttpRequests.postWithUserKey(url, new RadarMapCallback(this));
        } else if (mode == 14) {
            popupView = View.inflate(context, R.layout.pop_himawari8, null);
            // Binds the three channel tabs and their click handler from the inflated popup, so tab
            // colours and clicks work only after this runs.
            ButterKnife.bind(this, popupView);
            grayColor = ContextCompat.getColor(context, R.color.item_gray);
            whiteColor = ContextCompat.getColor(context, R.color.item_white);
            dateFormat = org.joda.time.format.DateTimeFormat.forPattern("yyyyMMddHHmm");
            showPopup();

            timeLabel.setText("                             " + "葵花8");
        }
    }

    /**
     * Clears the previous station's bitmaps, moves the camera to the station at zoom 6.4 over 1000
     * ms, and draws or moves a cyan circle. A 230 km radius becomes 230000 m. Then it queues a
     * bitmap load for every image of that station. index must be valid in coordinates, radiiKm and
     * groupedImages alike.
     */
    public void selectStation(int index) {
        clearSatelliteBitmaps();
        currentIndex = index;
        String[] split = coordinates.get(index).split(",");
        double latitude = Double.parseDouble(split[0]);
        double longitude = Double.parseDouble(split[1]);
        LatLng center = new LatLng(latitude, longitude);
        int radius = radiiKm.get(index) * 1000;
        if (map != null) {
            map.animateCamera(CameraUpdateFactory.newCameraPosition(
                    new CameraPosition(center, 6.4f, 0, 0)), 1000, null);
            if (centerCircle == null) {
                CircleOptions circle = new CircleOptions().center(center).radius(radius).
                        strokeColor(Color.CYAN).strokeWidth(4);
                centerCircle = map.addCircle(circle);
            } else {
                centerCircle.setCenter(center);
                centerCircle.setRadius(radius);
            }
        }
        currentImages = groupedImages.get(index);
        Iterator<SingleRadarData.DataBean.ImagesdataBean> itor = currentImages.iterator();
        String timeStamp = null;
        String url;
        while (itor.hasNext()) {
            SingleRadarData.DataBean.ImagesdataBean imgBean = itor.next();
            timeStamp = imgBean.date;
            url = imgBean.url;
            loadPreviewBitmap(timeStamp, url);
        }
    }



    /**
     * Mirrors stepBackward, but clears seekActive and preloads the next two frames. In modes 11 to
     * 13, a step past the end returns with position already incremented. The tiled branch has no
     * upper bound check here.
     */
    public void stepForward(DateTime dt, SeekBar seekBar) {
        seekActive = false;
        lastTime = dt;
        this.seekBar = seekBar;
        Bitmap bitmap;
        if (mode == 14 || loading || mode == 13) {
            position++;
            String key = null;
            if (mode == 14) {
                if (dataType == 1) {
                    currentH8Bean = h8Images.get(position);
                    key = currentH8Bean.date;
                    loadH8Frame(currentH8Bean);
                } else if (dataType == 2) {
                    if (radarMapData == null || radarMapData.data == null || radarMapData.data.size() == 0) {
                        return;
                    }
                    key = radarMapData.data.get(position).time;
                    bitmap = radarBitmaps.get(key);
                    if (bitmap != null) {
                        seekBar.setProgress(Minutes.minutesBetween(dt, DateUtils.parseDateTime(key)).getMinutes()/6);
                        Message msg = Message.obtain();
                        msg.obj = key;
                        msg.arg1 = position;
                        msg.what = 25;
                        handler.sendMessage(msg);
                    } else {
                        loadRadarFrame(position);
                    }
                    preloadFrame(position + 1);
                    preloadFrame(position + 2);
                    return;
                }
            } else {
                if (mode == 13) {
                    if (position > currentImages.size() - 1) {
                        return;
                    }
                    currentImage = currentImages.get(position);
                    key = currentImage.date;
                    bitmap = satelliteBitmaps.get(key);
                } else {
                    if (position > radarMapData.data.size() - 1) {
                        return;
                    }

                    currentRadarData = radarMapData.data.get(position);
                    key = currentRadarData.time;
                    bitmap = radarBitmaps.get(key);
                }
                if (bitmap != null) {
                    drawOverlay(bitmap);
                }
            }
            if (key != null) {
                if (timeLabel != null) {
                    timeLabel.setText(key.substring(6, 8) + "日" + key.substring(8, 10) +
                            "时" + key.substring(10) + "分   " + title);
                }
                seekBar.setProgress(Minutes.minutesBetween(dt, DateUtils.parseDateTime(key)).getMinutes()/6);
            }

        } else {
            showLoadingState();
        }

    }


    /**
     * Looks up the info response under the URL plus channel query. A miss posts the request; a hit
     * is parsed right away. dataType 2 stores the parsed frame list and reports 21 on success or
     * 22 on failure. dataType 1 reports 100 on failure, or 101 with the parsed data in obj.
     */
    public void requestData(boolean autoPlay) {
        this.autoPlay = autoPlay;
        if (dataType == 1) {
        }
        String infoUrl1 = infoUrl + "?channel=" + channelKey;
        ACache cache = ACache.get(context);
        String response = cache.getAsString(infoUrl1);
        if (response == null) {
            requestChannelInfo(infoUrl1, channelKey);
        } else {
            Message msg = Message.obtain();
            if (dataType == 2) {
                RadarMapData data = WeatherParser.getInstance().parseRadarMap(response);
                Message msg1 = Message.obtain();
                if (data != null) {
                    radarMapData = data;
                    msg1.what = 21;
                } else {
                    msg1.what = 22;
                }
                handler.sendMessage(msg1);
            } else if (dataType == 1) {
                H8ImageData data = JsonParser2.parseH8Image(response);
                if (data == null) {
                    msg.what = 100;
                } else {
                    msg.what = 101;
                    msg.obj = data;
                }
            }
            handler.sendMessage(msg);
        }
    }

    /**
     * Removes the frame overlay and drops both bitmap maps; startLoading recreates the maps.
     */
    public void recycle() {
        if (groundOverlay != null) {
            groundOverlay.remove();
            groundOverlay = null;
        }
        if (radarBitmaps != null) {
            radarBitmaps.clear();
            radarBitmaps = null;
        }
        if (satelliteBitmaps != null) {
            satelliteBitmaps.clear();
            satelliteBitmaps = null;
        }
        if(centerCircle != null){
            centerCircle.remove();
        }
    }


    /**
     * Removes every tile overlay, the popup, the frame overlay and the caches, then detaches the
     * label. The container is hidden once no child views remain, so it must be non-null here.
     */
    public void destroy() {
        if (mode == 14) {
            //如果当前是向阳花图层，发布一条事件取消向阳花信号状态标识
            org.greenrobot.eventbus.EventBus.getDefault().post(new EventH8SignStatus(-1));
        }
        if (overlays != null) {
            for (GroundOverlay overlay : overlays) {
                if (overlay != null) {
                    overlay.remove();
                }
            }
            overlays = null;
        }
        if (popupWindow != null) {
            popupWindow.dismiss();
            popupWindow = null;
        }
        if (groundOverlay != null) {
            groundOverlay.remove();
            groundOverlay = null;
        }
        if (radarBitmaps != null) {
            radarBitmaps.clear();
            radarBitmaps = null;
        }
        if (satelliteBitmaps != null) {
            satelliteBitmaps.clear();
            satelliteBitmaps = null;
        }
        if (map != null) {
            map = null;
        }
        if (timeLabel != null) {
            if (timeLabel.getParent() != null) {
                if(container != null){
                    container.removeView(timeLabel);
                }
                timeLabel = null;
            }
        }
        if (container.getChildCount() == 0) {
            container.setVisibility(View.GONE);
        }
    }

    /**
     * The first non-empty list is checked, in the order radar frames, station images, tiled
     * frames, and decides the answer.
     */
    public boolean hasPrevious() {
        if (radarMapData != null && radarMapData.data != null && radarMapData.data.size() > 0) {
            return position > 0;
        }
        if (currentImages != null && currentImages.size() > 0) {
            return position > 0;
        }
        if (h8Images != null && h8Images.size() > 0) {
            return position > 0;
        }
        return false;
    }

    /**
     * Uses the same list order as hasPrevious, comparing position with that list's last index.
     */
    public boolean hasNext() {
        if (radarMapData != null && radarMapData.data != null && radarMapData.data.size() > 0) {
            return position < radarMapData.data.size() - 1;
        }
        if (currentImages != null && currentImages.size() > 0) {
            return position < currentImages.size() - 1;
        }
        if (h8Images != null && h8Images.size() > 0) {
            return position < h8Images.size() - 1;
        }
        return false;
    }

    /**
     * Hides the progress bar and sends what 1 to the handler.
     */
    public void finishLoading() {
        autoPlay = true;
        loading = false;
        progressBar.setVisibility(View.GONE);
        handler.sendEmptyMessage(1);
    }

    /**
     * Shows the overlay layout, hides the progress bar and sends what 14.
     */
    public void showLoadingState() {
        autoPlay = true;
        loading = false;
        overlayLayout.setVisibility(View.VISIBLE);
        progressBar.setVisibility(View.GONE);
        handler.sendEmptyMessage(14);
    }


    /**
     * Sizes the popup 100 by 98 dp and centres it horizontally above locationView. With the view
     * at x 500 and 40 px wide and the popup 200 px wide, x is 500 - 100 + 20 = 420, and y is the
     * view's top minus the popup height.
     */
    public void showPopup() {
        popupWindow = new PopupWindow(
                popupView,
                DisplayUtils.dpToPx(context, 100),
                DisplayUtils.dpToPx(context, 98)
        );
        popupWindow.setOutsideTouchable(true);
        // A background drawable is set alongside setOutsideTouchable so that touches outside the
        // window can dismiss it.
        popupWindow.setBackgroundDrawable(new ColorDrawable());
        // Measuring with unspecified specs gives the content's own size, which the offsets below
        // need before the window is shown.
        popupView.measure(0, 0);
        popupWindow.showAtLocation(locationView, Gravity.START | Gravity.TOP,
                popupLocation[0] - popupView.getMeasuredWidth() / 2 + locationView.getMeasuredWidth() / 2,
                popupLocation[1] - popupView.getMeasuredHeight()
        );
    }


    /**
     * All three tabs share the same info endpoint and dataType 2 and differ only in channel and
     * title. After setting them it shows the progress, requests data and closes the popup.
     */
    @OnClick({R.id.tv_clth, R.id.tv_cltt, R.id.tv_cltype})
    public void itemClick(TextView textView) {
        highlightTab(textView);
        switch (textView.getId()) {
            case R.id.tv_clth:
                selectTab(textView);
                channelKey = "clth";
                title = "云顶";
                dataType = 2;
                infoUrl = "http://mapserver.example/himawari8l2map/info";
                ToastUtils.showToast(context, "正在加载云顶信息，请稍后");
                break;
            case R.id.tv_cltt:
                selectTab(textView);
                channelKey = "cltt";
                title = "亮温";
                dataType = 2;
                infoUrl = "http://mapserver.example/himawari8l2map/info";
                ToastUtils.showToast(context, "正在加载亮温信息，请稍后");
                break;
            case R.id.tv_cltype:
                selectTab(textView);
                channelKey = "cltype";
                title = "云类";
                dataType = 2;
                infoUrl = "http://mapserver.example/himawari8l2map/info";
                ToastUtils.showToast(context, "正在加载云类信息，请稍后");
                break;
        }
        if (overlayLayout != null) {
            overlayLayout.setVisibility(View.VISIBLE);
        }
        if (progressBar != null) {
            progressBar.setVisibility(View.VISIBLE);
        }
        requestData(autoPlay);
        dismissPopup();
    }

    @BindView(R.id.tv_clth)
    TextView tvClth;

    @BindView(R.id.tv_cltt)
    TextView tvCltt;

    @BindView(R.id.tv_cltype)
    TextView tvCltype;

    /**
     * Also sets title for modes 11 to 13; any other mode, including 14, returns null and leaves
     * title unchanged.
     */
    private String getInfoUrl() {
        String infoUrl = null;
        switch (mode) {
            case 11:
                infoUrl = "http://mapserver.example/radarmap/info";
                title = "雷达图";
                break;
            case 12:
                infoUrl = "http://mapserver.example/cloudmap/info";
                title = "云图";
                break;
            case 13:

                infoUrl = "http://mapserver.example/stationradarmap/info";
                title = "单站雷达";
                break;
        }
        return infoUrl;
    }

    /**
     * Same bounds and overlay logic as updateOverlay: the frame's start point and end point are
     * the two corners, and the single ground overlay is created once and then updated.
     */
    void drawOverlay(Bitmap image) {
        double n = 0;
        double w = 0;
        double s = 0;
        double e = 0;
        if (mode == 11 || mode == 12 || mode == 14) {
            n = currentRadarData.slat;
            w = currentRadarData.slng;
            e = currentRadarData.elng;
            s = currentRadarData.elat;
        } else if (mode == 13) {
            n = currentImage.slat;
            w = currentImage.slng;
            e = currentImage.elng;
            s = currentImage.elat;
        }
        LatLngBounds.Builder builder = new LatLngBounds.Builder()
                .include(new LatLng(n, w))
                .include(new LatLng(s, e));
        LatLngBounds bounds = builder.build();
        if (map != null) {
            if (groundOverlay != null) {
                groundOverlay.setPositionFromBounds(bounds);
                groundOverlay.setImage(BitmapDescriptorFactory.fromBitmap(image));
            } else {
                groundOverlay = map.addGroundOverlay(new GroundOverlayOptions()
                        .anchor(0.5f, 0.5f)
                        .transparency(0)
                        .image(BitmapDescriptorFactory.fromBitmap(image))
                        .zIndex(0)
                        .positionFromBounds(bounds));
            }
        }
    }

    private void clearSatelliteBitmaps() {
        if (satelliteBitmaps != null && satelliteBitmaps.size() > 0) {
            satelliteBitmaps.clear();
        }
    }

    /**
     * Applies the default gray background with white text to all three tabs; highlightTab then
     * inverts the one that was picked.
     */
    private void resetTabColors() {
        applyTextColors(tvClth, grayColor, whiteColor);
        applyTextColors(tvCltt, grayColor, whiteColor);
        applyTextColors(tvCltype, grayColor, whiteColor);
    }

    private void applyTextColors(TextView tv, int newBackground, int newTextColor) {
        if (tv != null) {
            tv.setBackgroundColor(newBackground);
            tv.setTextColor(newTextColor);

        }
    }

    private void dismissPopup() {
        if (popupWindow != null) {
            popupWindow.dismiss();
        }
    }

    /**
     * Preloads the tiled frames around position. Past the end it wraps to frame 0, so looped
     * playback has the first frame ready. At position 0 the previous index is -1, which
     * preloadH8Frame's catch absorbs.
     */
    final void preloadNeighbors() {
        int previousIndex = position - 1;
        int nextIndex = position + 1;

        if (previousIndex < h8Images.size()) {
            preloadH8Frame(previousIndex);
        }

        if (nextIndex < h8Images.size()) {
            preloadH8Frame(nextIndex);
        } else {
            preloadH8Frame(0);
        }
    }
}
