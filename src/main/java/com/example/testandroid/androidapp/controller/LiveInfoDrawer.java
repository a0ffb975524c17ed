/*
 * Shows live station weather readings on an AMap map as text markers, with one tab per surface or
 * upper-air element in a popup. The constructor inflates the popup, binds its tabs and adds a
 * status line to the given container, while requestHighData and requestGroundData load cached or
 * remote station data. A tab click in itemClick records the choice, marks the tab, removes the
 * previous markers and calls showGroundMarkers or showHighMarkers. Those methods format each
 * station's value, draw it into a bitmap with createLabelBitmap and add it as a marker. setLevel
 * redraws the upper-air choice for a new pressure level, and release removes the markers and the
 * status line.
 */
package com.example.testandroid.androidapp.controller;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.support.v4.content.ContextCompat;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.data.EventLevelChange;
import com.example.testandroid.androidapp.data.LiveInfoForGround;
import com.example.testandroid.androidapp.data.LiveInfoForHigh;
import com.example.testandroid.androidapp.parser.HttpRequests;
import com.example.testandroid.androidapp.utils.DisplayUtils;
import com.example.testandroid.androidapp.utils.NumberFormatter;
import com.example.testandroid.androidapp.utils.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import org.afinal.simplecache.ACache;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Holds one map, one status line and one marker list at a time; each redraw removes the previous
 * markers before adding new ones.
 */
public class LiveInfoDrawer {

    Context context;
    private AMap map;
    private LinearLayout container;
    private TextView statusText;
    private Paint paint;
    ImageView anchorImage;
    /**
     * Day and hour printed in the status line for upper-air elements; surface elements use timeDay
     * and timeHour instead.
     */
    String dayLabel, hourLabel;

    // 地面和高空数据
    LiveInfoForGround groundData;
    LiveInfoForHigh highData;

    /**
     * requestHighData sends message 0 here and requestGroundData sends message 1 when the cache
     * already holds data; LiveInfoMessageCallback receives them.
     */
    Handler handler = new Handler(new LiveInfoMessageCallback(this));
    /**
     * Shared array supplied through setStateFlags. Index 39 is set to 1 after surface markers are
     * drawn and to 0 after upper-air ones, then the whole array goes to stateListener, so it needs
     * at least 40 entries whenever a listener is set.
     */
    private int[] stateFlags;
    IntArrayCallback stateListener;

    // 用于显示在地图上的实况气象要素数值
    List<com.amap.api.maps.model.Marker> markers;
    /**
     * One options object reused for every marker: anchor 0.5,0.5 centres the label bitmap on the
     * station, and position and icon are overwritten before each addMarker.
     */
    com.amap.api.maps.model.MarkerOptions markerOptions;
    private Bitmap bitmap;
    private Canvas canvas;
    /**
     * Label colours by element: blue for height, pressure and rain; green for humidity; red for
     * temperature; yellow for wind speed and visibility; opaque gray for cloud amount and cloud
     * base height.
     */
    private int colorBlue = Color.BLUE,
            colorRed = Color.RED,
            colorGreen = Color.GREEN,
            colorYellow = Color.YELLOW,
            colorGray = 0xffafafaf;

    /**
     * Inflated once in the constructor. The BindView fields below refer to views inside it, and
     * showPopup displays it.
     */
    private View popupContent = null;

    /**
     * Last chosen tab id, 0 until the first click; setLevel uses it to decide whether a level
     * change redraws markers.
     */
    private int selectedId;
    /**
     * selectedView and selectedColor are set only by the upper-air tabs, so after a surface tab
     * they still hold the last upper-air choice.
     */
    private TextView selectedView;
    private String selectedLabel;
    private int selectedColor;
    String timeDay, timeHour;

    /**
     * Position of the station being drawn, rebuilt from each entry key inside the marker loops.
     */
    LatLng stationLatLng;

