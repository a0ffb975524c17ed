/*
 * Drives weather overlays on an AMap map from a numeric element code. It maps the code to an
 * element name, builds a request key, and serves the data from ACache when present or fetches it
 * through HttpRequests or TextLoader otherwise. Cache hits and the three callbacks all report back
 * as Messages to handler, which is built on OverlayMessageCallback: what 0 for failure, 1 for area
 * data, 2 for isosurface data and 3 for a bitmap. renderBitmap turns a value grid into a colored
 * bitmap for the chosen element. Set the level and current time before calling setActive or a
 * refresh, because those read both.
 */
package com.example.testandroid.androidapp.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.GroundOverlay;
import com.example.testandroid.androidapp.data.AreaData;
import com.example.testandroid.androidapp.data.InflateImageTURBData;
import com.example.testandroid.androidapp.parser.HttpRequests;
import com.example.testandroid.androidapp.parser.JsonParser2;
import com.example.testandroid.androidapp.parser.TextLoader;
import com.example.testandroid.androidapp.parser.WeatherParser;

import java.util.HashMap;

import org.afinal.simplecache.ACache;
import org.joda.time.DateTime;

public class WeatherOverlayController {  //控制添加GroundOverlay等Overlay的显示与清除

    AMap map = null;
    Context context;

    private String level;
    /**
     * Stays -1 until setElementCode is called; only 21 to 24 resolve to an element name.
     */
    private int elementCode = -1;
    /**
     * With the initial empty name, renderBitmap matches no branch and returns a fully transparent
     * bitmap.
     */
    private String element = "";
    private String timeLabel = "", extraInfo = "";
    GroundOverlay areaOverlay = null;

    DateTime currentTime;
    /**
     * Time of the last isosurface load; refreshIsosurface compares its day of month and hour with
     * currentTime to skip repeat loads within the same hour.
     */
    DateTime lastTime;
    private int refreshInterval = 30;

    boolean active;
    String label;


    GroundOverlay imageOverlay;
    InflateImageTURBData.DataBean imageBean;

    /**
     * Every result, whether from the cache or the network, reaches the UI through this handler.
     * Because it is created in the constructor with only a Callback, it binds to the constructing
     * thread's Looper.
     */
    Handler handler;

    TextView infoView;
    private LinearLayout container;

    /**
     * Adds a white 14dp info TextView to container, first making the container visible if it was
     * GONE; dispose undoes both.
     */
    public WeatherOverlayController(Context context, AMap map, LinearLayout container) {
        handler = new Handler(new OverlayMessageCallback(this));
        this.context = context;
        this.map = map;
        this.container = container;

        infoView = new TextView(this.context);
        infoView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        infoView.setTextColor(Color.WHITE);
        if (container.getVisibility() == View.GONE) {
            container.setVisibility(View.VISIBLE);
        }
        this.container.addView(infoView);
    }



    /**
     * 将浮点数转换到0-255的范围
     *
     * @param value 需要转换的值
     * @return 返回到0-255的范围
     */
    private int toAlpha(float value) {
        // Truncates rather than rounds: 0.3f gives 76, 0.5f gives 127 and 0.8f gives 204.
        return (int) (value * 255);
    }

