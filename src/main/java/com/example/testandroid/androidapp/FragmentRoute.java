/*
 * Hosts the route weather map: an AMap view on which the user switches weather layers on and off,
 * plays forecast or radar frames, and opens route, single-point or two-point cross sections. Icon
 * taps go through one shared click listener into the toggle methods. Each toggle calls
 * TimelineOverlayController.toggleLayer with a layer index, the current time key, currentHeight
 * and the play flag. The controller has this fragment as its state listener, and onIndicesSet
 * turns the returned status array (0 = on, 1 = off) into icon images, the current radarType,
 * elementType, hazardType and pointMode, the play interval and which panels are shown. Views and
 * the map are built in onCreateView, but layerController only exists after onActivityCreated, so
 * every toggle and playback method depends on that order. Route and search results arrive through
 * onActivityResult, and EventBus events update the Himawari-8 legend, the typhoon alert icon and
 * the airport time profile.
 */
package com.example.testandroid.androidapp;

import android.animation.ObjectAnimator;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.Projection;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.Polyline;
import com.bumptech.glide.Glide;
import com.bumptech.glide.signature.StringSignature;
import com.example.testandroid.androidapp.adapter.TyphoonAdapter;
import com.example.testandroid.androidapp.adapter.VolcanoAdapter;
import com.example.testandroid.androidapp.controller.GroundLayerType;
import com.example.testandroid.androidapp.controller.HandleDrawer;
import com.example.testandroid.androidapp.controller.ElementType;
import com.example.testandroid.androidapp.controller.MapTouchController;
import com.example.testandroid.androidapp.controller.MarkerType;
import com.example.testandroid.androidapp.controller.PointMarkerController;
import com.example.testandroid.androidapp.controller.RadarType;
import com.example.testandroid.androidapp.controller.SeekCallback;
import com.example.testandroid.androidapp.controller.TimelineOverlayController;
import com.example.testandroid.androidapp.controller.WeatherElementType;
import com.example.testandroid.androidapp.data.EventAirportMessage;
import com.example.testandroid.androidapp.data.EventH8SignStatus;
import com.example.testandroid.androidapp.data.EventPopClick;
import com.example.testandroid.androidapp.data.EventTyphoonAlert;
import com.example.testandroid.androidapp.data.ProfileForTimeData;
import com.example.testandroid.androidapp.data.SearchPointInfo;
import com.example.testandroid.androidapp.data.SinglePointData;
import com.example.testandroid.androidapp.data.Typhoon;
import com.example.testandroid.androidapp.data.VolcaData;
import com.example.testandroid.androidapp.isolineOrAreaView.MultiPointCrossSectionSpaceView;
import com.example.testandroid.androidapp.isolineOrAreaView.PointCrossSectionTimeView;
import com.example.testandroid.androidapp.isolineOrAreaView.RouteCrossSectionView;
import com.example.testandroid.androidapp.parser.HttpRequests;
import com.example.testandroid.androidapp.route.RouteHazard;
import com.example.testandroid.androidapp.route.RouteLoader;
import com.example.testandroid.androidapp.route.RoutePopup;
import com.example.testandroid.androidapp.route.RouteWeatherManager;
import com.example.testandroid.androidapp.route.TyphoonRouteMap;
import com.example.testandroid.androidapp.route.VolcanoOverlay;
import com.example.testandroid.androidapp.utils.AnimationHelper;
import com.example.testandroid.androidapp.utils.CoordinateFormatter;
import com.example.testandroid.androidapp.utils.DateUtils;
import com.example.testandroid.androidapp.utils.ImageUtils;
import com.example.testandroid.androidapp.utils.LocationHelper;
import com.example.testandroid.androidapp.utils.NetworkUtils;
import com.example.testandroid.androidapp.utils.PreferenceUtils;
import com.example.testandroid.androidapp.utils.ShareHelper;
import com.example.testandroid.androidapp.utils.StorageUtils;
import com.example.testandroid.androidapp.utils.ToastUtils;
import com.example.testandroid.androidapp.view.RelativeLayoutChangeAlpha;
import com.example.testandroid.androidapp.view.RoundProgressBar;

import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 航线页面的Fragment。
 */