    /**
     * The ids listed here also appear in the OnClick binding on itemClick, so every bound tab
     * routes its clicks there.
     */
    @BindView(R.id.tv_tt)
    TextView tvTT;
    @BindView(R.id.tv_hh)
    TextView tvHH;
    @BindView(R.id.tv_rh)
    TextView tvRH;
    @BindView(R.id.tv_pr)
    TextView tvPR;
    @BindView(R.id.tv_ws)
    TextView tvWS;
    @BindView(R.id.tv_rn)
    TextView tvRN;
    @BindView(R.id.tv_rh_ground)
    TextView tvRhGround;
    @BindView(R.id.tv_tt_ground)
    TextView tvTtGround;
    @BindView(R.id.tv_vis)
    TextView tvVis;
    @BindView(R.id.tv_cn)
    TextView tvCn;
    @BindView(R.id.tv_ch)
    TextView tvCh;

    /**
     * Resolved from resources in the constructor; unselected tabs get a gray background with white
     * text, and the chosen tab gets the reverse.
     */
    private int itemGrayColor;
    private int itemWhiteColor;


    /**
     * With groundEntries null this only shows a no-data toast. Otherwise it highlights view,
     * removes old markers and walks the entries, splitting each key on "_" with index 2 as
     * latitude and index 1 as longitude: "k_116.4_39.9" gives LatLng(39.9, 116.4). Rain goes
     * through formatRainValue and other elements through formatGroundValue; a null result means no
     * reading.
     */
    private void showGroundMarkers(int id, TextView view, int color) {
        if (null == groundEntries) {
            ToastUtils.showToast(context, "暂时没有" + selectedLabel + "数据");
        } else {
            highlightTab(view);
            clearMarkers();
            int count = groundEntries.size();
            markers = new ArrayList<Marker>(count);
            int noValue = 0;
            for (Map.Entry<String, LiveInfoForGround.WeatherBean> data : groundEntries) {
                String[] latlng = data.getKey().split("_");
                stationLatLng = new LatLng(Double.parseDouble(latlng[2]), Double.parseDouble(latlng[1]));
                LiveInfoForGround.WeatherBean weatherBean = data.getValue();
                // A null bean is skipped and is not counted in noValue.
                if (null != weatherBean) {
                    String ground;
                    if (id == R.id.tv_rn) {
                        ground = formatRainValue(id, weatherBean);
                    } else {
                        ground = formatGroundValue(id, weatherBean);
                    }

                    if (null != ground) {
                        markerOptions.anchor(0.5f, 0.5f).position(stationLatLng)
                                .icon(com.amap.api.maps.model.BitmapDescriptorFactory.fromBitmap(createLabelBitmap(ground, color)));
                        markers.add(map.addMarker(markerOptions));
                    } else {
                        noValue++;
                    }
                }
            }

            // True only when every entry had a bean but no value; an empty set also matches, since
            // 0 equals 0.
            if (noValue == count) {
                ToastUtils.showToast(context, "暂时没有" + selectedLabel + "数据");
            }
            statusText.setText(timeDay + "日" + timeHour + "时 " + selectedLabel);

            if (null != stateListener) {
                // Marks surface mode in the shared flags before notifying the listener.
                stateFlags[39] = 1;
                stateListener.onIntArrayReceived(stateFlags);
            }
        }
    }

    /**
     * 重置地面气象要素标签状态(都不予选中)
     */
    private void resetTabs(TextView selectedView) {
        tvRH.setEnabled(true);
        tvRhGround.setEnabled(true);
        tvRN.setEnabled(true);
        tvHH.setEnabled(true);
        tvPR.setEnabled(true);
        tvWS.setEnabled(true);
        tvCh.setEnabled(true);
        tvCn.setEnabled(true);
        tvVis.setEnabled(true);
        tvTT.setEnabled(true);
        tvTtGround.setEnabled(true);

        // Done after enabling all tabs, so the chosen one ends disabled; a disabled view receives
        // no clicks, so it cannot be picked again until another tab is chosen.
        selectedView.setEnabled(false);
    }

    /**
     * 根据传入的view设置背景和文字颜色
     *
     * @param view
     * @param backgroundColor
     * @param foregroundColor
     */
    private void applyViewColors(TextView view, int backgroundColor, int foregroundColor) {
        // A null view is ignored, so resetAllViews can pass every tab field without checks.
        if (null != view) {
            view.setBackgroundColor(backgroundColor);
            view.setTextColor(foregroundColor);
        }
    }

    /**
     * 重置所有标签颜色后高亮传入的标签
     */
    private void highlightTab(TextView view) {
        // A null view leaves every tab unchanged. This happens when setLevel runs before any
        // upper-air tab has been chosen.
        if (null != view) {
            resetAllViews();
            view.setBackgroundColor(itemWhiteColor);
            view.setTextColor(itemGrayColor);
        }
    }