    /*
     * 根据层和要素类型渲染图片，element表示现在选择的要素类型层
     */
    final Bitmap renderBitmap(int width, int height, float[][] arr) {
        //根据宽度和高度创建一个位图
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        //创建一个新的ARGB_8888格式的位图，这种格式就意味着每个像素采用8888的格式，一个像素4字节，即32位
        int[] pixels = new int[width * height];
        //创建一个int数组，数组长度就是宽度乘以高度，一个int是4个字节，正好可以表示RGBA的每个信息
        for (int i = 0; i < height; i++) {
            // arr is indexed arr[x][y], so its first dimension must be at least width and its
            // second at least height. Pixels are stored row by row at i * width + j, the layout
            // setPixels expects with stride width.
            for (int j = 0; j < width; j++) {
                // Each element has its own thresholds. Every band except the lowest yields an
                // opaque pixel (alpha 0xff), while the lowest leaves it at 0, fully transparent.
                // Because pixels starts as zeros, each (p >> n & c) | c term reduces to c, so a
                // channel is just toAlpha of its fraction.
                if (element.equals("CAT")) {// 晴空湍流CAT
                    if (arr[j][i] <= 5) {
                        pixels[i * width + j] = 0;
                        pixels[i * width + j] = pixels[i * width + j] | ((pixels[i * width + j] >> 16) & (0)) << 16;
                        pixels[i * width + j] = pixels[i * width + j] | ((pixels[i * width + j] >> 8) & (0)) << 8;
                        pixels[i * width + j] = pixels[i * width + j] | (pixels[i * width + j] & (0));
                    } else if (arr[j][i] <= 8) {
                        // Example: a value of 7 falls here, giving red 76, green 76 and blue 204,
                        // i.e. 0xFF4C4CCC.
                        pixels[i * width + j] = ((pixels[i * width + j] >> 16) & (toAlpha(0.3f)) | toAlpha(0.3f)) << 16
                                | 0xff000000//透明度高8位
                                | ((pixels[i * width + j] >> 8) & (toAlpha(0.3f)) | toAlpha(0.3f)) << 8
                                | (pixels[i * width + j] & (toAlpha(0.8f)) | toAlpha(0.8f));//低位的蓝色
                    } else if (arr[j][i] <= 10) {
                        // 颜色与透明度
                        pixels[i * width + j] = ((pixels[i * width + j] >> 16) & (toAlpha(0.8f)) | toAlpha(0.8f)) << 16
                                | 0xff000000
                                | ((pixels[i * width + j] >> 8) & (toAlpha(0.8f)) | toAlpha(0.8f)) << 8
                                | (pixels[i * width + j] & (toAlpha(0.1f)) | toAlpha(0.1f));

                    } else {
                        // Above 10: red 204, green 25, blue 25.
                        pixels[i * width + j] = ((pixels[i * width + j] >> 16) & (toAlpha(0.8f)) | toAlpha(0.8f)) << 16
                                | 0xff000000
                                | ((pixels[i * width + j] >> 8) & (toAlpha(0.1f)) | toAlpha(0.1f)) << 8
                                | (pixels[i * width + j] & (toAlpha(0.1f)) | toAlpha(0.1f));

                    }
                } else if (element.equals("CB")) {// 积雨云CB
                    // CB thresholds are fractions: 0.2 or less is transparent, then bands end at
                    // 0.4, at 0.8, and above.
                    if (arr[j][i] <= 0.2) {
                        pixels[i * width + j] = 0;
                        pixels[i * width + j] = pixels[i * width + j] | ((pixels[i * width + j] >> 16) & (0)) << 16;
                        pixels[i * width + j] = pixels[i * width + j] | ((pixels[i * width + j] >> 8) & (0)) << 8;
                        pixels[i * width + j] = pixels[i * width + j] | (pixels[i * width + j] & (0));
                    } else if (arr[j][i] <= 0.4) {
                        pixels[i * width + j] = ((pixels[i * width + j] >> 16) & (toAlpha(0.8f)) | toAlpha(0.8f)) << 16
                                | 0xff000000
                                | ((pixels[i * width + j] >> 8) & (toAlpha(0.7f)) | toAlpha(0.7f)) << 8
                                | (pixels[i * width + j] & (toAlpha(0.35f)) | toAlpha(0.35f));
                    } else if (arr[j][i] <= 0.8) {
                        pixels[i * width + j] = ((pixels[i * width + j] >> 16) & (toAlpha(0.85f)) | toAlpha(0.85f)) << 16
                                | 0xff000000
                                | ((pixels[i * width + j] >> 8) & (toAlpha(0.2f)) | toAlpha(0.2f)) << 8
                                | (pixels[i * width + j] & (toAlpha(0.2f)) | toAlpha(0.2f));
                    } else {
                        // Above 0.8: red 229, green 25, blue 25.
                        pixels[i * width + j] = ((pixels[i * width + j] >> 16) & (toAlpha(0.9f)) | toAlpha(0.9f)) << 16
                                | 0xff000000
                                | ((pixels[i * width + j] >> 8) & (toAlpha(0.1f)) | toAlpha(0.1f)) << 8
                                | (pixels[i * width + j] & (toAlpha(0.1f)) | toAlpha(0.1f));
                    }
                } else if (element.equals("ICE")) {// 积冰ICE
                    // ICE draws nothing at or below 0.75; higher values step through bands ending
                    // at 0.85, at 0.98, and above.
                    if (arr[j][i] <= 0.75) {
                        pixels[i * width + j] = 0;
                        pixels[i * width + j] = pixels[i * width + j] | ((pixels[i * width + j] >> 16) & (0)) << 16;
                        pixels[i * width + j] = pixels[i * width + j] | ((pixels[i * width + j] >> 8) & (0)) << 8;
                        pixels[i * width + j] = pixels[i * width + j] | (pixels[i * width + j] & (0));
                    } else if (arr[j][i] <= 0.85) {
                        pixels[i * width + j] = ((pixels[i * width + j] >> 16) & (toAlpha(0.5f)) | toAlpha(0.5f)) << 16
                                | 0xff000000
                                | ((pixels[i * width + j] >> 8) & (toAlpha(0.5f)) | toAlpha(0.5f)) << 8
                                | (pixels[i * width + j] & (toAlpha(0.8f)) | toAlpha(0.8f));
                    } else if (arr[j][i] <= 0.98) {
                        pixels[i * width + j] = ((pixels[i * width + j] >> 16) & (toAlpha(0.3f)) | toAlpha(0.3f)) << 16
                                | 0xff000000
                                | ((pixels[i * width + j] >> 8) & (toAlpha(0.3f)) | toAlpha(0.3f)) << 8
                                | (pixels[i * width + j] & toAlpha(0.8f) | toAlpha(0.8f));
                    } else {
                        // Above 0.98: red 25, green 25, blue 242.
                        pixels[i * width + j] = ((pixels[i * width + j] >> 16) & (toAlpha(0.1f)) | toAlpha(0.1f)) << 16
                                | 0xff000000
                                | ((pixels[i * width + j] >> 8) & (toAlpha(0.1f)) | toAlpha(0.1f)) << 8
                                | (pixels[i * width + j] & (toAlpha(0.95f)) | toAlpha(0.95f));
                    }
                } else if (element.equals("TURB")) {// 湍流TURB
                    // TURB uses the same colors as CAT but applies them to value * 500 with cut
                    // points 4, 7 and 10. For example, 0.012 scales to 6 and is drawn as
                    // 0xFF4C4CCC.
                    float tmp = arr[j][i] * 500;
                    if (tmp <= 4) {
                        pixels[i * width + j] = 0;
                        pixels[i * width + j] = pixels[i * width + j] | ((pixels[i * width + j] >> 16) & (0)) << 16;
                        pixels[i * width + j] = pixels[i * width + j] | ((pixels[i * width + j] >> 8) & (0)) << 8;
                        pixels[i * width + j] = pixels[i * width + j] | (pixels[i * width + j] & (0));
                    } else if (tmp <= 7) {
                        pixels[i * width + j] = ((pixels[i * width + j] >> 16) & (toAlpha(0.3f)) | toAlpha(0.3f)) << 16
                                | 0xff000000//透明度高8位
                                | ((pixels[i * width + j] >> 8) & (toAlpha(0.3f)) | toAlpha(0.3f)) << 8
                                | (pixels[i * width + j] & (toAlpha(0.8f)) | toAlpha(0.8f));//低位的蓝色
                    } else if (tmp <= 10) {
                        // 颜色与透明度
                        pixels[i * width + j] = ((pixels[i * width + j] >> 16) & (toAlpha(0.8f)) | toAlpha(0.8f)) << 16
                                | 0xff000000
                                | ((pixels[i * width + j] >> 8) & (toAlpha(0.8f)) | toAlpha(0.8f)) << 8
                                | (pixels[i * width + j] & (toAlpha(0.1f)) | toAlpha(0.1f));

                    } else {
                        pixels[i * width + j] = ((pixels[i * width + j] >> 16) & (toAlpha(0.8f)) | toAlpha(0.8f)) << 16
                                | 0xff000000
                                | ((pixels[i * width + j] >> 8) & (toAlpha(0.1f)) | toAlpha(0.1f)) << 8
                                | (pixels[i * width + j] & (toAlpha(0.1f)) | toAlpha(0.1f));

                    }
                }
            }
        }
        bitmap.setPixels(pixels, 0, width, 0, 0, width, height);//将新的像素信息写回到位图中
        return bitmap;
    }

