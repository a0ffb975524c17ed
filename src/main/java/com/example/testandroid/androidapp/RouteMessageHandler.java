/*
 * Turns numbered messages into changes on the route fragment's screen, working only through the
 * fields of the FragmentRoute it holds. The messages drive time-slider playback, the hazard popup,
 * the typhoon and volcano lists, the cross-section panel, the Himawari-8 cloud charts shown in
 * popups, and toasts for errors or missing data. Most cases read data that the sender has already
 * stored on the fragment or placed in msg.obj, so that data must be set before the message is
 * sent. Playback keeps itself going by posting message 1 again through route.playHandler until a
 * stop condition removes it. Most cases catch and print their own exceptions, so one bad payload
 * only ends that case.
 */
package com.example.testandroid.androidapp;

import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.PopupWindow;

import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.example.testandroid.androidapp.adapter.TyphoonAdapter;
import com.example.testandroid.androidapp.adapter.VolcanoAdapter;
import com.example.testandroid.androidapp.data.H8SpacePointData;
import com.example.testandroid.androidapp.data.H8TimePointData;
import com.example.testandroid.androidapp.data.Himawari8SPData;
import com.example.testandroid.androidapp.data.ProfileForSpaceData;
import com.example.testandroid.androidapp.isolineOrAreaView.MultiPointCrossSectionSpaceView;
import com.example.testandroid.androidapp.isolineOrAreaView.PointCrossSectionTimeView;
import com.example.testandroid.androidapp.route.RouteWeatherManager;
import com.example.testandroid.androidapp.route.RoutePopup;
import com.example.testandroid.androidapp.utils.AnimationHelper;
import com.example.testandroid.androidapp.utils.CoordinateFormatter;
import com.example.testandroid.androidapp.utils.DateUtils;
import com.example.testandroid.androidapp.utils.DisplayUtils;
import com.example.testandroid.androidapp.utils.NumberUtils;
import com.example.testandroid.androidapp.utils.ToastUtils;
import com.example.testandroid.androidapp.utils.WeatherCodeMapper;
import com.example.testandroid.androidapp.view.LineChartSpaceCHH8;
import com.example.testandroid.androidapp.view.LineChartTimeCHH8;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Handler bound to the looper of the thread that builds it, because it uses the no-argument
 * superclass constructor. Each case therefore touches views on that thread.
 */
class RouteMessageHandler extends Handler {
    /**
     * Shared state for every case: views, loaders, data payloads and flags all live on this
     * fragment.
     */
    final FragmentRoute route;
    RouteMessageHandler(FragmentRoute f) { this.route = f; }