    /**
     * 根据传入的view id格式化实况降水数据
     *
     * @param id
     * @param weatherBean
     * @return
     */
    private String formatRainValue(int id, LiveInfoForGround.WeatherBean weatherBean) {
        String rain = null;
        // -9999.0F marks a missing reading and yields null, which means no marker. Any id other
        // than tv_rn also yields null.
        if (id == R.id.tv_rn && weatherBean.RN != -9999.0F) {
            rain = NumberFormatter.formatOneDecimal(weatherBean.RN);
        }
        return rain;
    }

    /**
     * 根据传入的view id和实况数据格式化标签文字
     *
     * @param id
     * @param weatherBean
     * @return
     */
    private String formatGroundValue(int id, LiveInfoForGround.WeatherBean weatherBean) {
        String value = null;
        // Rounds to the nearest whole number: TT 23.6 gives "24" and -0.5 gives "0". Ids not
        // listed, such as tv_rn, return null.
        switch (id) {
            case R.id.tv_rh_ground:
                if (weatherBean.RH != -9999.0F) {
                    value = "" + Math.round(weatherBean.RH);
                }
                break;
            case R.id.tv_tt_ground:
                if (weatherBean.TT != -9999.0F) {
                    value = "" + Math.round(weatherBean.TT);
                }
                break;
            case R.id.tv_vis:
                if (weatherBean.VIS != -9999.0F) {
                    value = "" + Math.round(weatherBean.VIS);
                }
                break;
            case R.id.tv_cn:
                if (weatherBean.CN != -9999.0F) {
                    value = "" + Math.round(weatherBean.CN);
                }
                break;
            case R.id.tv_ch:
                if (weatherBean.CH != -9999.0F) {
                    value = "" + Math.round(weatherBean.CH);
                }
                break;
            case R.id.tv_pr:
                if (weatherBean.PR != -9999.0F) {
                    value = "" + Math.round(weatherBean.PR);
                }
                break;
        }

        return value;
    }

    /**
     * Upper-air tabs also store their view and colour so setLevel can redraw them; surface tabs
     * store only the id and label. selectedLabel is set before each show call because the toasts
     * and the status line read it.
     */
    @OnClick({R.id.tv_hh, R.id.tv_pr, R.id.tv_rh, R.id.tv_ws,
            R.id.tv_tt, R.id.tv_ch, R.id.tv_cn, R.id.tv_vis,
            R.id.tv_tt_ground, R.id.tv_rn, R.id.tv_rh_ground})
    public void itemClick(TextView view) {
        switch (view.getId()) {
            case R.id.tv_hh:
                resetTabs(tvHH);
                selectedId = R.id.tv_hh;
                selectedView = tvHH;
                selectedLabel = "高度";
                selectedColor = colorBlue;
                showHighMarkers(R.id.tv_hh, tvHH, colorBlue);
                break;
            case R.id.tv_rh:
                resetTabs(tvRH);
                selectedId = R.id.tv_rh;
                selectedView = tvRH;
                selectedColor = colorGreen;
                selectedLabel = "湿度";
                showHighMarkers(R.id.tv_rh, tvRH, colorGreen);
                break;
            case R.id.tv_tt:
                resetTabs(tvTT);
                selectedId = R.id.tv_tt;
                selectedView = tvTT;
                selectedColor = colorRed;
                selectedLabel = "气温";
                showHighMarkers(R.id.tv_tt, tvTT, colorRed);
                break;
            case R.id.tv_ws:
                resetTabs(tvWS);
                selectedId = R.id.tv_ws;
                selectedView = tvWS;
                selectedColor = colorYellow;
                selectedLabel = "风速";
                showHighMarkers(R.id.tv_ws, tvWS, colorYellow);
                break;
            case R.id.tv_rh_ground:
                resetTabs(tvRhGround);
                selectedId = R.id.tv_rh_ground;
                selectedLabel = "地面湿度";
                showGroundMarkers(R.id.tv_rh_ground, view, colorGreen);
                break;
            case R.id.tv_tt_ground:
                resetTabs(tvTtGround);
                selectedId = R.id.tv_tt_ground;
                selectedLabel = "地面气温";
                showGroundMarkers(R.id.tv_tt_ground, tvTtGround, colorRed);
                break;
            case R.id.tv_vis:
                resetTabs(tvVis);
                selectedId = R.id.tv_vis;
                selectedLabel = "能见度";
                showGroundMarkers(R.id.tv_vis, tvVis, colorYellow);
                break;
            case R.id.tv_cn:
                resetTabs(tvCn);
                selectedId = R.id.tv_cn;
                selectedLabel = "总云量";
                showGroundMarkers(R.id.tv_cn, tvCn, colorGray);
                break;
            case R.id.tv_ch:
                resetTabs(tvCh);
                selectedId = R.id.tv_ch;
                selectedLabel = "云底高";
                showGroundMarkers(R.id.tv_ch, tvCh, colorGray);
                break;
            case R.id.tv_pr:
                resetTabs(tvPR);
                selectedId = R.id.tv_pr;
                selectedLabel = "海压";
                showGroundMarkers(R.id.tv_pr, tvPR, colorBlue);
                break;
            case R.id.tv_rn:
                resetTabs(tvRN);
                selectedId = R.id.tv_rn;
                selectedLabel = "24小时降水";
                showGroundMarkers(R.id.tv_rn, tvRN, colorBlue);
                break;
        }
    }