    /**
     * The form fields, not url, select the data: the POST goes to the fixed isosurface endpoint,
     * and url only becomes the callback's cache key.
     */
    private void requestIsosurface(final String url, String level, String elem, String day, String hour) {
        HashMap<String, String> map = new HashMap<>();
        map.put("level", level);
        map.put("elem", elem);
        map.put("day", day);
        map.put("hour", hour);
        HttpRequests.postForm("http://api.example/gfs/isosurfacedata", map, new IsosurfaceCallback(this, url));
    }

    /**
     * Here url is both the address fetched and the cache key.
     */
    private void requestAreaData(final String url) {
        TextLoader.loadText(url, new AreaDataCallback(this, url));
    }

    /**
     * A cache hit is posted at once as what 3, the same message ImageCallback sends, so the
     * handler sees the same message either way.
     */
    final void loadImage(final String url) {  // 先查缓存，没有再从网站请求图像
        Bitmap bitmap = ACache.get(context).getAsBitmap(url);
        if (bitmap != null) {
            Message msg = Message.obtain();
            msg.what = 3;
            msg.obj = bitmap;
            handler.sendMessage(msg);
        } else {
            HttpRequests.getBitmap(url, new ImageCallback(this, url));
        }
    }

    /**
     * Maps elementCode to an element name and sets label as a side effect; 21 and 24 both give
     * TURB. Any other code returns null and leaves label unchanged. Callers therefore need a code
     * from 21 to 24 before rendering or refreshing area data, whose element.equals calls would
     * otherwise run on null.
     */
    private String resolveElement() {
        String element = null;
        switch (elementCode) {
            case 21:
                element = "TURB";
                label = "颠簸";
                break;
            case 22:
                element = "ICE";
                label = "积冰";
                break;
            case 23:
                element = "CB";
                label = "积雨云";
                break;
            case 24:
                element = "TURB";
                label = "颠簸";
                break;
        }
        return element;
    }