public class FragmentRoute extends BaseFragment implements RadioGroup.OnCheckedChangeListener, AMap.OnCameraChangeListener,
        SeekCallback {
    ImageView barbIcon;
    /**
     * Form holding the lat and lng of the last clicked airport marker, filled by onEventAirport;
     * the Himawari-8 profile tab posts it again when profileSource is 1.
     */
    HashMap<String, String> pointTimeParams;
    /**
     * Comma-joined latitude and longitude lists built in onActivityResult for a multi-point
     * search; the Himawari-8 profile tab posts them again when profileSource is 2.
     */
    HashMap<String, String> pointSpaceParams;
    /**
     * MarkerType.POINT while layer status index 31 is 0, otherwise null; onIndicesSet derives it
     * and togglePlay, hidePointLayer and toggleTwoPoint read it.
     */
    MarkerType pointMode;

    /**
     * 各图层的状态，0为选中，1为未选中
     */
    int[] layerStatus;

    /**
     * 播放时间最小值
     */
    int playMinValue;
    /**
     * Upper end of the playback range, stored with playMinValue by onRangeSet; togglePlay jumps
     * back to playMinValue when radar-only playback is started with the seek bar already at this
     * value.
     */
    int playMaxValue;

    /**
     * 剖面图类型，1为湿度，2为颠簸，3为积冰，4为葵花8
     */
    int profileType;
    /**
     * Map screenshot that saveScreenshot overwrites with each merged result (watermark, legend,
     * Himawari-8 legend), so after a save it holds the composited image rather than the raw
     * capture.
     */
    Bitmap screenshotBitmap;
    private View rootView;
    /**
     * Application context, set only once in onCreateView, so a later call keeps the first value.
     */
    Context appContext;
    TextView routeResultText;
    private ImageView controlMainIcon;
    /**
     * Handed to layerController in onActivityCreated; resetPlayback forces its max to 1199 and its
     * progress to 0 when nothing playable is selected.
     */
    SeekBar timeSeekBar;
    private ImageView areaLegendIcon;
    private RelativeLayout titleLayout;
    LinearLayout level200Layout;
    TextView level200Text;
    TextView level200UnitText;
    LinearLayout level300Layout;
    TextView level300Text;
    private LinearLayout routeLayout;
    private TextView changeMapButton;
    private TextView clearRouteButton;
    private TextView animationDateText;
    ImageView playButton;
    HorizontalScrollView underControlScroll;
    private RelativeLayout hpaLayout;
    private ImageView catAreaIcon;
    private ImageView cbAreaIcon;
    private ImageView iceAreaIcon;
    private ImageView turbAreaIcon;
    private ImageView hhIsolineIcon;
    private ImageView ttIsolineIcon;
    private ImageView rhIsolineIcon;
    private ImageView windIsolineIcon;
    ImageView crossSectionIcon;
    private ImageView typhoonAreaIcon;
    ListView typhoonList;
    private ImageView volcanoAreaIcon;
    ListView volcanoList;
    /**
     * Cloud or radar layer in use, chosen by onIndicesSet from status indices 11 to 14 with the
     * lowest selected index winning; null when none is on.
     */
    RadarType radarType;
    /**
     * Hazard layer in use, chosen by onIndicesSet from status indices 21 to 24 in that order of
     * priority; null when none is on.
     */
    ElementType hazardType;
    private ImageView handleDrawerIcon;
    private ImageView twoPointIcon;

    /**
     * 两点剖面模式是否打开
     */
    boolean twoPointMode;
    TextView level300UnitText;
    LinearLayout level500Layout;
    TextView level500Text;
    TextView level500UnitText;
    LinearLayout level600Layout;
    TextView level600Text;
    TextView level600UnitText;
    LinearLayout level700Layout;
    TextView level700Text;
    TextView level700UnitText;
    LinearLayout level800Layout;
    TextView level800Text;
    TextView level800UnitText;
    LinearLayout level850Layout;
    TextView level850Text;
    TextView level850UnitText;
    LinearLayout level900Layout;
    TextView level900Text;
    TextView level900UnitText;
    LinearLayout level9999Layout;
    TextView level9999Text;
    TextView level9999UnitText;
    /**
     * Overlay shown while radar or satellite frames are preloaded; setEnabledState hides it again
     * when loading finishes.
     */
    FrameLayout loadingContainer;
    /**
     * Set together with endCityName from the route picker result; toggleCrossSection uses both for
     * the panel title and falls back to a fixed title when either is null.
     */
    String startCityName;
    String endCityName;
    MapView mapView;
    /**
     * Created in onActivityCreated, not in the constructor or onCreateView, so any toggle that
     * runs before that point finds it null.
     */
    TimelineOverlayController layerController;
    RoutePopup routePopup;
    private ImageView radarIcon;
    private ImageView satelliteCloudIcon;
    private ImageView seaLevelPressureIcon;
    private ImageView seaLevelTempIcon;
    private ImageView seaLevelRainIcon;
    /**
     * Zoom of the last finished camera move, forwarded to layerController so overlays can redraw
     * for the new scale.
     */
    private float currentZoom;
    RelativeLayout timeControlLayout;
    private LinearLayout buttonDescLayout;

    /**
     * 时序图
     */
    PointCrossSectionTimeView pointCrossSectionView;

    /**
     * 多点整体截面图
     */
    MultiPointCrossSectionSpaceView multiPointCrossSectionView;
    /**
     * Two-point space profile overlay; closeTwoPoint clears it and drops the reference.
     */
    RouteWeatherManager pointSpaceLoader;

    /**
     * 时序剖面图返回的数据
     */
    ProfileForTimeData profileData;
    private ImageView barb10Icon;
    ImageView rightArrowIcon;
    private LocationHelper locationHelper;
    private ImageView singleRadarIcon;
    private ListView singleRadarList;
    private ImageView dangerAirportIcon;
    /**
     * This fragment is its change listener; calling check on it therefore runs onCheckedChanged,
     * which sets profileType.
     */
    RadioGroup profileRadioGroup;
    private RadioButton rhProfileRadio;
    private RadioButton turbProfileRadio;
    private RadioButton iceProfileRadio;
    private ImageView showIsolineTextIcon;

    /**
     * 航线截面视图
     */
    RouteCrossSectionView routeCrossSectionView;
    private Button screenshotButton;
    ScrollView crossSectionScroll;
    TextView crossSectionTitle;
    HorizontalScrollView crossSectionScrollView;
    /**
     * Single-point result object kept for the point cross-section views.
     */
    SinglePointData singlePointData;

    /**
     * 地图对象
     */
    AMap aMap;
    Marker startMarker;
    Marker endMarker;
    Marker airportMarker;
    Marker selectedMarker;
    Marker infoMarker;

    /**
     * 机场气象标记
     */
    Marker airportClickMarker;
    private ImageView typhoonAlertIcon;
    /**
     * True while the route cross section is open; toggleCrossSection flips it on every call.
     */
    boolean crossSectionShown;
    /**
     * True while typhoon tracks are shown; toggleTyphoon and toggleVolcano use it to keep typhoon
     * and volcano displays mutually exclusive.
     */
    boolean typhoonShown;
    /**
     * While true, toggleControls ignores taps, so a second tap cannot start a competing show or
     * hide animation.
     */
    boolean controlsAnimating;
    Typhoon typhoonData;

    /**
     * 在地图中显示台风路径
     */
    TyphoonRouteMap typhoonLoader;
    /**
     * Adapter for the typhoon list that opens when typhoon data is loaded.
     */
    TyphoonAdapter typhoonAdapter;
    /**
     * True while volcanic ash overlays are shown; flipped by toggleVolcano.
     */
    boolean volcanoShown;
    VolcaData volcanoData;

    /**
     * 火山灰路径图形
     */
    VolcanoOverlay volcanoLoader;
    VolcanoAdapter volcanoAdapter;
    private ImageView areaOnClickIcon;
    /**
     * Hazards found along the loaded route.
     */
    RouteHazard routeHazard;
    /**
     * Upper-air or surface element in use, chosen by onIndicesSet from status indices 4, 0, 1, 3
     * and 5 in that order, so sea-level pressure wins over height when both are on.
     */
    WeatherElementType elementType;
    /**
     * Time-profile popup; dismissed and nulled by dismissPopups, clearRoute and a change of
     * profile tab, and shown again on unhide only when profileType is 4.
     */
    PopupWindow timeProfilePopup;
    /**
     * Space-profile popup with the same lifecycle as timeProfilePopup; onHiddenChanged shows this
     * one first when both exist.
     */
    PopupWindow spaceProfilePopup;
    /**
     * Mirrors the last onHiddenChanged value; onConfigurationChanged only hides the activity's
     * main layout in landscape while this fragment is visible.
     */
    boolean hidden;
    private Marker locationMarker;
    /**
     * Last location fix; togglePoint centres on it and simulates a map click there when the point
     * layer is switched on.
     */
    private LatLng currentLocation;
    private Button timeLeftButton;
    private Button timeRightButton;
    Marker clickedMarker;
    PointMarkerController pointMarkerController;
    private ImageView faxMapIcon;
    private RelativeLayout rootLayout;
    private ImageView liveInfoIcon;
    private ImageView aqiLevelIcon;
    private ImageView ecmwfMapIcon;
    private RelativeLayoutChangeAlpha buttonUpLayout;
    private RelativeLayoutChangeAlpha buttonDownLayout;
    private RelativeLayoutChangeAlpha buttonRightLayout;
    private ImageView fogIcon;
    private ProgressBar normalLoadingBar;
    private RoundProgressBar roundLoadingBar;
    /**
     * Created lazily by openDrawer and kept afterwards, so closeDrawer does nothing until the
     * drawer has been opened once.
     */
    HandleDrawer handleDrawer;
    private ImageView drawerIcon;
    private ImageView himawari8Icon;
    private LinearLayout gfsLayout;
    private ImageView h8SignIcon;
    /**
     * Drawing tool state; closeDrawing dismisses everything it drew and sets it back to null.
     */
    MapTouchController drawingController;
    /**
     * Only read by togglePlay as one of the conditions for whether anything playable is selected.
     */
    GroundLayerType groundLayerType;
    /**
     * The five icon lists are filled in initViews so that list position i matches status index
     * base plus i: isoline icons at 0, cloud at 11, wind at 15, hazard at 21 and info at 31;
     * onIndicesSet depends on this order.
     */
    List<ImageView> isolineIcons;
    List<ImageView> cloudIcons;
    List<ImageView> hazardIcons;
    List<ImageView> infoIcons;
    List<ImageView> windIcons;
    LinearLayout routeMenuLayout;
    RelativeLayoutChangeAlpha menuLayout;
    /**
     * Visibility flag for the route menu.
     */
    boolean menuVisible;
    /**
     * Loaded route; created on a route picker result, cleared and nulled by clearRoute, and
     * checked by toggleCrossSection and the Himawari-8 profile tab.
     */
    RouteLoader routeLoader = null;
    /**
     * Line drawn for the two-point profile; closeTwoPoint removes it from the map and nulls it.
     */
    Polyline twoPointLine = null;

    /**
     * 播放间隔（毫秒）
     */
    int playInterval = 200;

    // 选中状态的图标
    int[] isolineFillIcons = {R.drawable.area_hh_fill,
            R.drawable.area_tt_fill,
            R.drawable.area_rh_fill,
            R.drawable.area_wind_fill,
            R.drawable.sea_level_pr_fill,
            R.drawable.line_2m_tt_fill,
            R.drawable.area_rn_fill};
    /**
     * Selected images for cloudIcons, matched by position; index i is used when status index 11 +
     * i is 0.
     */
    int[] cloudFillIcons = {R.drawable.radar_fill,
            R.drawable.satellite_cloud_fill,
            R.drawable.single_radar_fill,
            R.drawable.h8_fill};
    /**
     * Selected images for hazardIcons, matched by position to status indices 21 to 24.
     */
    int[] hazardFillIcons = {R.drawable.area_catdanger_fill,
            R.drawable.area_icedanger_fill,
            R.drawable.cbdanger_fill,
            R.drawable.area_turbdanger_fill};
    /**
     * Selected images for infoIcons, matched by position to status indices 31 to 36.
     */
    int[] infoFillIcons = {R.drawable.area_onclick2,
            R.drawable.airport_msg_fill,
            R.drawable.show_line_text_fill,
            R.drawable.live_info_fill,
            R.drawable.aqi_live_fill,
            R.drawable.aqi_fcst_fill};
    /**
     * Selected images for windIcons, matched by position to status indices 15 and 16.
     */
    int[] windFillIcons = {R.drawable.area_wind_mark_10_fill,
            R.drawable.area_wind_mark_fill};

    // 未选中状态的图标
    int[] isolineIconRes = {R.drawable.area_hh,
            R.drawable.area_tt,
            R.drawable.area_rh,
            R.drawable.area_wind,
            R.drawable.sea_level_pr,
            R.drawable.line_2m_tt,
            R.drawable.area_rn};
    /**
     * Unselected images for cloudIcons, used when the matching status is 1; any other status value
     * leaves the icon unchanged.
     */
    int[] cloudIconRes = {R.drawable.radar,
            R.drawable.satellite_cloud,
            R.drawable.single_radar,
            R.drawable.h8};
    /**
     * Unselected images for hazardIcons, same positional matching as hazardFillIcons.
     */
    int[] hazardIconRes = {R.drawable.area_catdanger,
            R.drawable.area_icedanger,
            R.drawable.cbdanger,
            R.drawable.area_turbdanger};
    /**
     * Unselected images for infoIcons, same positional matching as infoFillIcons.
     */
    int[] infoIconRes = {R.drawable.area_onclick1,
            R.drawable.airport_msg,
            R.drawable.show_line_text,
            R.drawable.live_info,
            R.drawable.aqi_live,
            R.drawable.aqi_fcst};
    /**
     * Unselected images for windIcons, same positional matching as windFillIcons.
     */
    int[] windIconRes = {R.drawable.area_wind_mark_10,
            R.drawable.area_wind_mark};

    /**
     * 当前选中的高度层
     */
    String currentHeight = "0500";

    /**
     * 移动地图中心时的纬度偏移
     */
    int latOffset = 6;
    /**
     * Shared play flag: every toggle passes it to toggleLayer and then to setForecastEnabled, and
     * a toggle that selects a new playable layer sets it to false first.
     */
    boolean playing = false;

    /**
     * 剖面数据来源：1为单点时序，2为多点空间，3为航线
     */
    int profileSource = -1;
    String h8ProductName = "\u8475\u82b18-\u4e8c\u7ea7\u4ea7\u54c1";
    /**
     * Set by onConfigurationChanged; saveScreenshot uses it to choose where the Himawari-8 legend
     * goes (y = 0 in landscape, y = 120 in portrait).
     */
    private boolean landscape = false;
    /**
     * Start of the current touch drag on the map.
     */
    LatLng touchStartPoint = null;
    /**
     * Line drawn during a touch drag; closeTwoPoint removes it.
     */
    Polyline touchLine = null;
    /**
     * Single listener shared by every icon and button registered in initListeners.
     */
    View.OnClickListener clickListener = new MainClickListener(this);
    boolean drawingEnabled = false;
    private final int flagTwo;
    private final int flagThree;
    private final int flagFour;
    private final int flagFive;
    /**
     * Message handler bound to this fragment: togglePlay schedules what = 1 and every stop path
     * removes it; onCheckedChanged sends 101 or 104, and onCameraChangeFinish sends 123 after 500
     * ms.
     */
    Handler playHandler;
    /**
     * While true, becoming visible again with a network connection schedules DelayedRouteRefresh
     * after one second.
     */
    boolean refreshOnShow;
    /**
     * Number of play starts since the cloud layer selection last changed; at 0, radar playback
     * restarts from playMinValue.
     */
    int playCount;
    /**
     * Last statuses seen at indices 11, 12 and 13; the initial -1 values differ from 0 and 1, so
     * the first onIndicesSet always counts as a change.
     */
    int[] lastCloudStatus;
    boolean drawerShown;
    /**
     * togglePlay only starts radar or satellite playback once this is true; setEnabledState sets
     * it from the preload result.
     */
    private boolean cloudImagesLoaded;
    private boolean cacheReady;
    /**
     * Last chosen humidity, turbulence or ice tab; the Himawari-8 tab does not update it.
     */
    int checkedProfileId;

    /**
     * Assigns field defaults here; the handler is created with a reference to this fragment before
     * any view exists.
     */
    public FragmentRoute() {
        flagTwo = 2;
        flagThree = 3;
        flagFour = 4;
        flagFive = 5;
        playHandler = new RouteMessageHandler(this);
        refreshOnShow = true;
        playCount = 0;
        lastCloudStatus = new int[]{-1, -1, -1};
        drawerShown = false;
        cloudImagesLoaded = false;
        cacheReady = false;
        checkedProfileId = R.id.rb_rh_profile;
    }

    /**
     * Toggles the clear-air turbulence layer (status index 21). The hazardType check runs after
     * the toggle, so it sees the new state only once the controller has reported the statuses back
     * through onIndicesSet; when CAT is the active hazard, playback is marked stopped before the
     * forecast flag is synced.
     */
    final void toggleCat() {
        layerController.toggleLayer(21, DateUtils.getCurrentTimeKey(), currentHeight, playing);
        if (hazardType == ElementType.CAT) {
            ToastUtils.showToast(getActivity(), "\u6b63\u5728\u52a0\u8f7d\u98a0\u7c38\u4fe1\u606f");
            playButton.setImageResource(R.drawable.icon_play);
            playing = false;
        }
        layerController.setForecastEnabled(playing);
    }

    /**
     * Toggles the icing layer (status index 22) with the same stop-playback rule as toggleCat,
     * keyed on hazardType being ICE.
     */
    final void toggleIce() {
        layerController.toggleLayer(22, DateUtils.getCurrentTimeKey(), currentHeight, playing);
        if (hazardType == ElementType.ICE) {
            ToastUtils.showToast(getActivity(), "\u6b63\u5728\u52a0\u8f7d\u79ef\u51b0\u4fe1\u606f");
            playButton.setImageResource(R.drawable.icon_play);
            playing = false;
        }
        layerController.setForecastEnabled(playing);
    }

    /**
     * 打开或关闭航线空间剖面图
     */
    final void toggleCrossSection() {
        // Opening needs a loaded route with single points, profile data and coordinate strings;
        // without all four, only a toast is shown.
        if (!crossSectionShown) {
            crossSectionIcon.setBackgroundResource(R.drawable.area_symbolwind_fill);
            if (routeLoader != null && routeLoader.getSinglePoints() != null && routeLoader.profileData != null
                    && routeLoader.latLngStrings != null) {
                ToastUtils.showToast(getActivity(), "\u6b63\u5728\u52a0\u8f7d\u5256\u9762\u56fe");
                // Marks the route as the profile source, so choosing the Himawari-8 tab later
                // sends the route's space data to playHandler.
                profileSource = 3;
                // Only one cross-section view is shown at a time: the point time view is detached
                // and cleared before the route view is built.
                if (pointCrossSectionView != null && pointCrossSectionView.getParent() != null) {
                    crossSectionScrollView.removeView(pointCrossSectionView);
                    pointCrossSectionView.clearData();
                    pointCrossSectionView = null;
                }
                // A route view left from an earlier open is released before a new one is created.
                if (routeCrossSectionView != null) {
                    crossSectionScrollView.removeView(routeCrossSectionView);
                    routeCrossSectionView.release();
                    routeCrossSectionView = null;
                }
                // Removes any other children still in the horizontal container, such as a
                // multi-point view.
                if (crossSectionScrollView.getChildCount() > 0) {
                    int childCount = crossSectionScrollView.getChildCount();
                    for (int index = 0; index < childCount; index++) {
                        crossSectionScrollView.removeView(crossSectionScrollView.getChildAt(index));
                    }
                }
                // Slides the panel up only if it is hidden; checking the humidity tab fires
                // onCheckedChanged (profileType 1) only when another tab was checked, since
                // RadioGroup.check ignores the id that is already checked.
                if (crossSectionScroll.getVisibility() == View.GONE) {
                    TranslateAnimation animation = AnimationHelper.getSlideUpAnimation();
                    crossSectionScroll.startAnimation(animation);
                    crossSectionScroll.setVisibility(View.VISIBLE);
                    profileRadioGroup.check(R.id.rb_rh_profile);
                }
                // The new view fills the horizontal scroll container.
                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                if (startCityName != null && endCityName != null) {
                    crossSectionTitle.setText(startCityName + "-" + endCityName + "\u822a\u7ebf\u7a7a\u95f4\u5256\u9762\u56fe");
                } else {
                    crossSectionTitle.setText("\u5317\u4eac-\u4e0a\u6d77\u822a\u7ebf\u7a7a\u95f4\u5256\u9762\u56fe");
                }
                // The route view is built from the loader's data and gets SymbolWindCallback as
                // its close listener.
                routeCrossSectionView = new RouteCrossSectionView(getActivity());
                routeCrossSectionView.setData(routeLoader.getSinglePoints(), routeLoader.profileData,
                        routeLoader.latLngStrings);
                crossSectionScrollView.addView(routeCrossSectionView, params);
                routeCrossSectionView.setOnCloseViewListener(new SymbolWindCallback(this));
            } else {
                Toast.makeText(MyApplication.getInstance(), "\u6570\u636e\u4e3a\u7a7a,\u8bf7\u5148\u6dfb\u52a0\u822a\u7ebf",
                        Toast.LENGTH_SHORT).show();
            }
        } else {
            // Finds the enclosing panel by climbing six parents up from the route view and casts
            // that ancestor to ScrollView, so the layout nesting between the view and the panel
            // must stay as it is.
            if (routeCrossSectionView != null && routeCrossSectionView.getParent() != null
                    && routeCrossSectionView.getParent().getParent() != null
                    && routeCrossSectionView.getParent().getParent().getParent() != null) {
                ScrollView parent = (ScrollView) routeCrossSectionView.getParent().getParent().getParent().getParent()
                        .getParent().getParent();
                if (parent != null && parent.getVisibility() == View.VISIBLE) {
                    parent.startAnimation(AnimationHelper.getSlideDownAnimation());
                    parent.setVisibility(View.GONE);
                }
            }
            if (routeCrossSectionView != null) {
                routeCrossSectionView.release();
                routeCrossSectionView = null;
            }
            crossSectionIcon.setBackgroundResource(R.drawable.area_symbolwind);
        }
        // Flips in both branches, including when the data check failed, so in that case the icon
        // stays filled and the next tap takes the closing branch.
        crossSectionShown = !crossSectionShown;
    }

    /**
     * Shows or hides volcanic ash overlays; opening closes typhoon tracks first, so the two never
     * show together.
     */
    final void toggleVolcano() {
        if (volcanoShown) {
            volcanoAreaIcon.setBackgroundResource(R.drawable.area_symbolvolcano);
            volcanoList.setVisibility(View.GONE);
            volcanoLoader.clearOverlays();
        } else {
            ToastUtils.showToast(getActivity(), "\u6b63\u5728\u52a0\u8f7d\u706b\u5c71\u7070");
            if (typhoonShown) {
                toggleTyphoon();
            }
            volcanoAreaIcon.setBackgroundResource(R.drawable.area_symbolvolcano_fill);
            loadVolcanoData();
        }
        volcanoShown = !volcanoShown;
    }

    /**
     * Opens SignActivity.
     */
    final void openSign() {
        startActivity(new Intent(getActivity(), SignActivity.class));
    }

    /**
     * Toggles the single-point layer (status index 31). When point mode ends up on and a location
     * is known, the camera zooms to 4.4 and centres latOffset degrees north of the fix; for a fix
     * at 30, 120 the centre becomes 36, 120, so the point sits below the screen centre. A map
     * click is then simulated at the fix.
     */
    final void togglePoint() {
        layerController.toggleLayer(31, DateUtils.getCurrentTimeKey(), currentHeight, playing);
        if (MarkerType.POINT == pointMode) {
            ToastUtils.showToast(getActivity(), "\u5355\u51fb\u5730\u56fe\uff0c\u663e\u793a\u5355\u70b9\u6570\u636e");
            playButton.setImageResource(R.drawable.icon_play);
            playing = false;
            if (currentLocation != null) {
                aMap.moveCamera(CameraUpdateFactory.zoomTo(4.4F));
                aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(currentLocation.latitude + latOffset,
                        currentLocation.longitude)));
                layerController.onMapClick(currentLocation);
            }
        }
        layerController.setForecastEnabled(playing);
    }

    /**
     * 清除航线及地图上的所有图层
     */
    final void clearRoute() {
        // aMap.clear runs first and removes every overlay; the toggles below then run only to
        // reset their own flags, icons and helper objects. layerController.clearAll runs last,
        // after the route, location marker and panels are gone.
        routeResultText.setText("\u8bf7\u9009\u62e9\u822a\u7ebf\u6216\u4f4d\u7f6e");
        aMap.clear();
        if (volcanoShown) {
            toggleVolcano();
        }
        if (typhoonShown) {
            toggleTyphoon();
        }
        if (twoPointMode) {
            // Closes two-point mode through toggleTwoPoint, which also dismisses both popups.
            toggleTwoPoint();
        }
        if (spaceProfilePopup != null) {
            spaceProfilePopup.dismiss();
            spaceProfilePopup = null;
        }
        if (timeProfilePopup != null) {
            timeProfilePopup.dismiss();
            timeProfilePopup = null;
        }
        closeDrawer();
        closeDrawing();
        if (crossSectionShown) {
            toggleCrossSection();
        }
        if (routeLoader != null) {
            routeLoader.clear();
            routeLoader = null;
        }
        // The marker was already removed from the map by aMap.clear; this drops the reference so
        // onLocationChanged creates a new one.
        if (locationMarker != null) {
            locationMarker.remove();
            locationMarker = null;
        }
        layerController.clearAll();
    }

    /**
     * Called from onIndicesSet when no playable layer is left: stops playback, drops the pending
     * play message and resets the seek bar and date label.
     */
    private void resetPlayback() {
        playing = false;
        playButton.setImageResource(R.drawable.icon_play);
        playHandler.removeMessages(1);
        timeSeekBar.setMax(1199);
        timeSeekBar.setProgress(0);
        animationDateText.setText("--\u65e5--\u65f6");
    }

    /**
     * Toggles sea-level pressure (status index 4); stops playback when pressure becomes the active
     * element.
     */
    final void toggleSeaLevelPressure() {
        layerController.toggleLayer(4, DateUtils.getCurrentTimeKey(), currentHeight, playing);
        if (elementType == WeatherElementType.PR) {
            ToastUtils.showToast(getActivity(), "\u6b63\u5728\u52a0\u8f7d\u6d77\u5e73\u9762\u6c14\u538b\u6570\u636e");
            playButton.setImageResource(R.drawable.icon_play);
            playing = false;
        }
        layerController.setForecastEnabled(playing);
    }

    /**
     * Toggles 2 m ground temperature (status index 5); stops playback when it becomes the active
     * element.
     */
    final void toggleGroundTemperature() {
        layerController.toggleLayer(5, DateUtils.getCurrentTimeKey(), currentHeight, playing);
        if (elementType == WeatherElementType.TT_GROUND) {
            ToastUtils.showToast(getActivity(), "\u6b63\u5728\u52a0\u8f7d\u5730\u9762\u4e24\u7c73\u6c14\u6e29\u6570\u636e");
            playButton.setImageResource(R.drawable.icon_play);
            playing = false;
        }
        layerController.setForecastEnabled(playing);
    }

    /**
     * Rain (status index 6) does not feed elementType, so the status array is read directly to
     * decide whether the layer is now on and playback must stop.
     */
    final void toggleRain() {
        layerController.toggleLayer(6, DateUtils.getCurrentTimeKey(), currentHeight, playing);
        if (layerStatus != null && layerStatus[6] == 0) {
            ToastUtils.showToast(getActivity(), "\u6b63\u5728\u52a0\u8f7d\u964d\u6c34\u6570\u636e");
            playButton.setImageResource(R.drawable.icon_play);
            playing = false;
        }
        layerController.setForecastEnabled(playing);
    }

    /**
     * Humidity (status index 2) is also outside elementType, so its status is read directly after
     * the toggle.
     */
    final void toggleHumidity() {
        layerController.toggleLayer(2, DateUtils.getCurrentTimeKey(), currentHeight, playing);
        if (layerStatus != null && layerStatus[2] == 0) {
            ToastUtils.showToast(getActivity(), "\u6b63\u5728\u52a0\u8f7d\u6e7f\u5ea6\u4fe1\u606f");
            playButton.setImageResource(R.drawable.icon_play);
            playing = false;
        }
        layerController.setForecastEnabled(playing);
    }

    /**
     * Toggles the wind barb layer (status index 16) and reads its status directly.
     */
    final void toggleWindBarb() {
        layerController.toggleLayer(16, DateUtils.getCurrentTimeKey(), currentHeight, playing);
        if (layerStatus != null && layerStatus[16] == 0) {
            ToastUtils.showToast(getActivity(), "\u6b63\u5728\u52a0\u8f7d\u98ce\u7fbd\u56fe");
            playButton.setImageResource(R.drawable.icon_play);
            playing = false;
        }
        layerController.setForecastEnabled(playing);
    }

    /**
     * Toggles the 10 m wind layer (status index 15) and reads its status directly.
     */
    final void toggleWind10m() {
        layerController.toggleLayer(15, DateUtils.getCurrentTimeKey(), currentHeight, playing);
        if (layerStatus != null && layerStatus[15] == 0) {
            ToastUtils.showToast(getActivity(), "\u6b63\u5728\u52a0\u8f7d10\u7c73\u98ce\u573a");
            playButton.setImageResource(R.drawable.icon_play);
            playing = false;
        }
        layerController.setForecastEnabled(playing);
    }

    /**
     * Puts all nine height buttons back to the unselected background and white text; selectHeight
     * calls it before highlighting one.
     */
    private void resetHeightButtons() {
        resetHeightButton(level200Layout, level200Text, level200UnitText);
        resetHeightButton(level300Layout, level300Text, level300UnitText);
        resetHeightButton(level500Layout, level500Text, level500UnitText);
        resetHeightButton(level600Layout, level600Text, level600UnitText);
        resetHeightButton(level700Layout, level700Text, level700UnitText);
        resetHeightButton(level800Layout, level800Text, level800UnitText);
        resetHeightButton(level850Layout, level850Text, level850UnitText);
        resetHeightButton(level900Layout, level900Text, level900UnitText);
        resetHeightButton(level9999Layout, level9999Text, level9999UnitText);
    }

    /**
     * Switches between openDrawer and closeDrawer based on drawerShown.
     */
    final void toggleDrawer() {
        if (drawerShown) {
            closeDrawer();
        } else {
            openDrawer();
        }
    }

    /**
     * Creates the drawer on first use and keeps it. The single-point layer and two-point mode are
     * switched off before it is shown; onIndicesSet and toggleTwoPoint close the drawer in turn,
     * so the three modes never run together.
     */
    private void openDrawer() {
        if (handleDrawer == null) {
            handleDrawer = new HandleDrawer(context, aMap);
        }
        hidePointLayer();
        closeTwoPoint();
        handleDrawer.setAnchor(drawerIcon);
        handleDrawer.showPopup();
        drawerIcon.setImageResource(R.drawable.drawer_fill);
        drawerShown = true;
    }

    /**
     * Does nothing until openDrawer has created the drawer.
     */
    private void closeDrawer() {
        if (handleDrawer != null) {
            handleDrawer.close();
            drawerIcon.setImageResource(R.drawable.drawer);
            drawerShown = false;
        }
    }

    /**
     * Toggling index 31 while point mode is on switches it off; a null time key and a false play
     * flag are passed.
     */
    private void hidePointLayer() {
        if (pointMode == MarkerType.POINT) {
            layerController.toggleLayer(31, null, currentHeight, false);
        }
    }

    /**
     * 关闭两点剖面模式
     */
    private void closeTwoPoint() {
        if (twoPointLine != null) {
            twoPointLine.remove();
            twoPointLine = null;
        }
        if (touchLine != null) {
            touchLine.remove();
            touchLine = null;
        }
        // The multi-point view is released before it is detached and its reference dropped.
        if (multiPointCrossSectionView != null && multiPointCrossSectionView.getParent() != null) {
            multiPointCrossSectionView.release();
            crossSectionScrollView.removeView(multiPointCrossSectionView);
            multiPointCrossSectionView = null;
        }
        if (pointSpaceLoader != null) {
            pointSpaceLoader.clearOverlay();
            pointSpaceLoader = null;
        }
        if (crossSectionScroll.getVisibility() == View.VISIBLE) {
            TranslateAnimation animation = AnimationHelper.getSlideDownAnimation();
            crossSectionScroll.startAnimation(animation);
            crossSectionScroll.setVisibility(View.GONE);
        }
        twoPointIcon.setBackgroundResource(R.drawable.two_point);
        twoPointMode = false;
        dismissPopups();
    }

    /**
     * On API 23 and above, the fine location permission is requested at runtime with request code
     * 0, which onRequestPermissionsResult answers by starting location; a check result of 0 is
     * PERMISSION_GRANTED. Below 23 location starts at once.
     */
    private void requestLocation() {
        if (Build.VERSION.SDK_INT >= 23) {
            if (ContextCompat.checkSelfPermission(getActivity(), "android.permission.ACCESS_FINE_LOCATION") != 0) {
                requestPermissions(new String[]{"android.permission.ACCESS_FINE_LOCATION"}, 0);
            } else {
                locationHelper.startLocation();
            }
        } else {
            locationHelper.startLocation();
        }
    }

    /**
     * 给截图加上水印和图例后保存并分享
     */
    final void saveScreenshot() {
        // Does nothing without a captured bitmap. The watermark goes at the bottom, at x = half
        // its height and y = screenshot height minus its height; for a 1920-pixel-high shot and a
        // 100-pixel watermark that is (50, 1820). The button legend goes top right at x =
        // screenshot width minus legend width, and a visible Himawari-8 legend goes top left.
        if (screenshotBitmap != null) {
            org.joda.time.DateTime now = org.joda.time.DateTime.now();
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.water_mask);
            if (bitmap != null) {
                screenshotBitmap = ImageUtils.mergeWatermark(screenshotBitmap, bitmap, bitmap.getHeight() / 2,
                        screenshotBitmap.getHeight() - bitmap.getHeight(), 255);
            }
            Bitmap bitmap1 = ImageUtils.fromView(buttonDescLayout);
            if (bitmap1 != null) {
                screenshotBitmap = ImageUtils.mergeBitmap(screenshotBitmap, bitmap1,
                        screenshotBitmap.getWidth() - bitmap1.getWidth(), 0, 255);
            }
            if (h8SignIcon != null && h8SignIcon.getVisibility() == View.VISIBLE) {
                Bitmap bitmap2 = ImageUtils.fromView(h8SignIcon);
                if (bitmap2 != null) {
                    if (landscape) {
                        screenshotBitmap = ImageUtils.mergeBitmap(screenshotBitmap, bitmap2, 0, 0, 255);
                    } else {
                        screenshotBitmap = ImageUtils.mergeBitmap(screenshotBitmap, bitmap2, 0, 120, 255);
                    }
                }
            }
            // Writes only when external storage is mounted. The file name carries a yyyyMMddHHmmss
            // timestamp; PNG is lossless, so the quality argument of 50 has no effect. Sharing
            // starts only when compress reports success, and the toast reports either outcome.
            try {
                if (!StorageUtils.isExternalStorageMounted()) {
                    Log.d("FragmentRoute", "shareImage: sd \u5361\u4e0d\u53ef\u7528");
                } else {
                    String s = getActivity().getExternalFilesDir("screenshot") + "/screenshot_" + now.toString("yyyyMMddHHmmss")
                            + ".png";
                    FileOutputStream stream = new FileOutputStream(s);
                    boolean compress = screenshotBitmap.compress(Bitmap.CompressFormat.PNG, 50, stream);
                    try {
                        stream.flush();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    try {
                        stream.close();
                    } catch (IOException e1) {
                        e1.printStackTrace();
                    }
                    StringBuffer buffer = new StringBuffer();
                    if (compress) {
                        buffer.append("\u622a\u5c4f\u6210\u529f ");
                        new ShareHelper().shareImage(getActivity(), s);
                    } else {
                        buffer.append("\u622a\u5c4f\u5931\u8d25 ");
                    }
                    ToastUtils.showToast(getActivity(), buffer.toString());
                }
            } catch (IOException e1) {}
        }
    }

    /**
     * Stops playback and drops the pending play message before stepping the controller back one
     * frame, so an automatic tick cannot follow the manual step.
     */
    final void previousFrame() {
        playing = false;
        playButton.setImageResource(R.drawable.icon_play);
        layerController.setForecastEnabled(playing);
        playHandler.removeMessages(1);
        layerController.rewind();
    }

    /**
     * Same as previousFrame, but steps forward one frame.
     */
    final void nextFrame() {
        playing = false;
        playButton.setImageResource(R.drawable.icon_play);
        layerController.setForecastEnabled(playing);
        playHandler.removeMessages(1);
        layerController.fastForward();
    }

    /**
     * Dismisses and nulls both profile popups; each one is handled only if it exists.
     */
    private void dismissPopups() {
        if (spaceProfilePopup != null) {
            spaceProfilePopup.dismiss();
            spaceProfilePopup = null;
        }
        if (timeProfilePopup != null) {
            timeProfilePopup.dismiss();
            timeProfilePopup = null;
        }
    }

    /**
     * Text colour -1 is opaque white in ARGB.
     */
    private void resetHeightButton(LinearLayout layout, TextView view, TextView view1) {
        layout.setBackgroundResource(R.drawable.height_rectangle);
        view.setTextColor(-1);
        view1.setTextColor(-1);
    }

    /**
     * 选中某个高度层按钮
     */
    final void selectHeight(LinearLayout layout, TextView view, TextView view1) {
        // Stops playback first, so the level change is not mixed with a running animation.
        if (playing) {
            playButton.setImageResource(R.drawable.icon_play);
            playHandler.removeMessages(1);
            playing = false;
            layerController.setForecastEnabled(playing);
        }
        resetHeightButtons();
        layout.setBackgroundResource(R.drawable.height_rectangle_pressed);
        view.setTextColor(-15066078);
        view1.setTextColor(-15066078);
        // Uses currentHeight as it stands, so the caller must store the new level in that field
        // before calling for updateTime to load it.
        if (layerController != null) {
            layerController.updateTime(currentHeight, playing);
        }
    }

    /**
     * Fetches the map once, fixes the starting view at zoom 4.4 centred on 35N 110E and turns off
     * zoom controls, tilt and rotation. It then registers this fragment and the helper listeners
     * for camera, click, touch, marker, long-click and info-window events.
     */
    private void initMap() {
        if (aMap == null) {
            aMap = mapView.getMap();
        }
        aMap.setMapType(2);
        aMap.getUiSettings().setZoomControlsEnabled(false);
        aMap.getUiSettings().setTiltGesturesEnabled(false);
        aMap.getUiSettings().setRotateGesturesEnabled(false);
        aMap.moveCamera(CameraUpdateFactory.zoomTo(4.4F));
        aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(35.0, 110.0)));
        aMap.setOnCameraChangeListener(this);
        aMap.getUiSettings().setLogoBottomMargin(-200);
        aMap.getUiSettings().setLogoLeftMargin(-200);
        aMap.setOnMapClickListener(new RouteMapClickListener(this));
        // The projection is captured once and handed to the touch listener.
        Projection projection = aMap.getProjection();
        aMap.setOnMapTouchListener(new ProfileTouchListener(this, projection));
        typhoonLoader = new TyphoonRouteMap(getActivity(), mapView);
        volcanoLoader = new VolcanoOverlay(getActivity(), aMap);
        aMap.setOnMarkerClickListener(new MarkerClickListener(this));
        aMap.setOnMapLongClickListener(new MapLongClickListener(this));
        aMap.setInfoWindowAdapter(new InfoWindowAdapter(this));
        aMap.setOnInfoWindowClickListener(new InfoWindowClickListener(this));
        aMap.setOnMarkerDragListener(new MarkerDragListener(this));
        // Location starts last, after the map and its listeners exist, so the first fix can place
        // its marker.
        locationHelper = new LocationHelper(getActivity(), this);
        requestLocation();
    }

    private void initViews() {
        h8SignIcon = (ImageView) rootView.findViewById(R.id.iv_h8_sign);
        rootLayout = (RelativeLayout) rootView.findViewById(R.id.rl_route_root);
        titleLayout = (RelativeLayout) rootView.findViewById(R.id.rl_title);
        menuLayout = (RelativeLayoutChangeAlpha) rootView.findViewById(R.id.rl_menu);
        gfsLayout = (LinearLayout) rootView.findViewById(R.id.ll_gfs);
        drawerIcon = (ImageView) rootView.findViewById(R.id.iv_drawer);
        rightArrowIcon = (ImageView) rootView.findViewById(R.id.iv_right_arrow);
        routeLayout = (LinearLayout) rootView.findViewById(R.id.ll_route);
        routeResultText = (TextView) rootView.findViewById(R.id.routeresult);
        changeMapButton = (TextView) rootView.findViewById(R.id.change_map);
        clearRouteButton = (TextView) rootView.findViewById(R.id.clearRoute);
        mapView = (MapView) rootView.findViewById(R.id.mapView);
        controlMainIcon = (ImageView) rootView.findViewById(R.id.controlMain);
        hpaLayout = (RelativeLayout) rootView.findViewById(R.id.rl_route_hpa);
        buttonUpLayout = (RelativeLayoutChangeAlpha) rootView.findViewById(R.id.rl_button_up);
        buttonDownLayout = (RelativeLayoutChangeAlpha) rootView.findViewById(R.id.rl_button_down);
        buttonRightLayout = (RelativeLayoutChangeAlpha) rootView.findViewById(R.id.rl_button_right);
        underControlScroll = (HorizontalScrollView) rootView.findViewById(R.id.underControl);
        timeControlLayout = (RelativeLayout) rootView.findViewById(R.id.rl_time_control);
        playButton = (ImageView) rootView.findViewById(R.id.playTime);
        timeSeekBar = (SeekBar) rootView.findViewById(R.id.VTIseekBar);
        animationDateText = (TextView) rootView.findViewById(R.id.animation_date);
        routeMenuLayout = (LinearLayout) rootView.findViewById(R.id.route_menu_ll);
        typhoonAlertIcon = (ImageView) rootView.findViewById(R.id.iv_typhoon_alert);
        twoPointIcon = (ImageView) rootView.findViewById(R.id.iv_TwoPoint);
        loadingContainer = (FrameLayout) rootView.findViewById(R.id.fl_pb_container);
        normalLoadingBar = (ProgressBar) rootView.findViewById(R.id.pb_normal_loading);
        roundLoadingBar = (RoundProgressBar) rootView.findViewById(R.id.rpb_loading);
        profileRadioGroup = (RadioGroup) rootView.findViewById(R.id.rg_profile);
        rhProfileRadio = (RadioButton) rootView.findViewById(R.id.rb_rh_profile);
        turbProfileRadio = (RadioButton) rootView.findViewById(R.id.rb_turb_profile);
        iceProfileRadio = (RadioButton) rootView.findViewById(R.id.rb_ice_profile);
        profileRadioGroup.setOnCheckedChangeListener(this);
        barb10Icon = (ImageView) rootView.findViewById(R.id.iv_barb_10);
        barbIcon = (ImageView) rootView.findViewById(R.id.iv_barb);
        radarIcon = (ImageView) rootView.findViewById(R.id.iv_radar);
        singleRadarIcon = (ImageView) rootView.findViewById(R.id.iv_single_radar);
        satelliteCloudIcon = (ImageView) rootView.findViewById(R.id.iv_satellite_cloud);
        seaLevelPressureIcon = (ImageView) rootView.findViewById(R.id.iv_sea_level_pr);
        seaLevelTempIcon = (ImageView) rootView.findViewById(R.id.iv_sea_level_tt);
        seaLevelRainIcon = (ImageView) rootView.findViewById(R.id.iv_sea_level_rn);
        showIsolineTextIcon = (ImageView) rootView.findViewById(R.id.iv_show_isoline_text);
        faxMapIcon = (ImageView) rootView.findViewById(R.id.iv_faxmap);
        ecmwfMapIcon = (ImageView) rootView.findViewById(R.id.iv_ecmwfmap);
        liveInfoIcon = (ImageView) rootView.findViewById(R.id.iv_live_info);
        aqiLevelIcon = (ImageView) rootView.findViewById(R.id.iv_aqi_level);
        fogIcon = (ImageView) rootView.findViewById(R.id.iv_fog);
        himawari8Icon = (ImageView) rootView.findViewById(R.id.iv_himawari8);
        typhoonAreaIcon = (ImageView) rootView.findViewById(R.id.areaTYPH);
        hhIsolineIcon = (ImageView) rootView.findViewById(R.id.isolineHH);
        ttIsolineIcon = (ImageView) rootView.findViewById(R.id.isolineTT);
        rhIsolineIcon = (ImageView) rootView.findViewById(R.id.isolineRH);
        windIsolineIcon = (ImageView) rootView.findViewById(R.id.isolineWIND);
        cbAreaIcon = (ImageView) rootView.findViewById(R.id.areaCB);
        turbAreaIcon = (ImageView) rootView.findViewById(R.id.areaTURB);
        catAreaIcon = (ImageView) rootView.findViewById(R.id.areaCAT);
        iceAreaIcon = (ImageView) rootView.findViewById(R.id.areaICE);
        crossSectionIcon = (ImageView) rootView.findViewById(R.id.areaCS);
        volcanoAreaIcon = (ImageView) rootView.findViewById(R.id.areaVOLCANO);
        areaLegendIcon = (ImageView) rootView.findViewById(R.id.areaLegend);
        areaOnClickIcon = (ImageView) rootView.findViewById(R.id.areaOnClick);
        dangerAirportIcon = (ImageView) rootView.findViewById(R.id.iv_dangerous_airport);
        typhoonList = (ListView) rootView.findViewById(R.id.lv_route_typhoon);
        volcanoList = (ListView) rootView.findViewById(R.id.lv_route_volcano);
        singleRadarList = (ListView) rootView.findViewById(R.id.lv_single_radar);
        handleDrawerIcon = (ImageView) rootView.findViewById(R.id.iv_handle_drawer);
        level200Layout = (LinearLayout) rootView.findViewById(R.id.rl_200);
        level200Text = (TextView) rootView.findViewById(R.id.tv_200);
        level200UnitText = (TextView) rootView.findViewById(R.id.tv_200_unit);
        level300Layout = (LinearLayout) rootView.findViewById(R.id.rl_300);
        level300Text = (TextView) rootView.findViewById(R.id.tv_300);
        level300UnitText = (TextView) rootView.findViewById(R.id.tv_300_unit);
        level500Layout = (LinearLayout) rootView.findViewById(R.id.rl_500);
        level500Text = (TextView) rootView.findViewById(R.id.tv_500);
        level500UnitText = (TextView) rootView.findViewById(R.id.tv_500_unit);
        level600Layout = (LinearLayout) rootView.findViewById(R.id.rl_600);
        level600Text = (TextView) rootView.findViewById(R.id.tv_600);
        level600UnitText = (TextView) rootView.findViewById(R.id.tv_600_unit);
        level700Layout = (LinearLayout) rootView.findViewById(R.id.rl_700);
        level700Text = (TextView) rootView.findViewById(R.id.tv_700);
        level700UnitText = (TextView) rootView.findViewById(R.id.tv_700_unit);
        level800Layout = (LinearLayout) rootView.findViewById(R.id.rl_800);
        level800Text = (TextView) rootView.findViewById(R.id.tv_800);
        level800UnitText = (TextView) rootView.findViewById(R.id.tv_800_unit);
        level850Layout = (LinearLayout) rootView.findViewById(R.id.rl_850);
        level850Text = (TextView) rootView.findViewById(R.id.tv_850);
        level850UnitText = (TextView) rootView.findViewById(R.id.tv_850_unit);
        level900Layout = (LinearLayout) rootView.findViewById(R.id.rl_900);
        level900Text = (TextView) rootView.findViewById(R.id.tv_900);
        level900UnitText = (TextView) rootView.findViewById(R.id.tv_900_unit);
        level9999Layout = (LinearLayout) rootView.findViewById(R.id.rl_9999);
        level9999Text = (TextView) rootView.findViewById(R.id.tv_9999);
        level9999UnitText = (TextView) rootView.findViewById(R.id.tv_925_unit);
        // The additions below must keep their order: list position plus the base index (0, 11, 21,
        // 15, 31) is the status index onIndicesSet reads for each icon.
        isolineIcons = new ArrayList<>(11);
        isolineIcons.add(hhIsolineIcon);
        isolineIcons.add(ttIsolineIcon);
        isolineIcons.add(rhIsolineIcon);
        isolineIcons.add(windIsolineIcon);
        isolineIcons.add(seaLevelPressureIcon);
        isolineIcons.add(seaLevelTempIcon);
        isolineIcons.add(seaLevelRainIcon);
        cloudIcons = new ArrayList<>(10);
        cloudIcons.add(radarIcon);
        cloudIcons.add(satelliteCloudIcon);
        cloudIcons.add(singleRadarIcon);
        cloudIcons.add(himawari8Icon);
        hazardIcons = new ArrayList<>(10);
        hazardIcons.add(catAreaIcon);
        hazardIcons.add(iceAreaIcon);
        hazardIcons.add(cbAreaIcon);
        hazardIcons.add(turbAreaIcon);
        windIcons = new ArrayList<>(10);
        windIcons.add(barb10Icon);
        windIcons.add(barbIcon);
        infoIcons = new ArrayList<>(6);
        infoIcons.add(areaOnClickIcon);
        infoIcons.add(dangerAirportIcon);
        infoIcons.add(showIsolineTextIcon);
        infoIcons.add(liveInfoIcon);
        infoIcons.add(aqiLevelIcon);
        infoIcons.add(fogIcon);
        buttonDescLayout = (LinearLayout) rootView.findViewById(R.id.ll_button_des);
        crossSectionScroll = (ScrollView) rootView.findViewById(R.id.ll_cs);
        crossSectionTitle = (TextView) rootView.findViewById(R.id.tv_cs_title);
        crossSectionScrollView = (HorizontalScrollView) rootView.findViewById(R.id.hsv_cs);
        // The cross-section panel and button legend start hidden; toggleCrossSection and the layer
        // controller show them when needed.
        crossSectionScroll.setVisibility(View.GONE);
        buttonDescLayout.setVisibility(View.GONE);
        screenshotButton = (Button) rootView.findViewById(R.id.btn_screen_shot);
        timeLeftButton = (Button) rootView.findViewById(R.id.btn_time_left);
        timeRightButton = (Button) rootView.findViewById(R.id.btn_time_right);
    }

    /**
     * Every icon and button uses the shared clickListener; only the typhoon and volcano lists get
     * their own item listeners.
     */
    private void initListeners() {
        screenshotButton.setOnClickListener(clickListener);
        timeLeftButton.setOnClickListener(clickListener);
        timeRightButton.setOnClickListener(clickListener);
        level200Layout.setOnClickListener(clickListener);
        level300Layout.setOnClickListener(clickListener);
        level500Layout.setOnClickListener(clickListener);
        level600Layout.setOnClickListener(clickListener);
        level700Layout.setOnClickListener(clickListener);
        level800Layout.setOnClickListener(clickListener);
        level850Layout.setOnClickListener(clickListener);
        level900Layout.setOnClickListener(clickListener);
        level9999Layout.setOnClickListener(clickListener);
        clearRouteButton.setOnClickListener(clickListener);
        routeLayout.setOnClickListener(clickListener);
        changeMapButton.setOnClickListener(clickListener);
        drawerIcon.setOnClickListener(clickListener);
        controlMainIcon.setOnClickListener(clickListener);
        hhIsolineIcon.setOnClickListener(clickListener);
        ttIsolineIcon.setOnClickListener(clickListener);
        rhIsolineIcon.setOnClickListener(clickListener);
        windIsolineIcon.setOnClickListener(clickListener);
        radarIcon.setOnClickListener(clickListener);
        singleRadarIcon.setOnClickListener(clickListener);
        satelliteCloudIcon.setOnClickListener(clickListener);
        seaLevelPressureIcon.setOnClickListener(clickListener);
        seaLevelTempIcon.setOnClickListener(clickListener);
        seaLevelRainIcon.setOnClickListener(clickListener);
        barbIcon.setOnClickListener(clickListener);
        barb10Icon.setOnClickListener(clickListener);
        twoPointIcon.setOnClickListener(clickListener);
        dangerAirportIcon.setOnClickListener(clickListener);
        showIsolineTextIcon.setOnClickListener(clickListener);
        faxMapIcon.setOnClickListener(clickListener);
        ecmwfMapIcon.setOnClickListener(clickListener);
        liveInfoIcon.setOnClickListener(clickListener);
        aqiLevelIcon.setOnClickListener(clickListener);
        fogIcon.setOnClickListener(clickListener);
        handleDrawerIcon.setOnClickListener(clickListener);
        himawari8Icon.setOnClickListener(clickListener);
        cbAreaIcon.setOnClickListener(clickListener);
        turbAreaIcon.setOnClickListener(clickListener);
        catAreaIcon.setOnClickListener(clickListener);
        iceAreaIcon.setOnClickListener(clickListener);
        crossSectionIcon = (ImageView) rootView.findViewById(R.id.areaCS);
        crossSectionIcon.setOnClickListener(clickListener);
        typhoonAreaIcon.setOnClickListener(clickListener);
        typhoonList.setOnItemClickListener(new TyphoonItemClickListener(this));
        volcanoAreaIcon.setOnClickListener(clickListener);
        volcanoList.setOnItemClickListener(new RouteItemClickListener(this));
        areaLegendIcon.setOnClickListener(clickListener);
        playButton.setOnClickListener(clickListener);
        areaOnClickIcon.setOnClickListener(clickListener);
    }

    /**
     * Gives the controller the Himawari-8 icon before toggling index 14; unlike most toggles it
     * does not stop playback or sync the forecast flag.
     */
    final void toggleHimawari8() {
        layerController.setIconView(himawari8Icon);
        layerController.toggleLayer(14, DateUtils.getCurrentTimeKey(), currentHeight, playing);
        if (layerStatus != null && layerStatus[14] == 0) {
            ToastUtils.showToast(getActivity(), "\u6b63\u5728\u67e5\u8be2\u8475\u82b18\u4e8c\u7ea7\u4ea7\u54c1\u4fe1\u606f");
        }
    }

    /**
     * Only acts while a drawing controller exists; it dismisses everything drawn, clears the flag
     * and restores the drawer icon.
     */
    private void closeDrawing() {
        if (drawingController != null) {
            drawingController.dismissAll();
            drawingController = null;
            drawingEnabled = false;
            drawerIcon.setImageResource(R.drawable.drawer);
        }
    }

    /**
     * Toggles status index 36 and stops playback when that index is on after the toggle.
     */
    final void toggleAqiForecast() {
        layerController.toggleLayer(36, DateUtils.getCurrentTimeKey(), currentHeight, playing);
        if (layerStatus != null && layerStatus[36] == 0) {
            ToastUtils.showToast(getActivity(), "\u6b63\u5728\u52a0\u8f7dPM2.5\u672a\u6765\u53d8\u5316\u8d8b\u52bf");
            playButton.setImageResource(R.drawable.icon_play);
            playing = false;
        }
        layerController.setForecastEnabled(playing);
    }

    /**
     * Toggles status index 35; shows a toast when it is on and leaves playback as it is.
     */
    final void toggleAqiLive() {
        layerController.toggleLayer(35, DateUtils.getCurrentTimeKey(), currentHeight, playing);
        if (layerStatus != null && layerStatus[35] == 0) {
            ToastUtils.showToast(getActivity(), "\u6b63\u5728\u67e5\u8be2\u7a7a\u6c14\u8d28\u91cf\u6307\u6570");
        }
    }

    /**
     * Hands the live-info icon to the controller, then toggles status index 34 without changing
     * playback.
     */
    final void toggleLiveInfo() {
        layerController.setIconView(liveInfoIcon);
        layerController.toggleLayer(34, DateUtils.getCurrentTimeKey(), currentHeight, playing);
        if (layerStatus != null && layerStatus[34] == 0) {
            ToastUtils.showToast(getActivity(), "\u6b63\u5728\u67e5\u8be2\u5b9e\u51b5\u6807\u6ce8\u4fe1\u606f");
        }
    }

    /**
     * The single-radar list is placed below whichever of the typhoon or volcano lists is visible;
     * since the two are exclusive, at most one matches.
     */
    final void toggleSingleRadar() {
        layerController.toggleLayer(13, DateUtils.getCurrentTimeKey(), currentHeight, playing);
        layerController.setListView(singleRadarList);
        if (typhoonList.getVisibility() == View.VISIBLE) {
            layerController.updateLayoutBelow(R.id.lv_route_typhoon);
        } else if (volcanoList.getVisibility() == View.VISIBLE) {
            layerController.updateLayoutBelow(R.id.lv_route_volcano);
        }
        // Stops playback when single radar becomes the active radar type.
        if (radarType == RadarType.SINGLE_RADAR) {
            ToastUtils.showToast(getActivity(), "\u6b63\u5728\u52a0\u8f7d\u5355\u70b9\u96f7\u8fbe\u56fe");
            playButton.setImageResource(R.drawable.icon_play);
            playing = false;
        }
        layerController.setForecastEnabled(playing);
    }

    /**
     * Turning two-point mode on first switches off the single-point layer and the drawer; turning
     * it off goes through closeTwoPoint.
     */
    final void toggleTwoPoint() {
        if (twoPointMode) {
            closeTwoPoint();
        } else {
            ToastUtils.showToast(getActivity(),
                    "\u957f\u6309\u5730\u56fe\u62d6\u62fd\uff0c\u5f62\u6210\u4efb\u610f\u4e24\u70b9\u7a7a\u95f4\u5256\u9762\u56fe");
            if (pointMode == MarkerType.POINT) {
                layerController.toggleLayer(31, null, currentHeight, false);
            }
            closeDrawer();
            twoPointIcon.setBackgroundResource(R.drawable.two_point_fill);
            twoPointMode = true;
        }
    }

    /**
     * Alternates the map type between 2 and 1; initMap starts it at 2.
     */
    final void switchMapType() {
        if (aMap.getMapType() == 2) {
            aMap.setMapType(1);
        } else {
            aMap.setMapType(2);
        }
    }

    /**
     * 显示或隐藏底部控制栏和标题栏
     */
    final void toggleControls() {
        if (!controlsAnimating) {
            // Showing makes the views visible first and then slides them from off-screen to 0: the
            // bottom bar by its own height, the time control by its height plus the main icon's
            // height, and the title and upper buttons upward by their heights.
            if (underControlScroll.getVisibility() == View.GONE) {
                underControlScroll.setVisibility(View.VISIBLE);
                timeControlLayout.setVisibility(View.VISIBLE);
                AnimationHelper.animateTranslationY(underControlScroll, underControlScroll.getHeight(), 0.0F);
                AnimationHelper.animateTranslationY(timeControlLayout,
                        timeControlLayout.getHeight() + controlMainIcon.getHeight(), 0.0F).start();
                AnimationHelper.animateTranslationY(titleLayout, -titleLayout.getHeight(), 0.0F);
                AnimationHelper.animateTranslationY(buttonUpLayout, -buttonUpLayout.getHeight() - titleLayout.getHeight(), 0.0F);
                controlMainIcon.setImageResource(R.drawable.icon_hidebuttons);
            } else {
                // Hiding slides the same views back out; the two bottom animators carry listeners
                // that run when their slides end.
                ObjectAnimator animator = AnimationHelper.animateTranslationY(underControlScroll, 0.0F,
                        underControlScroll.getHeight());
                animator.addListener(new HideScrollAnimListener(this));
                animator.start();
                ObjectAnimator animator1 = AnimationHelper.animateTranslationY(timeControlLayout, 0.0F,
                        timeControlLayout.getHeight() + controlMainIcon.getHeight());
                animator1.addListener(new HideViewAnimListener(this));
                animator1.start();
                AnimationHelper.animateTranslationY(titleLayout, 0.0F, -titleLayout.getHeight());
                AnimationHelper.animateTranslationY(buttonUpLayout, 0.0F, -buttonUpLayout.getHeight() - titleLayout.getHeight());
                controlMainIcon.setImageResource(R.drawable.icon_showbuttons);
            }
        }
    }

    /**
     * 播放或暂停动画
     */
    final void togglePlay() {
        // First branch: no playable layer is on (rain, humidity, both wind layers and index 36
        // off, and no element, radar, point, hazard or ground type), so only a toast is shown.
        if (layerStatus != null && layerStatus[2] != 0 && layerStatus != null && layerStatus[6] != 0
                && layerStatus != null && layerStatus[15] != 0 && layerStatus != null && layerStatus[16] != 0
                && layerStatus != null && layerStatus[36] != 0 && elementType == null && radarType == null
                && pointMode == null && hazardType == null && groundLayerType == null) {
            ToastUtils.showToast(getActivity(), "\u8bf7\u5148\u9009\u62e9\u8981\u64ad\u653e\u7684\u5185\u5bb9");
        } else if (!playing && (radarType == RadarType.SATEllITE_COULD || radarType == RadarType.RADAR)
                && !cloudImagesLoaded) {
            // 云图和雷达图需要先预加载
            loadingContainer.setVisibility(View.VISIBLE);
            // Second branch: radar or satellite frames are preloaded first; setEnabledState later
            // calls togglePlay again with cloudImagesLoaded set and playback then starts.
            layerController.restoreDrawers();
        } else {
            playing = !playing;
            if (playing) {
                playButton.setImageResource(R.drawable.icon_pause);
                // Radar playback waits playInterval before the first tick; when playCount is 0 the
                // seek bar first jumps to playMinValue. Other layers get the first tick at once.
                if (radarType != null) {
                    if (playCount == 0) {
                        timeSeekBar.setProgress(playMinValue);
                        playHandler.sendEmptyMessageDelayed(1, playInterval);
                    } else {
                        playHandler.sendEmptyMessageDelayed(1, playInterval);
                    }
                    // With only a radar layer selected and the bar already at playMaxValue,
                    // playback restarts from playMinValue instead of starting at the end.
                    if (hazardType == null && elementType == null && groundLayerType == null
                            && timeSeekBar.getProgress() == playMaxValue) {
                        timeSeekBar.setProgress(playMinValue);
                    }
                } else {
                    playHandler.sendEmptyMessage(1);
                }
                playCount++;
            } else {
                playButton.setImageResource(R.drawable.icon_play);
                playHandler.removeMessages(1);
            }
            // The controller's forecast flag follows the final play state in this branch only.
            layerController.setForecastEnabled(playing);
        }
    }

    final void toggleTyphoon() {
        // Closing also removes the point time view and hides the cross-section panel.
        if (typhoonShown) {
            if (pointCrossSectionView != null && pointCrossSectionView.getParent() != null) {
                crossSectionScrollView.removeView(pointCrossSectionView);
                pointCrossSectionView.clearData();
                pointCrossSectionView = null;
            }
            if (crossSectionScroll.getVisibility() == View.VISIBLE) {
                TranslateAnimation animation = AnimationHelper.getSlideDownAnimation();
                crossSectionScroll.startAnimation(animation);
                crossSectionScroll.setVisibility(View.GONE);
            }
            typhoonList.setVisibility(View.GONE);
            typhoonAreaIcon.setBackgroundResource(R.drawable.area_typh);
            typhoonLoader.clear();
        } else {
            ToastUtils.showToast(getActivity(), "\u53f0\u98ce\u4fe1\u606f");
            // Opening closes volcanic ash first, so the two displays stay exclusive.
            if (volcanoShown) {
                toggleVolcano();
            }
            typhoonAreaIcon.setBackgroundResource(R.drawable.area_typh_fill);
            loadTyphoonData();
        }
        typhoonShown = !typhoonShown;
    }

    /**
     * Toggles isoline height (status index 0); stops playback when height becomes the active
     * element.
     */
    final void toggleIsoHeight() {
        layerController.toggleLayer(0, DateUtils.getCurrentTimeKey(), currentHeight, playing);
        if (elementType == WeatherElementType.HH) {
            ToastUtils.showToast(getActivity(), "\u6b63\u5728\u52a0\u8f7d\u7b49\u9ad8\u7ebf\u6570\u636e");
            playButton.setImageResource(R.drawable.icon_play);
            playing = false;
        }
        layerController.setForecastEnabled(playing);
    }

    final void toggleIsolineText() {
        // With no isoline element selected, labels (status index 33) can only be turned off;
        // turning them on is refused with a toast.
        if (elementType == null) {
            if (layerStatus != null && layerStatus[33] == 0) {
                layerController.toggleLayer(33, DateUtils.getCurrentTimeKey(), currentHeight, playing);
            } else if (layerStatus != null && layerStatus[33] == 1) {
                ToastUtils.showToast(getActivity(), "\u8bf7\u5148\u9009\u62e9\u6240\u8981\u663e\u793a\u7684\u7b49\u503c\u7ebf");
            }
        } else {
            // With an element selected the labels toggle freely, and playback stops when they end
            // up on.
            layerController.toggleLayer(33, DateUtils.getCurrentTimeKey(), currentHeight, playing);
            if (layerStatus != null && layerStatus[33] == 0) {
                ToastUtils.showToast(getActivity(), "\u663e\u793a\u7b49\u503c\u7ebf\u6570\u503c");
                playButton.setImageResource(R.drawable.icon_play);
                playing = false;
            }
        }
        layerController.setForecastEnabled(playing);
    }

    /**
     * Toggles isotherms (status index 1); stops playback when temperature becomes the active
     * element.
     */
    final void toggleIsoTemperature() {
        layerController.toggleLayer(1, DateUtils.getCurrentTimeKey(), currentHeight, playing);
        if (elementType == WeatherElementType.TT) {
            ToastUtils.showToast(getActivity(), "\u6b63\u5728\u52a0\u8f7d\u7b49\u6e29\u7ebf\u6570\u636e");
            playButton.setImageResource(R.drawable.icon_play);
            playing = false;
        }
        layerController.setForecastEnabled(playing);
    }

    /**
     * Toggles wind-speed isolines (status index 3); stops playback when wind speed becomes the
     * active element.
     */
    final void toggleIsoWindSpeed() {
        layerController.toggleLayer(3, DateUtils.getCurrentTimeKey(), currentHeight, playing);
        if (elementType == WeatherElementType.WS) {
            ToastUtils.showToast(getActivity(), "\u6b63\u5728\u52a0\u8f7d\u98ce\u901f\u7b49\u503c\u7ebf\u6570\u636e");
            playButton.setImageResource(R.drawable.icon_play);
            playing = false;
        }
        layerController.setForecastEnabled(playing);
    }

    /**
     * Toggles radar (status index 11); stops playback when radar becomes the active radar type.
     */
    final void toggleRadar() {
        layerController.toggleLayer(11, DateUtils.getCurrentTimeKey(), currentHeight, playing);
        if (radarType == RadarType.RADAR) {
            ToastUtils.showToast(getActivity(), "\u6b63\u5728\u52a0\u8f7d\u96f7\u8fbe\u56fe");
            playButton.setImageResource(R.drawable.icon_play);
            playing = false;
        }
        layerController.setForecastEnabled(playing);
    }

    /**
     * Toggles satellite cloud (status index 12); stops playback when it becomes the active radar
     * type.
     */
    final void toggleSatelliteCloud() {
        layerController.toggleLayer(12, DateUtils.getCurrentTimeKey(), currentHeight, playing);
        if (radarType == RadarType.SATEllITE_COULD) {
            ToastUtils.showToast(getActivity(), "\u6b63\u5728\u52a0\u8f7d\u536b\u661f\u4e91\u56fe");
            playButton.setImageResource(R.drawable.icon_play);
            playing = false;
        }
        layerController.setForecastEnabled(playing);
    }

    /**
     * Toggles cumulonimbus (status index 23); stops playback when CB becomes the active hazard.
     */
    final void toggleCb() {
        layerController.toggleLayer(23, DateUtils.getCurrentTimeKey(), currentHeight, playing);
        if (hazardType == ElementType.CB) {
            ToastUtils.showToast(getActivity(), "\u6b63\u5728\u52a0\u8f7d\u79ef\u96e8\u4e91");
            playButton.setImageResource(R.drawable.icon_play);
            playing = false;
        }
        layerController.setForecastEnabled(playing);
    }

    /**
     * Toggles turbulence (status index 24); stops playback when TRUB becomes the active hazard.
     */
    final void toggleTurbulence() {
        layerController.toggleLayer(24, DateUtils.getCurrentTimeKey(), currentHeight, playing);
        if (hazardType == ElementType.TRUB) {
            ToastUtils.showToast(getActivity(), "\u6b63\u5728\u52a0\u8f7d\u98a0\u7c38\u4fe1\u606f");
            playButton.setImageResource(R.drawable.icon_play);
            playing = false;
        }
        layerController.setForecastEnabled(playing);
    }

    /**
     * Requests typhoon data with the user key; RouteDataCallback handles the reply.
     */
    public void loadTyphoonData() {
        HttpRequests.postWithUserKey("http://weather.example/typhdata", new RouteDataCallback(this));
    }

    /**
     * Creates the location marker on the first fix, using the location icon scaled to a fifth of
     * its size (a 200 x 200 bitmap becomes 40 x 40) and anchored at its centre; later fixes only
     * move it. If the map is not ready the marker stays null and the next fix tries again. When
     * save is true, the coordinates are stored as strings.
     */
    @Override
    public void onLocationChanged(double d, double d1, boolean save) {
        super.onLocationChanged(d, d1, save);
        currentLocation = new LatLng(d, d1);
        if (locationMarker == null) {
            Bitmap bitmap = BitmapFactory.decodeResource(getActivity().getResources(), R.drawable.loaction);
            Bitmap bitmap1 = Bitmap.createScaledBitmap(bitmap, bitmap.getWidth() / 5, bitmap.getHeight() / 5, true);
            MarkerOptions options = new MarkerOptions().position(currentLocation)
                    .icon(BitmapDescriptorFactory.fromBitmap(bitmap1)).anchor(0.5F, 0.5F);
            if (aMap != null) {
                locationMarker = aMap.addMarker(options);
            }
        } else {
            locationMarker.setPosition(currentLocation);
        }
        if (save) {
            PreferenceUtils.putString2(getActivity(), "lat", "" + d);
            PreferenceUtils.putString2(getActivity(), "lng", "" + d1);
        }
    }

    /**
     * Stores the playable seek-bar range used by togglePlay.
     */
    @Override
    public void onRangeSet(int min, int max) {
        playMinValue = min;
        playMaxValue = max;
    }

    /**
     * INVISIBLE rather than GONE, so the map keeps its layout space while hidden.
     */
    public void setMapVisible(boolean visible) {
        if (visible) {
            mapView.setVisibility(View.VISIBLE);
        } else {
            mapView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * 根据各图层状态刷新图标、当前类型和播放间隔
     */
    @Override
    public void onIndicesSet(int[] is) {
        layerStatus = is;
        // Updates each icon group from its slice of the status array; a status of 0 shows the
        // selected image, 1 the unselected one, and any other value leaves the icon unchanged.
        for (int index = 0; index < isolineIcons.size(); index++) {
            int status = is[index];
            if (status == 0) {
                isolineIcons.get(index).setBackgroundResource(isolineFillIcons[index]);
            } else if (status == 1) {
                isolineIcons.get(index).setBackgroundResource(isolineIconRes[index]);
            }
        }
        for (int index = 0; index < cloudIcons.size(); index++) {
            int status = is[index + 11];
            if (status == 0) {
                cloudIcons.get(index).setBackgroundResource(cloudFillIcons[index]);
            } else if (status == 1) {
                cloudIcons.get(index).setBackgroundResource(cloudIconRes[index]);
            }
        }
        for (int index = 0; index < hazardIcons.size(); index++) {
            int status = is[index + 21];
            if (status == 0) {
                hazardIcons.get(index).setBackgroundResource(hazardFillIcons[index]);
            } else if (status == 1) {
                hazardIcons.get(index).setBackgroundResource(hazardIconRes[index]);
            }
        }
        for (int index = 0; index < windIcons.size(); index++) {
            int status = is[index + 15];
            if (status == 0) {
                windIcons.get(index).setBackgroundResource(windFillIcons[index]);
            } else if (status == 1) {
                windIcons.get(index).setBackgroundResource(windIconRes[index]);
            }
        }
        for (int index = 0; index < infoIcons.size(); index++) {
            int status = is[index + 31];
            if (status == 0) {
                infoIcons.get(index).setBackgroundResource(infoFillIcons[index]);
            } else if (status == 1) {
                infoIcons.get(index).setBackgroundResource(infoIconRes[index]);
            }
        }
        // Picks the radar type by priority; with both radar (11) and satellite (12) on, RADAR
        // wins.
        if (is[11] == 0) {
            radarType = RadarType.RADAR;
        } else if (is[12] == 0) {
            radarType = RadarType.SATEllITE_COULD;
        } else if (is[13] == 0) {
            radarType = RadarType.SINGLE_RADAR;
        } else if (is[14] == 0) {
            radarType = RadarType.HIMAWARI8;
        } else {
            radarType = null;
        }
        if (radarType != RadarType.SINGLE_RADAR) {
            singleRadarList.setVisibility(View.GONE);
        }
        // A change in any of statuses 11 to 13 resets playCount, so the next play starts from the
        // range start, and shows the loading overlay when radar or satellite needs frames
        // preloaded.
        if (lastCloudStatus[0] != is[11] || lastCloudStatus[1] != is[12] || lastCloudStatus[2] != is[13]) {
            playCount = 0;
            lastCloudStatus[0] = is[11];
            lastCloudStatus[1] = is[12];
            lastCloudStatus[2] = is[13];
            if (radarType == RadarType.SATEllITE_COULD || radarType == RadarType.RADAR) {
                loadingContainer.setVisibility(View.VISIBLE);
            }
        }
        if (is[4] == 0) {
            elementType = WeatherElementType.PR;
        } else if (is[0] == 0) {
            elementType = WeatherElementType.HH;
        } else if (is[1] == 0) {
            elementType = WeatherElementType.TT;
        } else if (is[3] == 0) {
            elementType = WeatherElementType.WS;
        } else if (is[5] == 0) {
            elementType = WeatherElementType.TT_GROUND;
        } else {
            elementType = null;
        }
        if (is[21] == 0) {
            hazardType = ElementType.CAT;
        } else if (is[22] == 0) {
            hazardType = ElementType.ICE;
        } else if (is[23] == 0) {
            hazardType = ElementType.CB;
        } else if (is[24] == 0) {
            hazardType = ElementType.TRUB;
        } else {
            hazardType = null;
        }
        if (is[31] == 0) {
            pointMode = MarkerType.POINT;
        } else {
            pointMode = null;
        }
        // With point mode on, two-point mode and the drawer are closed; with it off, the point
        // time view and its panel are removed and both popups dismissed.
        if (pointMode == MarkerType.POINT) {
            if (twoPointMode) {
                toggleTwoPoint();
            }
            closeDrawer();
        } else {
            if (pointCrossSectionView != null && pointCrossSectionView.getParent() != null) {
                pointCrossSectionView.clearData();
                crossSectionScrollView.removeView(pointCrossSectionView);
                pointCrossSectionView = null;
                if (crossSectionScroll.getVisibility() == View.VISIBLE) {
                    TranslateAnimation animation = AnimationHelper.getSlideDownAnimation();
                    crossSectionScroll.startAnimation(animation);
                    crossSectionScroll.setVisibility(View.GONE);
                }
            }
            dismissPopups();
        }
        // Play interval in ms: radar or single radar 600; otherwise with either wind layer on 504;
        // otherwise Himawari-8 396; otherwise 120 for satellite or any hazard, else 42 when index
        // 36 is on and 60 when not. For example, satellite with no wind layer gives 120.
        if (radarType != RadarType.RADAR && radarType != RadarType.SINGLE_RADAR) {
            if (is[15] != 0 && is[16] != 0) {
                if (radarType == RadarType.HIMAWARI8) {
                    playInterval = 396;
                } else if (radarType != RadarType.SATEllITE_COULD && hazardType == null) {
                    if (is[36] == 0) {
                        playInterval = 42;
                    } else {
                        playInterval = 60;
                    }
                } else {
                    playInterval = 120;
                }
            } else {
                playInterval = 504;
            }
        } else {
            playInterval = 600;
        }
        // Playback is reset only when no playable layer remains.
        if (is[6] != 0 && is[2] != 0 && is[16] != 0 && is[15] != 0 && elementType == null && radarType == null
                && pointMode == null && hazardType == null && is[36] != 0) {
            resetPlayback();
        }
        // The route menu is hidden only when every playable layer is off, ignoring CB as a hazard;
        // any other selection shows it.
        if (is[6] != 0 && is[2] != 0 && is[16] != 0 && is[15] != 0 && is[36] != 0 && elementType == null
                && radarType == null && pointMode == null && hazardType != ElementType.TRUB
                && hazardType != ElementType.CAT && hazardType != ElementType.ICE) {
            if (routeMenuLayout.getVisibility() == View.VISIBLE) {
                routeMenuLayout.setVisibility(View.GONE);
            }
        } else if (routeMenuLayout.getVisibility() == View.GONE) {
            routeMenuLayout.setVisibility(View.VISIBLE);
        }
        // The height-level bar is shown when humidity or wind barbs are on, when an upper-air
        // element (height, temperature, wind speed) or a turbulence, icing or CAT hazard is
        // active, or when status indices 34 and 39 are both 0; otherwise it is hidden.
        if (is[2] != 0 && is[16] != 0 && elementType != WeatherElementType.RH
                && elementType != WeatherElementType.HH
                && elementType != WeatherElementType.TT
                && elementType != WeatherElementType.WS
                && elementType != WeatherElementType.RH
                && hazardType != ElementType.ICE
                && hazardType != ElementType.TRUB
                && hazardType != ElementType.CAT
                && (is == null || is[34] != 0 || is[39] != 0)) {
            if (hpaLayout.getVisibility() == View.VISIBLE) {
                hpaLayout.setVisibility(View.GONE);
            }
        } else if (hpaLayout.getVisibility() == View.GONE) {
            hpaLayout.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Requests volcano data with the user key; ListDataCallback handles the reply.
     */
    public void loadVolcanoData() {
        HttpRequests.postWithUserKey("http://weather.example/volcadata", new ListDataCallback(this));
    }

    /**
     * Closes the loading overlay after a frame preload. On success it marks frames as loaded,
     * resets playCount and calls togglePlay; because togglePlay flips playing, this only starts
     * playback when it was stopped.
     */
    @Override
    public void setEnabledState(boolean success) {
        if (loadingContainer.getVisibility() == View.VISIBLE) {
            loadingContainer.setVisibility(View.GONE);
        }
        cloudImagesLoaded = false;
        if (success) {
            cloudImagesLoaded = true;
            playCount = 0;
            togglePlay();
        }
    }

    /**
     * Toggles airport observations and forecasts (status index 32) without changing playback.
     */
    public void toggleAirport() {
        layerController.toggleLayer(32, DateUtils.getCurrentTimeKey(), currentHeight, playing);
        if (layerStatus != null && layerStatus[32] == 0) {
            ToastUtils.showToast(getActivity(), "\u6b63\u5728\u67e5\u8be2\u673a\u573a\u5b9e\u51b5\u4e0e\u9884\u62a5\u4fe1\u606f");
        }
    }

    /**
     * The capture is asynchronous; ScreenShotListener receives the bitmap.
     */
    public void takeScreenshot() {
        ToastUtils.showToast(getActivity(), "\u6b63\u5728\u622a\u5c4f\uff0c\u8bf7\u7a0d\u540e");
        aMap.getMapScreenShot(new ScreenShotListener(this));
    }

    /**
     * Builds the layer controller here because it needs the seek bar, map and panels created in
     * onCreateView and initMap, which run earlier in the fragment lifecycle.
     */
    @Override
    public void onActivityCreated(Bundle bundle) {
        super.onActivityCreated(bundle);
        layerController = new TimelineOverlayController(context);
        layerController.init(timeSeekBar, aMap, animationDateText, buttonDescLayout, rootLayout, loadingContainer,
                normalLoadingBar, roundLoadingBar);
        layerController.setStateListener(this);
    }

    /**
     * Only request code 1 is handled. Result -1 (RESULT_OK) carries a picked route, which replaces
     * everything on the map; result 12 carries a list of searched points.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        switch (requestCode) {
            case 1:
                if (resultCode == -1) {
                    // 返回航线
                    startCityName = intent.getStringExtra("startCityName");
                    endCityName = intent.getStringExtra("endCityName");
                    // clearRoute runs before the loader is reused, because it also nulls
                    // routeLoader and the check below then creates a new one.
                    clearRoute();
                    String stringExtra = intent.getStringExtra("webpath");
                    if (routeLoader == null) {
                        routeLoader = new RouteLoader(getActivity(), mapView);
                    }
                    routeLoader.reload(stringExtra);
                    routeLoader.setWeatherData(new RouteNameListener(this));
                    requestLocation();
                    break;
                }
                if (resultCode == 12) {
                    // 返回查询的点
                    List serializableExtra = (List) intent.getSerializableExtra("data");
                    StringBuilder latBuilder = new StringBuilder("");
                    StringBuilder lngBuilder = new StringBuilder("");
                    // Counts non-null entries, since the list may contain null slots; one point
                    // and several points take different paths.
                    int count = 0;
                    for (int index = 0; index < serializableExtra.size(); index++) {
                        if (serializableExtra.get(index) != null) {
                            count++;
                        }
                    }
                    if (count == 1) {
                        // -9999 marks "no coordinate found"; the camera only moves when a real
                        // point was read.
                        double lat = -9999.0;
                        double lng = -9999.0;
                        SearchPointInfo.DataBean bean = null;
                        for (int index = 0; index < serializableExtra.size(); index++) {
                            SearchPointInfo.DataBean item = (SearchPointInfo.DataBean) serializableExtra.get(index);
                            if (item != null) {
                                lat = item.getLat();
                                lng = item.getLng();
                                bean = item;
                            }
                        }
                        if (lat != -9999.0 && lng != -9999.0) {
                            aMap.moveCamera(CameraUpdateFactory.zoomTo(4.4F));
                            aMap.moveCamera(CameraUpdateFactory.changeLatLng(new LatLng(latOffset + lat, lng)));
                            // Turns the point layer on if its circle drawer is closed, then
                            // simulates a click at the searched point so its data loads.
                            if (layerController != null) {
                                if (layerController.isCircleDrawerClosed()) {
                                    layerController.toggleLayer(31, DateUtils.getCurrentTimeKey(), currentHeight, playing);
                                }
                                layerController.onMapClick(new LatLng(lat, lng));
                            }
                            // Shows the point's name, or its formatted coordinates when it has
                            // none.
                            if (bean.getName() != null) {
                                routeResultText.setText(bean.getName());
                                break;
                            }
                            routeResultText.setText(CoordinateFormatter.formatPosition(bean.getLat(), bean.getLng()));
                        }
                        break;
                    }
                    if (count > 1) {
                        boolean first = true;
                        for (int index = 0; index < serializableExtra.size(); index++) {
                            SearchPointInfo.DataBean bean = (SearchPointInfo.DataBean) serializableExtra.get(index);
                            if (bean != null) {
                                // Each coordinate is followed by a comma, trailing one included:
                                // points (30, 120) and (31, 121) give "30.0,31.0," and
                                // "120.0,121.0,". The camera moves only to the first point.
                                latBuilder.append(bean.getLat() + ",");
                                lngBuilder.append(bean.getLng() + ",");
                                if (first) {
                                    aMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(bean.getLat(),
                                            bean.getLng()), 4.4F));
                                    first = false;
                                }
                            }
                        }
                        routeResultText.setText("\u591a\u70b9\u6570\u636e\u67e5\u8be2");
                        String s = "http://weather.example/gfs/spaceprofiledata?lat=" + latBuilder + " &lng="
                                + lngBuilder;
                        // The lists are also kept in pointSpaceParams, and profileSource becomes 2
                        // so the Himawari-8 tab can resend them.
                        HashMap<String, String> map = pointSpaceParams = new HashMap<>();
                        map.put("lat", latBuilder.toString());
                        map.put("lng", lngBuilder.toString());
                        profileSource = 2;
                        HttpRequests.postForm("http://weather.example/gfs/spaceprofiledata", map,
                                new ProfileLoadCallback(this));
                    }
                }
                break;
            default:
                break;
        }
    }

    /**
     * Only the finished camera move is handled.
     */
    @Override
    public void onCameraChange(CameraPosition position) {}

    /**
     * Forwards the new zoom. While a wind layer is on, playback is marked stopped and all map
     * gestures are disabled, and message 123 is queued for 500 ms later.
     */
    @Override
    public void onCameraChangeFinish(CameraPosition position) {
        currentZoom = position.zoom;
        layerController.onZoomChanged(currentZoom);
        if (layerStatus != null && (layerStatus[15] == 0 || layerStatus[16] == 0)) {
            // 风场需要重新绘制，暂时停止播放并禁用手势
            playButton.setImageResource(R.drawable.icon_play);
            playing = false;
            aMap.getUiSettings().setAllGesturesEnabled(false);
            playHandler.sendEmptyMessageDelayed(123, 500L);
        }
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.rb_h8_profile:
                profileType = 4;
                gfsLayout.setVisibility(View.INVISIBLE);
                break;
            case R.id.rb_rh_profile:
                profileType = 1;
                gfsLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_turb_profile:
                profileType = 2;
                gfsLayout.setVisibility(View.VISIBLE);
                break;
            case R.id.rb_ice_profile:
                profileType = 3;
                gfsLayout.setVisibility(View.VISIBLE);
                break;
            default:
                break;
        }
        ToastUtils.showToast(getActivity(), "\u6b63\u5728\u52a0\u8f7d\uff0c\u8bf7\u7a0d\u540e");
        if (checkedId != R.id.rb_rh_profile
                && checkedId != R.id.rb_turb_profile
                && checkedId != R.id.rb_ice_profile) {
            // The Himawari-8 tab loads data for the current profile source: 1 resends the airport
            // point form, 2 the multi-point form, 3 sends the route's space data as message 101;
            // with no route data or no source, message 104 is sent.
            if (checkedId == R.id.rb_h8_profile) {
                if (profileSource == 1) {
                    if (pointTimeParams != null) {
                        HttpRequests.postForm("http://weather.example/himawari8l2/pointtimedata",
                                pointTimeParams, new RouteTimePointCallback(this));
                    }
                } else if (profileSource == 2) {
                    if (pointSpaceParams != null) {
                        HttpRequests.postForm("http://weather.example/himawari8l2/pointspacedata",
                                pointSpaceParams, new RouteSpacePointCallback(this));
                    }
                } else if (profileSource == 3) {
                    if (routeLoader != null && routeLoader.getSpaceData() != null) {
                        Message message = Message.obtain();
                        message.obj = routeLoader.getSpaceData();
                        message.what = 101;
                        playHandler.sendMessage(message);
                    } else {
                        playHandler.sendEmptyMessage(104);
                    }
                } else {
                    playHandler.sendEmptyMessage(104);
                }
            }
        } else {
            // Other tabs only change how existing views draw; for the turbulence tab, profileType
            // 2 is passed to every cross-section view, and both popups are dismissed.
            checkedProfileId = checkedId;
            if (pointCrossSectionView != null) {
                pointCrossSectionView.setType(profileType);
            }
            if (routeCrossSectionView != null) {
                routeCrossSectionView.setType(profileType);
            }
            if (multiPointCrossSectionView != null) {
                multiPointCrossSectionView.setType(profileType);
            }
            if (spaceProfilePopup != null) {
                spaceProfilePopup.dismiss();
                spaceProfilePopup = null;
            }
            if (timeProfilePopup != null) {
                timeProfilePopup.dismiss();
                timeProfilePopup = null;
            }
        }
    }

    /**
     * In landscape, the host's main layout is hidden while this fragment is visible; in portrait
     * it is always shown again. The cast assumes the host is FragmentControlActivity.
     */
    @Override
    public void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        LinearLayout layout = (LinearLayout) ((FragmentControlActivity) getActivity()).findViewById(R.id.ll_main);
        if (configuration.orientation == Configuration.ORIENTATION_LANDSCAPE) {
            if (layout != null && !hidden) {
                layout.setVisibility(View.GONE);
            }
            landscape = true;
        } else {
            if (layout != null) {
                layout.setVisibility(View.VISIBLE);
            }
            landscape = false;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        if (appContext == null) {
            appContext = getActivity().getApplicationContext();
        }
        rootView = inflater.inflate(R.layout.fragment_route, container, false);
        initViews();
        EventBus.getDefault().register(this);
        level500Layout.setBackgroundResource(R.drawable.height_rectangle_pressed);
        level500Text.setTextColor(-15066078);
        level500UnitText.setTextColor(-15066078);
        currentHeight = "0500";
        mapView = (MapView) rootView.findViewById(R.id.mapView);
        mapView.onCreate(savedInstanceState);
        initMap();
        initListeners();
        underControlScroll.postDelayed(new ScrollToStartRunnable(this), 100L);
        return rootView;
    }

    /**
     * Mirrors onCreateView: destroys the map, unregisters the controller, drops pending play
     * ticks, unregisters from EventBus and releases the three alpha-changing layouts.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        mapView.onDestroy();
        if (layerController != null) {
            layerController.unregister();
        }
        if (playHandler != null) {
            playHandler.removeMessages(1);
        }
        EventBus.getDefault().unregister(this);
        if (buttonDownLayout != null) {
            buttonDownLayout.release();
        }
        if (buttonUpLayout != null) {
            buttonUpLayout.release();
        }
        if (buttonRightLayout != null) {
            buttonRightLayout.release();
        }
    }

    /**
     * Shows the typhoon alert icon while the event's flag is true and hides it otherwise.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventTyphoonAlert alert) {
        if (typhoonAlertIcon != null) {
            if (alert.getBooleanMsg()) {
                typhoonAlertIcon.setVisibility(View.VISIBLE);
            } else {
                typhoonAlertIcon.setVisibility(View.GONE);
            }
        }
    }

    /**
     * Requests a time profile for the last clicked airport marker and sets profileSource to 1;
     * nothing happens when no marker has been clicked.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventAirport(EventAirportMessage message) {
        if (airportClickMarker != null) {
            pointTimeParams = new HashMap<>();
            pointTimeParams.put("lat", "" + airportClickMarker.getPosition().latitude);
            pointTimeParams.put("lng", "" + airportClickMarker.getPosition().longitude);
            profileSource = 1;
            HttpRequests.postForm("http://weather.example/gfs/timeprofiledata", pointTimeParams,
                    new TimeProfileCallback(this));
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventPopClick(EventPopClick click) {
        if (click.getIsClick()) {}
    }

    /**
     * Types 0, 1 and 2 show the icon and choose a legend image; -1 and any other value hide it.
     * The timestamp signature gives Glide a new cache key on each call, so the legend is fetched
     * again instead of reused.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventSignShow(EventH8SignStatus status) {
        int type = status.getType();
        String s = null;
        switch (type) {
            case -1:
                h8SignIcon.setVisibility(View.GONE);
                break;
            case 0:
                h8SignIcon.setVisibility(View.VISIBLE);
                s = "http://weather.example/images/colorlegend/legend_himawari8l2_clth.png";
                break;
            case 1:
                h8SignIcon.setVisibility(View.VISIBLE);
                s = "http://weather.example/images/colorlegend/legend_himawari8l2_cltype.png";
                break;
            case 2:
                h8SignIcon.setVisibility(View.VISIBLE);
                s = "http://weather.example/images/colorlegend/legend_himawari8l2_cltt.png";
                break;
            default:
                h8SignIcon.setVisibility(View.GONE);
                break;
        }
        try {
            if (s != null && getActivity() != null) {
                Glide.with(getActivity()).load(s).signature(new StringSignature("" + System.currentTimeMillis()))
                        .into(h8SignIcon);
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
    }

    /**
     * Hiding marks playback stopped, closes the drawing and drawer, and dismisses one popup
     * without nulling it, so showing the fragment again can reuse it. Showing restarts location,
     * schedules a refresh after one second when online and allowed, and shows a Himawari-8 popup
     * again centred (gravity 17 is CENTER).
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        this.hidden = hidden;
        if (hidden) {
            playing = false;
            closeDrawing();
            closeDrawer();
            if (spaceProfilePopup != null) {
                spaceProfilePopup.dismiss();
            } else if (timeProfilePopup != null) {
                timeProfilePopup.dismiss();
            }
        } else {
            requestLocation();
            if (NetworkUtils.isNetworkAvailable(getActivity()) && refreshOnShow) {
                playHandler.postDelayed(new DelayedRouteRefresh(this), 1000L);
            }
            if (profileType == 4) {
                if (spaceProfilePopup != null && rootLayout != null) {
                    spaceProfilePopup.showAtLocation(rootLayout, 17, 0, 0);
                } else if (timeProfilePopup != null && rootLayout != null) {
                    timeProfilePopup.showAtLocation(rootLayout, 17, 0, 0);
                }
            }
        }
    }

    /**
     * Forwards pause to MapView, which needs each lifecycle call.
     */
    @Override
    public void onPause() {
        super.onPause();
        mapView.onPause();
    }

    /**
     * Code 0 comes from requestLocation and code 1 from the storage check before a screenshot; a
     * first result of 0 means granted. A denied storage request shows a toast instead of saving.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    locationHelper.startLocation();
                }
                break;
            case 1:
                if (grantResults.length > 0 && grantResults[0] == 0) {
                    saveScreenshot();
                    break;
                }
                ToastUtils.showToast(getActivity(),
                        "\u6b64\u529f\u80fd\u9700\u8981\u5b58\u50a8\u6743\u9650\uff0c\u8bf7\u5728\u8bbe\u7f6e\u754c\u9762\u5f00\u542f\u76f8\u5173\u6743\u9650");
                break;
            default:
                break;
        }
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    /**
     * Forwards resume to MapView.
     */
    @Override
    public void onResume() {
        super.onResume();
        mapView.onResume();
    }

    /**
     * Forwards state saving to MapView so it can restore with the Bundle passed to onCreate.
     */
    @Override
    public void onSaveInstanceState(Bundle bundle) {
        super.onSaveInstanceState(bundle);
        mapView.onSaveInstanceState(bundle);
    }
}