    /**
     * Each entry maps a station key to beans keyed by pressure level; showHighMarkers picks the
     * bean for level. Null means no upper-air data is loaded.
     */
    Set<Map.Entry<String, Map<String, LiveInfoForHigh.WeatherBean>>> highEntries;
    /**
     * Pressure level set by setLevel. showHighMarkers parses it as an integer for the status line,
     * so it must be a numeric string when a tab is drawn.
     */
    String level = null;

    /**
     * 显示高空实况气象要素marker
     *
     * @param id
     * @param view
     * @param color
     */
    private void showHighMarkers(int id, TextView view, int color) {
        if (null == highEntries) {
            ToastUtils.showToast(context, "暂时没有" + selectedLabel + "数据");
        } else {
            highlightTab(view);
            clearMarkers();
            int count = highEntries.size();
            markers = new ArrayList<com.amap.api.maps.model.Marker>(count);
            for (Map.Entry<String, Map<String, LiveInfoForHigh.WeatherBean>> entry : highEntries) {
                String[] latlng = entry.getKey().split("_");
                stationLatLng = new LatLng(Double.parseDouble(latlng[2]), Double.parseDouble(latlng[1]));

                // Stations with no bean for the current level get no marker.
                LiveInfoForHigh.WeatherBean weatherBean = entry.getValue().get(level);
                if (null != weatherBean) {
                    String high = formatHighValue(id, weatherBean);
                    if (null != high) {
                        markerOptions.anchor(0.5f, 0.5f).position(stationLatLng)
                                .icon(com.amap.api.maps.model.BitmapDescriptorFactory.fromBitmap(createLabelBitmap(high, color)));
                        markers.add(map.addMarker(markerOptions));
                    }
                }
            }

            // Unlike the surface path, this toast appears only for an empty set, not when every
            // station lacks a value.
            if (0 == count) {
                ToastUtils.showToast(context, "暂时没有" + selectedLabel + "数据");
            }
            // Leading zeros are dropped by parseInt, so "0500" prints as "500hPa".
            statusText.setText(dayLabel + "日" + hourLabel + "时 " + Integer.parseInt(level) + "hPa" + selectedLabel);

            if (null != stateListener) {
                // 0 marks upper-air mode in the shared flags.
                stateFlags[39] = 0;
                stateListener.onIntArrayReceived(stateFlags);
            }
        }
    }

    /**
     * 根据id和对应数据格式化高空实况数据标签文字
     *
     * @param id
     * @param weatherBean
     * @return
     */
    private String formatHighValue(int id, LiveInfoForHigh.WeatherBean weatherBean) {
        String value = null;
        // Same rounding as the surface elements. Id 0, passed by setLevel before any tab is
        // chosen, matches no case and returns null.
        switch (id) {
            case R.id.tv_hh:
                if (weatherBean.HH != -9999.0F) {
                    value = "" + Math.round(weatherBean.HH);
                }
                break;
            case R.id.tv_rh:
                if (weatherBean.RH != -9999.0F) {
                    value = "" + Math.round(weatherBean.RH);
                }
                break;
            case R.id.tv_tt:
                if (weatherBean.TT != -9999.0F) {
                    value = "" + Math.round(weatherBean.TT);
                }
                break;
            case R.id.tv_ws:
                if (weatherBean.WS != -9999.0F) {
                    value = "" + Math.round(weatherBean.WS);
                }
                break;
        }
        return value;
    }