    public int getElementCode() {
        return elementCode;
    }

    /**
     * Resolves the element immediately and shows the label in infoView; an unknown code keeps the
     * previous label text.
     */
    public void setElementCode(int elementCode) {
        this.elementCode = elementCode;
        this.element = resolveElement();
        if (infoView != null) {
            if (label != null) {
                infoView.setText("                             " + label);
            }
        }
    }

    public void setLevel(String level) {
        this.level = level;
    }

    public void setCurrentTime(DateTime currentTime) {
        this.currentTime = currentTime;
    }

    /**
     * Codes 21, 22 and 24 load isosurface data, which skips a repeat within the same hour; every
     * other code, including 23, loads area data.
     */
    public void setActive(boolean active) {
        this.active = active;
        if (elementCode == 22 || elementCode == 24
                || elementCode == 21) {
            refreshIsosurface();
        } else {
            refreshAreaData();
        }
    }

    /**
     * Loads at most once per day of month and hour of currentTime. lastTime is updated before any
     * data arrives, so calling this again in the same hour does not retry a failed request;
     * forceRefreshIsosurface bypasses the check.
     */
    public void refreshIsosurface() {
        if (lastTime == null || lastTime.getDayOfMonth() != currentTime.getDayOfMonth() ||
                lastTime.getHourOfDay() != currentTime.getHourOfDay()) {
            lastTime = currentTime;
            element = resolveElement();
            // day and hour equal the lastTime values used in the key, because lastTime was just
            // set to currentTime.
            String day = this.currentTime.toString("dd");
            String hour = this.currentTime.toString("HH");
            // This query string mirrors the POST fields, so each combination of level, element,
            // day and hour gets its own cache entry.
            String url = "http://api.example/gfs/isosurfacedata" + "?level=" + level + "&elem=" + element
                    + "&day=" + lastTime.toString("dd") + "&hour=" + lastTime.toString("HH");
            String text = ACache.get(context).getAsString(url);
            if (text == null) {
                requestIsosurface(url, level, element, day, hour);
            } else {
                InflateImageTURBData bean = JsonParser2.parseInflateImageTurb(text);
                // Cached text that fails to parse posts nothing and does not trigger a refetch.
                if (bean != null) {
                    Message msg = Message.obtain();
                    msg.what = 2;
                    msg.obj = bean;
                    handler.sendMessage(msg);
                }
            }
        }
    }
    /**
     * Same load as refreshIsosurface but without the same-hour check; code 23 is routed to
     * refreshAreaData instead.
     */
    public void forceRefreshIsosurface(boolean state){
        this.active=state;
        if (elementCode == 23) {
            refreshAreaData();
            return;
        }
        lastTime = currentTime;
        element = resolveElement();
        String day = this.currentTime.toString("dd");
        String hour = this.currentTime.toString("HH");
        String url = "http://api.example/gfs/isosurfacedata" + "?level=" + level + "&elem=" + element
                + "&day=" + lastTime.toString("dd") + "&hour=" + lastTime.toString("HH");
        String text = ACache.get(context).getAsString(url);
        if (text == null) {
            requestIsosurface(url, level, element, day, hour);
        } else {
            InflateImageTURBData bean = JsonParser2.parseInflateImageTurb(text);
            if (bean != null) {
                Message msg = Message.obtain();
                msg.what = 2;
                msg.obj = bean;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Requests the box from latitude 0 to 80 and longitude 40 to 160. The defaults are type MAX at
     * height 0150. CB switches to HORIZONTAL with no height, and ICE and TURB use height 0500, so
     * ICE gives &elem=ICE&type=MAX&height=0500.
     */
    public void refreshAreaData() {
        this.element = resolveElement();
        String type = "MAX";
        String height = "&height=0150";
        if (element.equals("CB")) {
            type = "HORIZONTAL";
            height = "";
        }
        if (element.equals("ICE")) {
            height = "&height=0500";
        }
        if (element.equals("TURB")) {
            height = "&height=0500";
        }
        String url = "http://api.example/wni/areaData" + "?sLat=0&eLat=80&sLng=40&eLng=160&elem=" + element +
                "&type=" + type + height;
        // The full URL is the cache key, matching what AreaDataCallback stores, so a hit within
        // its one-hour lifetime skips the network.
        String text = ACache.get(context).getAsString(url);
        if (text == null) {
            requestAreaData(url);
        } else {
            AreaData areaData = WeatherParser.parseArea(text);
            if (areaData != null) {
                Message msg = Message.obtain();
                msg.what = 1;
                msg.obj = areaData;
                handler.sendMessage(msg);
            }
        }
    }

    /**
     * Removes both overlays from the map but keeps the map, the info view and the container, so
     * the controller can be reused.
     */
    public void clearOverlays() {
        if (areaOverlay != null) {
            areaOverlay.remove();
            areaOverlay = null;
        }
        if (imageOverlay != null) {
            imageOverlay.remove();
            imageOverlay = null;
        }
    }

    /**
     * Final teardown: besides clearing the overlays, it drops the map reference and removes
     * infoView. It hides the container only when no other child remains, since other views may
     * share it.
     */
    public void dispose() {
        if (areaOverlay != null) {
            areaOverlay.remove();
            areaOverlay = null;
        }
        if (imageOverlay != null) {
            imageOverlay.remove();
            imageOverlay = null;
        }
        if (map != null) {
            map = null;
        }
        if (infoView != null) {
            if (infoView.getParent() != null) {
                container.removeView(infoView);
            }
        }
        if (container.getChildCount() == 0) {
            container.setVisibility(View.GONE);
        }
    }
}