    /**
     * Chooses a branch by msg.what; any unlisted code does nothing. Cases read msg.obj as a
     * different type each (LatLng, Marker, ProfileForSpaceData, H8TimePointData,
     * H8SpacePointData), so a sender must pair each code with its payload type.
     */
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 1:
                // When playback has stopped, pending ticks are cleared so no queued message 1
                // moves the slider again. The play icon is reset only while route.hidden is set.
                if (!route.playing) {
                    if (route.hidden) {
                        route.playButton.setImageResource(R.drawable.icon_play);
                    }
                    route.playHandler.removeMessages(1);
                } else if (route.radarType == null || route.elementType != null || route.hazardType != null
                        || route.layerStatus == null || route.layerStatus[2] == 0 || route.layerStatus == null
                        || route.layerStatus[6] == 0 || route.playMaxValue == 0
                        || route.timeSeekBar.getProgress() != route.playMaxValue) {
                    // Normal advance path. At progress 1199 playback wraps the slider to 0 and
                    // stops. Otherwise it moves one step and schedules the next tick after
                    // playInterval milliseconds, which forms the loop.
                    if (route.timeSeekBar.getProgress() == 1199) {
                        route.playing = false;
                        route.playHandler.removeMessages(1);
                        route.playButton.setImageResource(R.drawable.icon_play);
                        route.timeSeekBar.setProgress(0);
                    } else {
                        route.timeSeekBar.incrementProgressBy(1);
                        route.playHandler.sendEmptyMessageDelayed(1, route.playInterval);
                    }
                } else {
                    // playback reached the last available frame
                    route.playing = false;
                    route.playHandler.removeMessages(1);
                    route.playButton.setImageResource(R.drawable.icon_play);
                }
                break;
            case 2:
                try {
                    // The popup needs both the route hazard and the single-point data. If either
                    // is missing, the message is dropped without showing anything.
                    if (route.routeHazard == null || route.singlePointData == null) break;
                    LatLng position = (LatLng) msg.obj;
                    // The first message creates the popup, and later ones update the same instance
                    // with the new position, so only one route popup exists at a time.
                    if (route.routePopup == null) {
                        route.routePopup = new RoutePopup(route.appContext, route.mapView, route.routeHazard, route.singlePointData, position, "");
                    } else {
                        route.routePopup.update(route.routeHazard, route.singlePointData, position, "");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            case 3:
                try {
                    // An error status code, a null list or an empty list all take the failure
                    // path. That path clears the layout anchor with -1, toggles the typhoon layer
                    // back off and shows a toast.
                    if (route.typhoonData == null || route.typhoonData.status_code != 0 || route.typhoonData.data == null || route.typhoonData.data.size() <= 0) {
                        route.layerController.updateLayoutBelow(-1);
                        route.toggleTyphoon();
                        ToastUtils.showToast(route.getActivity(), "无台风信息");
                    } else {
                        route.typhoonList.setVisibility(View.VISIBLE);
                        route.typhoonAdapter = new TyphoonAdapter(route.getActivity(), route.typhoonData, ((FragmentControlActivity) route.getActivity()).getParameters());
                        route.typhoonList.setAdapter(route.typhoonAdapter);
                        ViewGroup.LayoutParams lp = route.typhoonList.getLayoutParams();
                        // One typhoon lets the list wrap its content. Two or more cap it at 74dp,
                        // so the list scrolls rather than growing over the map.
                        if (route.typhoonData.data.size() == 1) {
                            lp.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        } else {
                            lp.height = DisplayUtils.dpToPx(route.getActivity(), 74.0f);
                        }
                        route.typhoonList.setLayoutParams(lp);
                        route.typhoonLoader.setTyphoon(route.typhoonData);
                        // Views placed below are anchored to the typhoon list only after it is
                        // visible and sized.
                        route.layerController.updateLayoutBelow(R.id.lv_route_typhoon);
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
            case 4:
                try {
                    // Only a null payload or a non-zero status counts as failure here. The list of
                    // entries is not tested for being empty before its size is read.
                    if (route.volcanoData == null || route.volcanoData.status_code != 0) {
                        route.layerController.updateLayoutBelow(-1);
                        route.toggleVolcano();
                        ToastUtils.showToast(route.getActivity(), "无火山灰信息");
                    } else {
                        route.volcanoList.setVisibility(View.VISIBLE);
                        route.volcanoAdapter = new VolcanoAdapter(route.getActivity(), route.volcanoData);
                        route.volcanoList.setAdapter(route.volcanoAdapter);
                        ViewGroup.LayoutParams lp2 = route.volcanoList.getLayoutParams();
                        // The height rule is the same as for typhoons: wrap for a single entry, a
                        // fixed 74dp otherwise.
                        if (route.volcanoData.data.size() == 1) {
                            lp2.height = ViewGroup.LayoutParams.WRAP_CONTENT;
                        } else {
                            lp2.height = DisplayUtils.dpToPx(route.getActivity(), 74.0f);
                        }
                        route.volcanoList.setLayoutParams(lp2);
                        route.layerController.updateLayoutBelow(R.id.lv_route_volcano);
                    }
                } catch (Exception e3) {
                    e3.printStackTrace();
                }
                break;
            case 5:
                // Network failure: each hazard layer currently shown is toggled off, so the
                // toggles no longer show a layer with no data.
                ToastUtils.showToast(route.getActivity(), "网络请求失败，请检查网络");
                if (route.volcanoShown) route.toggleVolcano();
                if (route.typhoonShown) route.toggleTyphoon();
                break;
            case 21:
                try {
                    // Before drawing a new point section, the previous point view is detached and
                    // cleared. Its field is then nulled so the fresh view below replaces it.
                    if (route.pointCrossSectionView != null && route.pointCrossSectionView.getParent() != null) {
                        route.crossSectionScrollView.removeView(route.pointCrossSectionView);
                        route.pointCrossSectionView.clearData();
                        route.pointCrossSectionView = null;
                    }
                    // Walks the container's children by index and removes them before the new view
                    // is added.
                    if (route.crossSectionScrollView.getChildCount() > 0) {
                        int cnt = route.crossSectionScrollView.getChildCount();
                        for (int i = 0; i < cnt; i++) {
                            View vv = route.crossSectionScrollView.getChildAt(i);
                            route.crossSectionScrollView.removeView(vv);
                        }
                    }
                    // The panel slides up only when it was hidden. It then resets the profile
                    // selector to the rh profile, while an open panel keeps the user's current
                    // choice.
                    if (route.crossSectionScroll.getVisibility() == View.GONE) {
                        TranslateAnimation ta = AnimationHelper.getSlideUpAnimation();
                        route.crossSectionScroll.startAnimation(ta);
                        route.crossSectionScroll.setVisibility(View.VISIBLE);
                        route.profileRadioGroup.check(R.id.rb_rh_profile);
                    }
                    FrameLayout.LayoutParams flp = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    route.pointCrossSectionView = new PointCrossSectionTimeView(route.getActivity());
                    Marker marker = (Marker) msg.obj;
                    // The first profile time supplies the title. Characters 6–7 are read as the
                    // day and the rest as the hour, so a string of the form yyyyMMddHH gives the
                    // day and hour.
                    String str = route.profileData.times.get(0);
                    if (marker != null) {
                        // Clicking the airport marker sets its title through the layer controller.
                        // Any other marker gets its formatted coordinates plus the day and hour
                        // from the first profile time. A null marker leaves the title unchanged.
                        if (marker.equals(route.airportClickMarker)) {
                            route.layerController.setTimeLabel(route.crossSectionTitle);
                        } else {
                            LatLng position = marker.getPosition();
                            route.crossSectionTitle.setText(CoordinateFormatter.formatLatLon(position.latitude, position.longitude) + " " + str.substring(6, 8) + "日" + str.substring(8) + "时未来24小时剖面图");
                        }
                    }
                    route.pointCrossSectionView.setData(route.profileData);
                    route.crossSectionScrollView.addView(route.pointCrossSectionView, flp);
                    route.pointCrossSectionView.setCallbackListener(new ChartVisibilityListener(this));
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                break;
            case 22:
                try {
                    // The multi-point view is released rather than cleared before the new one
                    // replaces it, matching its own cleanup method.
                    if (route.multiPointCrossSectionView != null && route.multiPointCrossSectionView.getParent() != null) {
                        route.crossSectionScrollView.removeView(route.multiPointCrossSectionView);
                        route.multiPointCrossSectionView.release();
                        route.multiPointCrossSectionView = null;
                    }
                    if (route.crossSectionScrollView.getChildCount() > 0) {
                        int cnt2 = route.crossSectionScrollView.getChildCount();
                        for (int j = 0; j < cnt2; j++) {
                            View vv2 = route.crossSectionScrollView.getChildAt(j);
                            route.crossSectionScrollView.removeView(vv2);
                        }
                    }
                    if (route.crossSectionScroll.getVisibility() == View.GONE) {
                        TranslateAnimation ta2 = AnimationHelper.getSlideUpAnimation();
                        route.crossSectionScroll.startAnimation(ta2);
                        route.crossSectionScroll.setVisibility(View.VISIBLE);
                        route.profileRadioGroup.check(R.id.rb_rh_profile);
                    }
                    // The previous route overlay and the two-point line are removed from the map,
                    // so only the new section's path is drawn.
                    if (route.pointSpaceLoader != null) route.pointSpaceLoader.clearOverlay();
                    if (route.twoPointLine != null) {
                        route.twoPointLine.remove();
                        route.twoPointLine = null;
                    }
                    FrameLayout.LayoutParams flp2 = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT);
                    route.multiPointCrossSectionView = new MultiPointCrossSectionSpaceView(route.getActivity());
                    ProfileForSpaceData profileData = (ProfileForSpaceData) msg.obj;
                    route.multiPointCrossSectionView.setData(profileData);
                    route.multiPointCrossSectionView.setCallbackListener(new SectionVisibilityListener(this));
                    route.crossSectionScrollView.addView(route.multiPointCrossSectionView, flp2);
                    // A new RouteWeatherManager is built for this section's points and refreshed,
                    // and it becomes the loader cleared on the next message 22.
                    route.pointSpaceLoader = new RouteWeatherManager(route.getActivity(), route.mapView, profileData.latlngs);
                    route.pointSpaceLoader.refresh();
                    // Each entry in latlngs is a "lat,lon" string split at the first comma. Only
                    // the first and last points are parsed, for the title's endpoints.
                    String start = profileData.latlngs.get(0);
                    double startLat = Double.parseDouble(start.substring(0, start.indexOf(",")));
                    double _startLon = Double.parseDouble(start.substring(start.indexOf(",") + 1));
                    String end = profileData.latlngs.get(profileData.latlngs.size() - 1);
                    double endlat = Double.parseDouble(end.substring(0, end.indexOf(",")));
                    double endlon = Double.parseDouble(end.substring(end.indexOf(",") + 1));
                    // the first 12 characters are the base time, the offset follows after one separator
                    String ti = profileData.time;
                    String str2 = ti.substring(0, 12);
                    // Worked case: a time of form yyyyMMdd1200 followed by a separator and "6"
                    // parses the base at 12:00, and adding 6 hours gives a title hour of 18. The
                    // added hours can also move the day shown.
                    int offset = Integer.parseInt(ti.substring(13));
                    org.joda.time.DateTime dt = org.joda.time.DateTime.parse(str2, org.joda.time.format.DateTimeFormat.forPattern("yyyyMMddHHmm")).plusHours(offset);
                    route.crossSectionTitle.setText(CoordinateFormatter.formatLatLon(startLat, _startLon) + "-" + CoordinateFormatter.formatLatLon(endlat, endlon) + " " + dt.toString("dd") + "日" + dt.toString("HH") + "时剖面图");
                } catch (Exception e5) {
                    e5.printStackTrace();
                }
                break;
            case 23:
                // Hides the loading overlay only if it is showing, so repeated messages are
                // harmless.
                if (route.loadingContainer.getVisibility() == View.VISIBLE) {
                    route.loadingContainer.setVisibility(View.GONE);
                }
                break;
            case 24:
                ToastUtils.showToast(route.getActivity(), "暂时没有数据");
                break;
            case 100:
                try {
                    H8TimePointData timeData = (H8TimePointData) msg.obj;
                    // TreeMap keys come out in sorted order, so the chart's x-axis follows key
                    // order rather than arrival order.
                    TreeMap<String, Himawari8SPData> dataBean = timeData.data;
                    int cnt3 = dataBean.size();
                    View viewInfoCHTime = View.inflate(route.context, R.layout.pop_h8_time_ch, null);
                    LineChartTimeCHH8 lineChartTime = viewInfoCHTime.findViewById(R.id.chartview);
                    List<String> xList = new ArrayList<>();
                    Map<String, Integer> yCH = new HashMap<>();
                    Map<String, Integer> yCT = new HashMap<>();
                    Map<String, String> yCP = new HashMap<>();
                    // The min/max trackers start at ±999999 so the first valid value replaces
                    // both. When there is no valid value, they reach setRanges still at these
                    // starting values.
                    int chScaleMax = -999999;
                    int chScaleMin = 999999;
                    int ctScaleMax = -999999;
                    int ctScaleMin = 999999;
                    for (Map.Entry<String, Himawari8SPData> item : dataBean.entrySet()) {
                        String time = item.getKey();
                        Himawari8SPData target = item.getValue();
                        // Keys shorter than 6 characters are skipped entirely. For longer keys,
                        // characters 2–5 become the label, so a key with "0930" in that spot is
                        // labelled "09:30".
                        if (time.length() >= 6) {
                            time = time.substring(2, 4) + ":" + time.substring(4, 6);
                            xList.add(time);
                            if (target != null) {
                                // -999999 marks a missing value. It is stored as-is for the chart
                                // and never counted toward the scale range.
                                if (target.CH != -999999d) {
                                    // CH is scaled by 1000 and rounded, so 0.1234 becomes 123.
                                    int tempCH = (int) Math.round(target.CH * 1000d);
                                    if (chScaleMax <= tempCH) chScaleMax = tempCH;
                                    if (chScaleMin >= tempCH) chScaleMin = tempCH;
                                    yCH.put(time, tempCH);
                                } else {
                                    yCH.put(time, -999999);
                                }
                                if (target.CT != -999999d) {
                                    // CT is converted from kelvin to whole degrees Celsius: 250.4
                                    // gives -22.75, which rounds to -23.
                                    int tempCT = (int) Math.round(target.CT - 273.15d);
                                    if (ctScaleMax <= tempCT) ctScaleMax = tempCT;
                                    if (ctScaleMin >= tempCT) ctScaleMin = tempCT;
                                    yCT.put(time, tempCT);
                                } else {
                                    yCT.put(time, -999999);
                                }
                                yCP.put(time, WeatherCodeMapper.weatherDescription(target.CP));
                            } else {
                                yCH.put(time, -999999);
                                yCP.put(time, null);
                            }
                        }
                    }
                    if (route.pointTimeParams != null) {
                        String lat = route.pointTimeParams.get("lat");
                        String lng = route.pointTimeParams.get("lng");
                        // Coordinates are added to the title only when both lat and lng are
                        // present and decimal. Otherwise the title falls back to the product name
                        // alone.
                        if (lat != null && lng != null && NumberUtils.isDecimal(lat) && NumberUtils.isDecimal(lng)) {
                            lineChartTime.setTitle(route.h8ProductName + "(" + CoordinateFormatter.formatLatitude(Double.parseDouble(lat)) + "," + CoordinateFormatter.formatLongitude(Double.parseDouble(lng)) + ")");
                        } else {
                            lineChartTime.setTitle(route.h8ProductName);
                        }
                    } else {
                        lineChartTime.setTitle(route.h8ProductName);
                    }
                    lineChartTime.setLabels(xList, yCP);
                    lineChartTime.setRanges(chScaleMax, chScaleMin, ctScaleMax, ctScaleMin);
                    lineChartTime.setValues(yCH, yCT);
                    // The chart gets a follow-up runnable 200ms after setup, once its values are
                    // set, and a click listener that closes the chart.
                    lineChartTime.postDelayed(new TimeChartDelayedRunnable(this, lineChartTime), 200L);
                    lineChartTime.setClickListener(new ChartCloseListener(this));
                    route.timeProfilePopup = new PopupWindow(viewInfoCHTime, DisplayUtils.dpToPx(route.context, 320.0f), DisplayUtils.dpToPx(route.context, 280.0f));
                    // The popup is always built and stored on the fragment, but it is shown
                    // centered only when profileType is 4.
                    if (route.profileType == 4) {
                        route.timeProfilePopup.showAtLocation(viewInfoCHTime, 17, 0, 0);
                    }
                } catch (Exception e6) {
                    e6.printStackTrace();
                }
                break;
            case 101:
                try {
                    H8SpacePointData spaceData = (H8SpacePointData) msg.obj;
                    if (spaceData == null || spaceData.data == null) break;
                    H8SpacePointData.DataBean data = spaceData.data;
                    // Payloads with no points or no profile data are dropped before any view is
                    // inflated.
                    if (data.latlngs == null || data.latlngs.size() == 0 || data.profiledatas == null || data.profiledatas.size() == 0 || data.profiledatas == null || data.profiledatas.size() == 0 || data.profiledatas == null || data.profiledatas.size() == 0) break;
                    int cnt4 = data.latlngs.size();
                    int cnt32 = data.profiledatas.size();
                    View viewInfo = View.inflate(route.context, R.layout.pop_h8_space_ch, null);
                    LineChartSpaceCHH8 lineChartSpace = viewInfo.findViewById(R.id.chartview);
                    List<String> tempLatList = new ArrayList<>();
                    List<String> tempLonList = new ArrayList<>();
                    Map<String, Integer> yCH2 = new HashMap<>();
                    Map<String, Integer> yCT2 = new HashMap<>();
                    Map<String, String> yCP2 = new HashMap<>();
                    int chScaleMax2 = -999999;
                    int chScaleMin2 = 999999;
                    int ctScaleMax2 = -999999;
                    int ctScaleMin2 = 999999;
                    for (int i2 = 0; i2 < cnt4; i2++) {
                        String[] cells = data.latlngs.get(i2).split(",");
                        // A point is kept only if both its latitude and longitude parse as
                        // decimals. A point whose longitude fails is skipped before either label
                        // list grows, so the two lists stay the same length.
                        if (cells.length >= 2 && NumberUtils.isDecimal(cells[0])) {
                            String xLabel = CoordinateFormatter.formatLatitude(Double.parseDouble(cells[0]));
                            String lon;
                            if (NumberUtils.isDecimal(cells[1])) {
                                lon = CoordinateFormatter.formatLongitude(Double.parseDouble(cells[1]));
                                tempLatList.add(xLabel);
                                tempLonList.add(lon);
                            } else {
                                continue;
                            }
                            // Profile data is read at the same index as the point, so profiledatas
                            // is expected to line up with latlngs. An index beyond its end would
                            // throw and be caught below.
                            H8SpacePointData.DataBean.ProfiledatasBean target2 = data.profiledatas.get(i2);
                            if (target2 != null) {
                                if (target2.CH != -999999d) {
                                    int tempCH = (int) Math.round(target2.CH * 1000d);
                                    if (chScaleMax2 <= tempCH) chScaleMax2 = tempCH;
                                    if (chScaleMin2 >= tempCH) chScaleMin2 = tempCH;
                                    // The value maps are keyed by the formatted latitude label.
                                    // Two points with the same latitude label share one entry, and
                                    // the later point overwrites the earlier one.
                                    yCH2.put(xLabel, tempCH);
                                } else {
                                    yCH2.put(xLabel, -999999);
                                }
                                if (target2.CT != -999999d) {
                                    int tempCT = (int) Math.round(target2.CT - 273.15d);
                                    if (ctScaleMax2 <= tempCT) ctScaleMax2 = tempCT;
                                    if (ctScaleMin2 >= tempCT) ctScaleMin2 = tempCT;
                                    yCT2.put(xLabel, tempCT);
                                } else {
                                    yCT2.put(xLabel, -999999);
                                }
                                yCP2.put(xLabel, WeatherCodeMapper.weatherDescription(target2.CP));
                            } else {
                                yCH2.put(xLabel, -999999);
                                yCP2.put(xLabel, null);
                            }
                        }
                    }
                    String time3 = spaceData.time;
                    // A timestamp of exactly 12 characters adds day, hour and minute to the title.
                    // Any other length shows only the product name.
                    if (time3.length() == 12) {
                        org.joda.time.DateTime dt2 = DateUtils.parseDateTime(time3);
                        lineChartSpace.setTitle(route.h8ProductName + "(" + dt2.toString("dd") + "日" + dt2.toString("HH") + "时" + dt2.toString("mm") + "分)");
                    } else {
                        lineChartSpace.setTitle(route.h8ProductName);
                    }
                    lineChartSpace.setLabels(tempLatList, tempLonList, yCP2);
                    lineChartSpace.setRange(chScaleMax2, chScaleMin2, ctScaleMax2, ctScaleMin2);
                    lineChartSpace.setValues(yCH2, yCT2);
                    lineChartSpace.postDelayed(new SpaceChartDelayedRunnable(this, lineChartSpace), 200L);
                    lineChartSpace.setClickListener(new SpaceChartCloseListener(this));
                    // As with the time chart, the popup is stored in every case but shown centered
                    // only when profileType is 4.
                    route.spaceProfilePopup = new PopupWindow(viewInfo, DisplayUtils.dpToPx(route.context, 320.0f), DisplayUtils.dpToPx(route.context, 280.0f));
                    if (route.profileType == 4) {
                        route.spaceProfilePopup.showAtLocation(viewInfo, 17, 0, 0);
                    }
                } catch (Exception e7) {
                    e7.printStackTrace();
                }
                break;
            case 104:
                if (route.profileRadioGroup != null) {
                    // When no cloud product data exists, the selector goes back to the previously
                    // checked profile, so the UI does not show a profile that failed to load.
                    route.profileRadioGroup.check(route.checkedProfileId);
                }
                ToastUtils.showToast(route.getActivity(), "暂时没有云产品信息");
                break;
            case 123:
                // Turns map scrolling and zooming back on, so the sender can use this message to
                // end any period in which those gestures were off.
                route.aMap.getUiSettings().setScrollGesturesEnabled(true);
                route.aMap.getUiSettings().setZoomGesturesEnabled(true);
                break;
        }
    }
}