    /**
     * 清除标注marker
     */
    private void clearMarkers() {
        // Removes each marker from the map and drops the list, so a second call finds null and
        // does nothing.
        if (null != markers) {
            for (Marker marker : markers) {
                marker.remove();
            }
            markers = null;
        }
    }

    /**
     * 重置所有实况要素Tab的颜色
     */
    private void resetAllViews() {
        // Gray background and white text for all eleven tabs; highlightTab then inverts the chosen
        // one.
        applyViewColors(tvHH, itemGrayColor, itemWhiteColor);
        applyViewColors(tvPR, itemGrayColor, itemWhiteColor);
        applyViewColors(tvRhGround, itemGrayColor, itemWhiteColor);
        applyViewColors(tvRH, itemGrayColor, itemWhiteColor);
        applyViewColors(tvTT, itemGrayColor, itemWhiteColor);
        applyViewColors(tvWS, itemGrayColor, itemWhiteColor);
        applyViewColors(tvRN, itemGrayColor, itemWhiteColor);
        applyViewColors(tvVis, itemGrayColor, itemWhiteColor);
        applyViewColors(tvCn, itemGrayColor, itemWhiteColor);
        applyViewColors(tvCh, itemGrayColor, itemWhiteColor);
        applyViewColors(tvTtGround, itemGrayColor, itemWhiteColor);
    }

    public Bitmap createLabelBitmap(String builder, int color) {
        // Creates a new 160x50 bitmap on every call; the bitmap and canvas fields only keep the
        // latest one.
        bitmap = Bitmap.createBitmap(160, 50, Bitmap.Config.ARGB_4444);
        canvas = new Canvas(bitmap);
        // This colour has zero alpha, so under the default blend mode it leaves the new bitmap
        // transparent.
        canvas.drawColor(0xffffff);
        paint.setColor(color);
        // The paint is centre-aligned with text size 36 from the constructor, so x 80 centres the
        // text across the 160-pixel width and y 40 is its baseline.
        canvas.drawText(builder, 80, 40, paint);

        return bitmap;
    }


    /**
     * Must run before any other method: it binds the tab fields to views inside popupContent and
     * creates statusText and the paint used by createLabelBitmap.
     */
    public LiveInfoDrawer(Context context, AMap map, LinearLayout container) {
        this.context = context;
        this.map = map;
        this.container = container;

        itemGrayColor = ContextCompat.getColor(this.context, R.color.item_gray);
        itemWhiteColor = ContextCompat.getColor(this.context, R.color.item_white);

        markerOptions = new com.amap.api.maps.model.MarkerOptions();

        popupContent = View.inflate(LiveInfoDrawer.this.context, R.layout.pop_live_info, null);
        ButterKnife.bind(LiveInfoDrawer.this, popupContent);

        statusText = new TextView(this.context);
        statusText.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 14);
        statusText.setTextColor(Color.WHITE);
        // The status line is added to this container, so it is made visible here; release hides it
        // again once it has no children.
        if (container.getVisibility() == View.GONE) {
            container.setVisibility(View.VISIBLE);
        }

        statusText.setText("                             实况");
        container.addView(statusText);

        // 用于绘制要素数值的bitmap
        paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.FILL);
        paint.setTypeface(Typeface.DEFAULT_BOLD);
        paint.setTextSize(36);
        paint.setTextAlign(Paint.Align.CENTER);
    }

    /**
     * Screen x and y of the anchor, captured once in attachAnchor and used by showPopup.
     */
    int[] anchorLocation = new int[2];

    /**
     * Must be called before showPopup, which reads anchorImage and anchorLocation. It also posts
     * an EventLevelChange carrying "500" on the default EventBus.
     */
    public void attachAnchor(ImageView anchor) {
        anchorImage = anchor;
        anchor.getLocationOnScreen(anchorLocation);
        EventBus.getDefault().post(new EventLevelChange("500"));
    }

    public void setStateListener(IntArrayCallback stateListener) {
        this.stateListener = stateListener;
    }

    /**
     * level is stored before the early return, so a later upper-air click uses it. When selectedId
     * is 0, showHighMarkers runs with id 0, a null view and colour 0: old markers are cleared and
     * the status line is updated, but no labels are drawn. Levels 0600, 0800 and 0900 only clear
     * markers and show a toast.
     */
    public void setLevel(String level) {
        this.level = level;
        if (0 != selectedId && selectedId != R.id.tv_hh && selectedId != R.id.tv_rh
                && selectedId != R.id.tv_tt && selectedId != R.id.tv_ws) {
            // 当前选中地面要素，层次变化不影响地面标注
            return;
        }
        if ("0600".equals(level) || "0800".equals(level) || "0900".equals(level)) {
            ToastUtils.showToast(context, "没有该层次的实况标注");
            clearMarkers();
        } else {
            showHighMarkers(selectedId, selectedView, selectedColor);
        }
    }

    /**
     * The array is kept by reference, so writes to index 39 are seen by whoever supplied it.
     */
    public void setStateFlags(int[] stateFlags) {
        this.stateFlags = stateFlags;
    }


    /**
     * Looks up the URL key in ACache first. A hit is passed to handler as message 0, and a miss
     * posts to the same URL with HighStationCallback.
     */
    public void requestHighData() {
        highData = (LiveInfoForHigh) ACache.get(context)
                .getAsObject("http://weather.example/stationdata_high/datafromselectedstations");
        if (highData != null) {
            handler.sendEmptyMessage(0);
        } else {
            HttpRequests.postWithUserKey("http://weather.example/stationdata_high/datafromselectedstations", new HighStationCallback(this));
        }
    }

    /**
     * Station key to surface bean, read by showGroundMarkers; null means surface data is not
     * loaded.
     */
    Set<Map.Entry<String, LiveInfoForGround.WeatherBean>> groundEntries;

    /**
     * Same flow as requestHighData, but it signals with message 1 and uses SurfaceStationCallback
     * on a cache miss.
     */
    final void requestGroundData() {
        groundData = (LiveInfoForGround) ACache.get(context)
                .getAsObject("http://weather.example/stationdata_surf/datafromselectedstations");
        if (groundData != null) {
            handler.sendEmptyMessage(1);
        } else {
            HttpRequests.postWithUserKey("http://weather.example/stationdata_surf/datafromselectedstations", new SurfaceStationCallback(this));
        }
    }

    /**
     * Builds a new 140x150 dp PopupWindow on each call. Outside-touchable together with a
     * background drawable lets a tap outside dismiss it. measure(0,0) uses unspecified specs to
     * get the content size before showing. x centres the popup over the anchor and y puts its
     * bottom at the anchor's top: anchor x 500, anchor width 60 and content width 280 give 500 -
     * 140 + 30 = 390.
     */
    final void showPopup() {
        if (null != popupContent) {
            PopupWindow popupWindow = new PopupWindow(popupContent,
                    DisplayUtils.dpToPx(context, 140),
                    DisplayUtils.dpToPx(context, 150));
            popupWindow.setOutsideTouchable(true);
            popupWindow.setBackgroundDrawable(new ColorDrawable());
            popupContent.measure(0, 0);
            popupWindow.showAtLocation(anchorImage,
                    Gravity.TOP | Gravity.START, anchorLocation[0] - popupContent.getMeasuredWidth() / 2 + anchorImage.getMeasuredWidth() / 2,
                    anchorLocation[1] - popupContent.getMeasuredHeight());
        }
    }

    /**
     * After this, map is null, so no markers may be drawn. container must still be non-null
     * because it is read without a check. statusText is removed and nulled only while it has a
     * parent.
     */
    public void release() {
        clearMarkers();

        if (null != map) {
            map = null;
        }
        if (null != statusText) {
            if (null != statusText.getParent()) {
                if (null != container) {
                    container.removeView(statusText);
                }
                statusText = null;
            }
        }
        // Hidden only when no other child remains, so views added by others keep it visible.
        if (container.getChildCount() == 0) {
            container.setVisibility(View.GONE);
        }
    }
}
