/*
 * Owns the weather overlays drawn on an AMap and keeps them in step with one time slider: progress
 * n means baseTime plus 6n minutes, and at init baseTime is six hours before the rounded current
 * time, so step 60 is now. toggleLayer switches layers by index 0 to 36, creating or destroying
 * the matching drawer and recording on/off in drawerStates (0 on, 1 off); the array is pushed to
 * the SeekCallback after changes. init must run before toggleLayer, rewind, fastForward or
 * updateTime, because it supplies the seek bar and the first baseTime. TimeSeekListener then
 * drives the drawers as the slider moves. The constructor registers with EventBus, and onEvent
 * tears down layers whose requests failed.
 */
package com.example.testandroid.androidapp.controller;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.adapter.StationListAdapter;
import com.example.testandroid.androidapp.data.EventH8SignStatus;
import com.example.testandroid.androidapp.data.EventHttpErrorById;
import com.example.testandroid.androidapp.utils.DisplayUtils;
import com.example.testandroid.androidapp.utils.ToastUtils;
import com.example.testandroid.androidapp.view.RoundProgressBar;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.joda.time.DateTime;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class TimelineOverlayController implements DrawerListener {
    /**
     * Shape overlays for indices 21 to 30; toggleLayer keeps at most one.
     */
    List<WeatherOverlayController> shapeDrawers;
    /**
     * Isoline layers for indices 0 to 10; toggleLayer keeps at most one from {0,1,3,4,5} and one
     * from {2,6,7,8,9,10}.
     */
    List<IsolineLayer> lineDrawers;
    LinearLayout container;
    private AMap map;
    /**
     * Time of slider progress 0, set only by normalizeTime to six hours before the rounded time it
     * was given.
     */
    DateTime baseTime;
    /**
     * Time at the current slider position, written by init and TimeSeekListener.
     */
    DateTime selectedTime;
    /**
     * Start of the range last reported to onTimeRangeChanged; slider times after it leave image
     * drawers untouched.
     */
    DateTime rangeTime;
    final org.joda.time.format.DateTimeFormatter timeFormatter;
    /**
     * Rounded yyyyMMddHHmm string from the last toggleLayer call that passed a time. It is the
     * layer time used when the slider already sits at step 60.
     */
    String startTime;
    /**
     * Last slider progress seen by TimeSeekListener.
     */
    int progress;
    List<String> itemLabels;
    ListView listView;

    ProgressBar progressBar;
    RoundProgressBar roundProgressBar;

    public void setIconView(ImageView iv) {
        iconView = iv;
    }

    ImageView iconView;

    public void setListView(ListView listView) {
        this.listView = listView;
        // The list belongs to image layer 13 and stays hidden while that layer is off;
        // onCnamesLoaded makes it visible.
        if (drawerStates[13] == 1) {
            listView.setVisibility(View.GONE);
        }
    }

    /**
     * Undoes the registration made in the constructor; call it when the controller is discarded.
     */
    public void unregister() {
        EventBus.getDefault().unregister(this);
    }

    /**
     * Runs on the main thread because it changes drawer lists and views. Ids 11 to 13 match image
     * drawer modes and 36 the tracker. The matching layer is torn down and marked off, as a toggle
     * would do.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventHttpErrorById event) {
        int type = event.getId();
        switch (type) {
            case 11:
            case 12:
            case 13: {
                for (ImageDrawer imageDrawer : imageDrawers) {
                    if (type == imageDrawer.getMode()) {
                        imageDrawer.recycle();
                        imageDrawer.destroy();
                        // Removing inside the for-each works only because the loop breaks straight
                        // after.
                        imageDrawers.remove(imageDrawer);
                        drawerStates[type] = 1;
                        stateListener.onIndicesSet(drawerStates);
                        hasImageDrawer = false;
                        break;
                    }
                }
                break;
            }
            case 36: {
                if (trackerDrawer != null) {
                    trackerDrawer.clear();
                    trackerDrawer = null;
                    drawerStates[type] = 1;
                    hasTrackerDrawer = false;
                    if (stateListener != null) {
                        stateListener.onIndicesSet(drawerStates);
                    }
                }
            }
        }
    }

    private Context context;

    private TextView timeLabel;

    public void setTimeLabel(TextView textView) {
        if (airportDrawer != null) {
            airportDrawer.updateTitle(textView);
        }
    }

    public void updateLayoutBelow(int resId) {
        // Fixed 100 by 120 dp box pinned to the right edge with a 2 dp margin. It sits above the
        // given view, or above route_menu_ll when resId is -1.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(DisplayUtils.dpToPx(context, 100.0F),
                DisplayUtils.dpToPx(context, 120.0F));
        params.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        params.rightMargin = DisplayUtils.dpToPx(context, 2.0F);
        if (resId == -1) {
            params.addRule(RelativeLayout.ABOVE, R.id.route_menu_ll);
        } else {
            params.addRule(RelativeLayout.ABOVE, resId);
        }
        if (listView != null) {
            listView.setLayoutParams(params);
        }
    }

    /**
     * Steps back one unit. It uses the image drawer's previous frame if there is one, otherwise
     * the tracker's previous frame, otherwise the slider jumps back to the previous full hour.
     * toggleLayer keeps at most one image drawer, so the loop acts once.
     */
    public void rewind() {
        if (drawerStates == null) {
            return;
        }
        if (imageDrawers != null && imageDrawers.size() > 0) {
            for (ImageDrawer imageDrawer : imageDrawers) {
                if (imageDrawer.hasPrevious()) {
                    imageDrawer.stepBackward(baseTime, timeSeekBar);
                } else if (trackerDrawer != null) {
                    if (trackerDrawer.hasPrevious()) {
                        trackerDrawer.previousFrame(baseTime, timeSeekBar);
                    } else {
                        seekBackward();
                    }
                } else {
                    seekBackward();
                }
            }
        } else if (trackerDrawer != null) {
            if (trackerDrawer.hasPrevious()) {
                trackerDrawer.previousFrame(baseTime, timeSeekBar);
            } else {
                seekBackward();
            }
        } else {
            seekBackward();
        }
    }


    /**
     * Moves the slider forward to the next full hour. Slider times fall on 6-minute marks, so
     * minuteCount is 0 to 9. At minute 36 it is 6, so target is 4 steps (24 minutes); at minute 0
     * it is a full 10 steps. SeekBar clamps the result to 1199.
     */
    private void seekForward() {
        int steps = timeSeekBar.getProgress();
        int minuteCount = baseTime.plusMinutes(steps * 6).getMinuteOfHour() / 6;
        int delta = minuteCount % 10;
        int target = delta == 0 ? 10 : 10 - delta;
        int index = steps + target;
        timeSeekBar.setProgress(index);
    }

    /**
     * Mirror of seekForward. At minute 36 it goes back 6 steps to the start of that hour; at
     * minute 0 it goes back 10 steps to the previous hour. Negative results clamp to 0.
     */
    private void seekBackward() {
        int steps = timeSeekBar.getProgress();
        int minuteCount = baseTime.plusMinutes(steps * 6).getMinuteOfHour() / 6;
        int delta = minuteCount % 10;
        int target = delta == 0 ? 10 : delta;
        int index = steps - target;
        timeSeekBar.setProgress(index);
    }

    /**
     * Forward counterpart of rewind with the same precedence: image frame, then tracker frame,
     * then the next full hour.
     */
    public void fastForward() {
        if (drawerStates == null) {
            return;
        }
        if (imageDrawers != null && imageDrawers.size() > 0) {
            for (ImageDrawer imageDrawer : imageDrawers) {
                if (imageDrawer.hasNext()) {
                    imageDrawer.stepForward(baseTime, timeSeekBar);
                } else if (trackerDrawer != null) {
                    if (trackerDrawer.hasNext()) {
                        trackerDrawer.nextFrame(baseTime, timeSeekBar);
                    } else {
                        seekForward();
                    }
                } else {
                    seekForward();
                }
            }
        } else if (trackerDrawer != null) {
            if (trackerDrawer.hasNext()) {
                trackerDrawer.nextFrame(baseTime, timeSeekBar);
            } else {
                seekForward();
            }
        } else {
            seekForward();
        }
    }

    /**
     * Parses a yyyyMMddHHmm string, rounds it down to a 6-minute mark and returns it in the same
     * format. As a side effect it moves baseTime to six hours before the rounded time, which
     * re-anchors every progress value. Minute 37 becomes 36, and progress 60 (360 minutes) then
     * maps back to the rounded time. Input in another pattern makes DateTime.parse throw.
     */
    public String normalizeTime(String tTime) {
        DateTime tt = DateTime.parse(tTime, timeFormatter);
        int minute = tt.getMinuteOfHour();
        // 分钟向下取整到6的倍数
        int min05 = minute / 6 * 6;
        DateTime rounded = tt.minusMinutes(minute).plusMinutes(min05);
        baseTime = rounded.minusHours(6);
        return rounded.toString("yyyyMMddHHmm");
    }

    /**
     * Moves the point marker to the tapped position and refreshes it with the current isoline
     * index, states and level.
     */
    public void onMapClick(LatLng latLng) {
        if (circleDrawer != null) {
            circleDrawer.setPosition(latLng);
            circleDrawer.updateSelection(currentLayer, drawerStates, timeTag);
            circleDrawer.setSelected(forecastEnabled);
        }
    }

    /**
     * Applies a new level tag and forecast flag to the layers at the current slider time. Unlike a
     * slider move, it calls load and forceRefreshIsosurface, and it shows a toast only when wind
     * layers exist. baseTime must already be set.
     */
    public void updateTime(String tTime, boolean forecast) {
        timeTag = tTime;
        forecastEnabled = forecast;
        DateTime validStamp = baseTime.plusMinutes(progress * 6);
        if (lineDrawers != null) {
            for (IsolineLayer lineDrawer : lineDrawers) {
                lineDrawer.setTimeSource(validStamp);
                lineDrawer.setLevel(timeTag);
                lineDrawer.setVisible(this.labelsVisible);
                lineDrawer.load(forecast);
            }
        }

        if (shapeDrawers != null) {
            for (WeatherOverlayController shapeDrawer : shapeDrawers) {
                shapeDrawer.setCurrentTime(validStamp);
                shapeDrawer.setLevel(timeTag);
                shapeDrawer.forceRefreshIsosurface(forecast);
            }
        }


        if (markerDrawers != null) {
            if (markerDrawers.size() > 0) {
                ToastUtils.showToast(context, "正在加载风场数据，请稍后 ");
            }
            for (WindBarbLayer markerDrawer : markerDrawers) {
                markerDrawer.setTime(validStamp);
                markerDrawer.setLevelKey(timeTag);
                markerDrawer.setWindSpeed(zoomLevel);
                markerDrawer.setSelected(forecast);
            }
        }

        if (circleDrawer != null) {

            circleDrawer.updateSelection(currentLayer, drawerStates, timeTag);
        }
        if (liveInfoDrawer != null) {
            liveInfoDrawer.setLevel(timeTag);
        }
    }

    /**
     * Image layers for indices 11 to 14; toggleLayer keeps at most one.
     */
    List<ImageDrawer> imageDrawers;
    /**
     * Last isoline index toggled, -1 until one is; passed to the point marker's updateSelection.
     */
    int currentLayer = -1;
    PointMarkerController circleDrawer;

    /**
     * toggleLayer reads these flags to decide whether the slider is already in use. If another
     * layer type is active, a new layer adopts selectedTime; otherwise the slider is reset to step
     * 60. hasShapeDrawer is set only for indices 21, 22 and 24.
     */
    boolean hasSurfaceDrawer;
    boolean hasShapeDrawer;
    boolean hasImageDrawer;
    boolean hasCircleDrawer;
    boolean hasMarkerDrawers;
    boolean hasTrackerDrawer;

    /**
     * True between onStartTrackingTouch and onStopTrackingTouch.
     */
    boolean seeking;
    /**
     * Time in ms of the last point-marker update, used for the 400 ms throttle in
     * TimeSeekListener.
     */
    long lastUpdateTime;

    public TimelineOverlayController(Context context) {
        this.context = context;
        lineDrawers = new ArrayList<>(3);
        imageDrawers = new ArrayList<>(2);
        shapeDrawers = new ArrayList<>(2);
        markerDrawers = new ArrayList<>(2);
        timeFormatter = org.joda.time.format.DateTimeFormat.forPattern("yyyyMMddHHmm");
        // From here on, EventBus delivers onEvent until unregister() is called.
        EventBus.getDefault().register(this);
    }


    /**
     * Wires up the views and map, then sets baseTime and selectedTime from the clock through
     * normalizeTime. selectedTime becomes the rounded now and baseTime six hours earlier. A max of
     * 1199 gives 1200 steps of 6 minutes, 120 hours in total.
     */
    public void init(SeekBar seekBar, AMap map, TextView tv_time, LinearLayout container,
                     RelativeLayout menuLayout, FrameLayout drawerLayout,
                     ProgressBar progressBar, RoundProgressBar roundProgressBar) {
        timeSeekBar = seekBar;
        this.map = map;
        this.timeLabel = tv_time;
        this.container = container;
        this.menuLayout = menuLayout;

        this.drawerContainer = drawerLayout;
        this.progressBar = progressBar;
        this.roundProgressBar = roundProgressBar;

        selectedTime = DateTime.parse(normalizeTime(DateTime.now().toString("yyyyMMddHHmm")), timeFormatter);
        timeSeekBar.setMax(1199);
        timeSeekBar.setOnSeekBarChangeListener(new TimeSeekListener(
                this, tv_time));
    }

    /**
     * Receives drawerStates after toggles, plus range updates and load results. toggleLayer calls
     * it without a null check for indices 0 to 30 and 33, so it must be set before those.
     */
    SeekCallback stateListener;
    SeekBar timeSeekBar;
    /**
     * Level key handed to layers, set by updateTime or toggleLayer.
     */
    String timeTag;
    /**
     * One flag per layer index, 0 when on and 1 when off. The 40 entries cover indices 0 to 39,
     * and clearAll resets all of them.
     */
    private int[] drawerStates = {1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1,
            1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1, 1};

    public void setStateListener(SeekCallback listener) {
        stateListener = listener;
    }

    /**
     * Takes the yyyyMMddHHmm start and end of an image layer's data. base is the slider step of
     * the start, end is the step count from endTime back to the start, and max is the step of the
     * end time. For a start at step 60 and an end at step 90: base 60, end -30, max 90, which
     * calls onRangeSet(90, 60). Only an end at or before baseTime lets end reach base, and that
     * reports (0, base).
     */
    @Override
    public void onTimeRangeChanged(String startTime, String endTime) {
        rangeTime = DateTime.parse(startTime, timeFormatter);
        int base = org.joda.time.Minutes.minutesBetween(baseTime, rangeTime).getMinutes() / 6;
        DateTime endStamp = DateTime.parse(endTime, timeFormatter);
        int end = org.joda.time.Minutes.minutesBetween(endStamp, rangeTime).getMinutes() / 6;
        int max = org.joda.time.Minutes.minutesBetween(baseTime, endStamp).getMinutes() / 6;
        // If another time-driven layer is active, the slider stays put and image drawers follow
        // selectedTime; otherwise the slider jumps to the range start.
        if (hasSurfaceDrawer || hasShapeDrawer || hasCircleDrawer) {
            for (ImageDrawer imageDrawer : imageDrawers) {
                imageDrawer.setTimeProvider(selectedTime);
                imageDrawer.syncTime(selectedTime, false);
            }
        } else {
            // setProgress with an unchanged value does not fire onProgressChanged, so the drawers
            // are synced directly in that case.
            if (timeSeekBar.getProgress() == base) {
                for (ImageDrawer imageDrawer : imageDrawers) {
                    imageDrawer.setTimeProvider(rangeTime);
                    imageDrawer.syncTime(rangeTime, false);
                }
            } else {
                timeSeekBar.setProgress(base);
            }
        }
        if (stateListener == null) {
            return;
        }
        // The range is reported whenever index 11, 13 or 14 is on. When none of those is on, it is
        // reported only if 12 is on.
        if (drawerStates[11] != 0 && drawerStates[13] != 0 && drawerStates[14] != 0) {
            if (drawerStates[12] == 0) {
                if (base > end) {
                    stateListener.onRangeSet(max, base);
                } else {
                    stateListener.onRangeSet(0, base);
                }
            }
        } else {
            if (base > end) {
                stateListener.onRangeSet(max, base);
            } else {
                stateListener.onRangeSet(0, base);
            }
        }
    }

    /**
     * Whether isoline labels are shown; toggled by index 33.
     */
    boolean labelsVisible;

    /**
     * Stores the zoom for wind layers created later, then updates existing wind barbs, airport
     * marker visibility and labelDrawer's level.
     */
    public void onZoomChanged(float zoom) {
        zoomLevel = zoom;
        if (markerDrawers != null && markerDrawers.size() > 0) {
            for (WindBarbLayer markerDrawer : markerDrawers) {
                markerDrawer.setWindSpeed(zoomLevel);
                markerDrawer.showWindBarbs(zoomLevel);
            }
        }
        if (airportDrawer != null) {
            airportDrawer.updateMarkersVisibility(zoom);
        }
        if (labelDrawer != null) {
            labelDrawer.updateLevelForZoom(zoom);
            labelDrawer.refresh();
        }
    }

    /**
     * Toggles the layer at index; calling again with the same index turns it off. A non-null
     * currentTime re-anchors baseTime through normalizeTime, and a non-null level replaces
     * timeTag. Layers of the same family replace each other, and each change writes drawerStates
     * and notifies stateListener.
     */
    public void toggleLayer(int index, String currentTime, String level, boolean forecastMode) {
        forecastEnabled = forecastMode;
        if (currentTime != null) {
            startTime = normalizeTime(currentTime);
        }
        if (level != null) {
            timeTag = level;
        }
        if (index >= 0 && index <= 10) {
            // Recorded before the on/off decision, so the point marker gets the index even when
            // the layer is being removed.
            currentLayer = index;
            IsolineLayer target = null;
            if (lineDrawers.size() != 0) {
                for (IsolineLayer drawer : lineDrawers) {
                    if (index == drawer.getMode()) {
                        target = drawer;
                        break;
                    }
                }
                // The same index is already shown, so remove it and stop.
                if (target != null) {
                    target.destroy();
                    lineDrawers.remove(target);
                    drawerStates[index] = 1;
                    stateListener.onIndicesSet(drawerStates);
                    hasSurfaceDrawer = false;
                    if (circleDrawer != null) {
                        circleDrawer.updateSelection(currentLayer, drawerStates, level);
                    }
                    return;
                } else {
                    // A different index drops any layer of the same group before the new one is
                    // added: index 3 replaces 0 but leaves 7 in place.
                    Iterator<IsolineLayer> it = lineDrawers.iterator();
                    while (it.hasNext()) {
                        IsolineLayer drawer = it.next();
                        if (index < 6 && index != 2) {
                            if (drawer.getMode() >= 0 && drawer.getMode() <= 5 && drawer.getMode() != 2) {
                                drawer.destroy();
                                it.remove();
                            }
                        } else {
                            if (drawer.getMode() >= 6 || drawer.getMode() == 2) {
                                drawer.destroy();
                                it.remove();
                            }
                        }

                    }
                }
            }
            target = new IsolineLayer(context, map, container);
            target.setMode(index);
            // Marks every index in the new layer's group off and then the new one on. For index 3,
            // that is 0, 1, 4 and 5 off and 3 on.
            if (index < 6 && index != 2) {
                for (int i = 0; i < 6; i++) {
                    if (i != 2) {
                        drawerStates[i] = 1;
                    }
                }
                drawerStates[index] = 0;
                stateListener.onIndicesSet(drawerStates);
                hasSurfaceDrawer = true;
            } else {
                for (int i = 6; i < 11; i++) {
                    drawerStates[i] = 1;
                }
                drawerStates[2] = 1;
                drawerStates[index] = 0;
                stateListener.onIndicesSet(drawerStates);
                hasSurfaceDrawer = true;
            }
            lineDrawers.add(target);
            // If another time-driven layer is active, or the other isoline group already has a
            // layer, the slider is in use and the new layer adopts selectedTime.
            if (hasImageDrawer || hasCircleDrawer || hasShapeDrawer || hasMarkerDrawers || hasTrackerDrawer || lineDrawers.size() >= 2) {
                target.setTimeSource(selectedTime);
                target.setLevel(level);
                target.setVisible(labelsVisible);
                target.refresh(forecastMode);
            } else {
                // Otherwise the slider returns to step 60, baseTime plus six hours, which equals
                // startTime when a time was passed. If it is already there, setProgress would not
                // notify TimeSeekListener, so the layer is loaded directly; otherwise
                // onProgressChanged loads it.
                int progress = timeSeekBar.getProgress();
                if (progress == 60) {
                    target.setTimeSource(DateTime.parse(startTime, timeFormatter));
                    target.setLevel(level);
                    target.setVisible(labelsVisible);
                    target.refresh(forecastMode);
                } else {
                    timeSeekBar.setProgress(60);
                }

            }
            if (circleDrawer != null) {
                circleDrawer.updateSelection(currentLayer, drawerStates, level);
            }
        } else if (index > 10 && index <= 14) {
            ImageDrawer target = null;
            // Image layers exclude each other. Turning the shown one off posts
            // EventH8SignStatus(-1); any other shown one is recycled and destroyed first.
            if (imageDrawers.size() != 0) {
                for (ImageDrawer drawer : imageDrawers) {
                    if (index == drawer.getMode()) {
                        target = drawer;
                        break;
                    }
                }
                if (target != null) {
                    target.recycle();
                    target.destroy();
                    imageDrawers.remove(target);
                    drawerStates[index] = 1;
                    stateListener.onIndicesSet(drawerStates);
                    hasImageDrawer = false;
                    EventH8SignStatus event = new EventH8SignStatus(-1);
                    EventBus.getDefault().post(event);
                    return;
                } else {
                    Iterator<ImageDrawer> it = imageDrawers.iterator();
                    while (it.hasNext()) {
                        ImageDrawer drawer = it.next();
                        drawer.recycle();
                        drawer.destroy();
                        it.remove();
                    }
                }
            }
            target = new ImageDrawer(context, map, container, drawerContainer, progressBar,
                    roundProgressBar);
            target.setMode(index);
            // Only index 14 gets the icon view.
            if (index == 14) {
                target.setLocationView(iconView);
            }
            // Registers this controller as the drawer's DrawerListener.
            target.setCallback(this);
            for (int i = 11; i <= 14; i++) {
                drawerStates[i] = 1;
            }
            drawerStates[index] = 0;
            stateListener.onIndicesSet(drawerStates);
            hasImageDrawer = true;
            // Image layers start loading at once instead of taking the slider time.
            target.setAutoPlay(forecastMode);
            target.startLoading();
            imageDrawers.add(target);
        } else if (index >= 15 && index <= 20) {
            // 风场
            WindBarbLayer target = null;
            // Wind layers are matched by getLevel, which holds the index set at creation; one is
            // kept at a time.
            if (markerDrawers.size() != 0) {
                for (WindBarbLayer drawer : markerDrawers) {
                    if (index == drawer.getLevel()) {
                        target = drawer;
                        break;
                    }
                }
                if (target != null) {
                    target.release();
                    markerDrawers.remove(target);
                    drawerStates[index] = 1;
                    stateListener.onIndicesSet(drawerStates);
                    hasMarkerDrawers = false;
                    return;
                } else {
                    Iterator<WindBarbLayer> it = markerDrawers.iterator();
                    while (it.hasNext()) {
                        WindBarbLayer drawer = it.next();
                        drawer.release();
                        it.remove();
                    }
                }
            }
            target = new WindBarbLayer(context, map, container);
            target.setLevel(index);
            for (int i = 15; i <= 20; i++) {
                drawerStates[i] = 1;
            }
            drawerStates[index] = 0;
            stateListener.onIndicesSet(drawerStates);
            hasMarkerDrawers = true;
            markerDrawers.add(target);
            // Same slider rule as isoline layers, without the group check, since only one wind
            // layer exists.
            if (hasImageDrawer || hasCircleDrawer || hasShapeDrawer || hasSurfaceDrawer || hasTrackerDrawer) {
                target.setTime(selectedTime);
                target.setLevelKey(level);
                target.setWindSpeed(zoomLevel);
                target.setSelected(forecastMode);

            } else {
                int progress = timeSeekBar.getProgress();
                if (progress == 60) {
                    target.setTime(DateTime.parse(startTime, timeFormatter));
                    target.setLevelKey(level);
                    target.setWindSpeed(zoomLevel);
                    target.setSelected(forecastMode);
                } else {
                    timeSeekBar.setProgress(60);
                }
            }

        } else if (index > 20 && index <= 30) {
            WeatherOverlayController target = null;
            // Shape layers 21 to 30, one at a time, matched by element code.
            if (shapeDrawers.size() != 0) {
                for (WeatherOverlayController drawer : shapeDrawers) {
                    if (index == drawer.getElementCode()) {
                        target = drawer;
                        break;
                    }
                }
                if (target != null) {
                    target.clearOverlays();
                    target.dispose();
                    shapeDrawers.remove(target);
                    drawerStates[index] = 1;
                    stateListener.onIndicesSet(drawerStates);
                    hasShapeDrawer = false;
                    return;
                } else {
                    Iterator<WeatherOverlayController> it = shapeDrawers.iterator();
                    while (it.hasNext()) {
                        WeatherOverlayController drawer = it.next();
                        drawer.clearOverlays();
                        drawer.dispose();
                        it.remove();
                    }
                }
            }
            target = new WeatherOverlayController(context, map, container);
            target.setElementCode(index);
            shapeDrawers.add(target);
            for (int i = 21; i < 31; i++) {
                drawerStates[i] = 1;
            }
            drawerStates[index] = 0;
            stateListener.onIndicesSet(drawerStates);
            // Only these three indices count as time-driven for the slider checks of the other
            // families.
            if (index == 22 || index == 24 || index == 21) {
                hasShapeDrawer = true;
            }
            if (hasImageDrawer || hasCircleDrawer || hasSurfaceDrawer || hasMarkerDrawers || hasTrackerDrawer) {
                target.setCurrentTime(selectedTime);
                target.setLevel(level);
                target.setActive(forecastMode);
            } else {
                int progress = timeSeekBar.getProgress();
                if (progress == 60) {
                    target.setCurrentTime(DateTime.parse(startTime, timeFormatter));
                    target.setLevel(level);
                    target.setActive(forecastMode);
                } else {
                    timeSeekBar.setProgress(60);
                }
            }

        } else if (index == 31) {
            // Point marker toggle. It is created with the current isoline index and states, and
            // follows the same slider rule as the other layers.
            if (circleDrawer == null) {
                circleDrawer = new PointMarkerController(context, map);
                circleDrawer.updateSelection(currentLayer, drawerStates, level);
                drawerStates[index] = 0;
                if (hasImageDrawer || hasSurfaceDrawer || hasShapeDrawer || hasMarkerDrawers || hasTrackerDrawer) {
                    circleDrawer.setTime(selectedTime);
                    circleDrawer.setSelected(forecastMode);
                } else {
                    int progress = timeSeekBar.getProgress();
                    if (progress == 60) {
                        circleDrawer.setTime(DateTime.parse(startTime, timeFormatter));
                        circleDrawer.setSelected(forecastMode);
                    } else {
                        timeSeekBar.setProgress(60);
                    }
                }
                hasCircleDrawer = true;
            } else {
                circleDrawer.removeMarker();
                circleDrawer = null;
                drawerStates[index] = 1;
                hasCircleDrawer = false;
            }
            if (stateListener != null) {
                stateListener.onIndicesSet(drawerStates);
            }

        } else if (index == 32) {
            // 危险机场
            if (airportDrawer == null) {
                // Airport markers do not follow the slider; they request their index levels once
                // at creation.
                airportDrawer = new DangerousAirportDrawer(context, map, menuLayout);
                drawerStates[index] = 0;
                airportDrawer.requestIndexLevels();
            } else {
                airportDrawer.clearMarkers();
                airportDrawer = null;
                drawerStates[index] = 1;
            }
            if (stateListener != null) {
                stateListener.onIndicesSet(drawerStates);
            }
        } else if (index == 33) {
            // Turning labels off clears them on every isoline layer. Turning them on affects only
            // layers in {0,1,3,4,5}: index 33 is marked on only if such a layer exists, though
            // labelsVisible becomes true either way.
            if (labelsVisible) {
                drawerStates[index] = 1;
                for (IsolineLayer lineDrawer : lineDrawers) {
                    lineDrawer.setVisible(false);
                    lineDrawer.clearMarkers();
                }
                labelsVisible = false;
            } else {
                if (lineDrawers != null && lineDrawers.size() > 0) {
                    for (IsolineLayer lineDrawer : lineDrawers) {
                        int mode = lineDrawer.getMode();
                        if (mode <= 5 && mode != 2) {
                            drawerStates[index] = 0;
                            lineDrawer.setVisible(true);
                            lineDrawer.updateLabels();
                        }
                    }
                }
                labelsVisible = true;
            }
            stateListener.onIndicesSet(drawerStates);
        } else if (index == 34) {
            // The live info layer is given drawerStates and reports arrays back through
            // StateForwarder. Turning it off also sets index 39 off.
            if (liveInfoDrawer == null) {
                liveInfoDrawer = new LiveInfoDrawer(context, map, container);
                drawerStates[index] = 0;
                liveInfoDrawer.attachAnchor(iconView);
                liveInfoDrawer.setLevel(level);
                liveInfoDrawer.setStateFlags(drawerStates);
                liveInfoDrawer.setStateListener(new StateForwarder(this));
                liveInfoDrawer.requestHighData();
            } else {
                liveInfoDrawer.release();
                liveInfoDrawer = null;
                drawerStates[index] = 1;
                drawerStates[39] = 1;
            }
            if (stateListener != null) {
                stateListener.onIndicesSet(drawerStates);
            }
        } else if (index == 35) {
            if (labelDrawer == null) {
                labelDrawer = new AqiMarkerOverlay(context, map, container);
                drawerStates[index] = 0;
                labelDrawer.updateLevelForZoom(zoomLevel);
                labelDrawer.refresh();
            } else {
                labelDrawer.release();
                labelDrawer = null;
                drawerStates[index] = 1;
            }
            if (stateListener != null) {
                stateListener.onIndicesSet(drawerStates);
            }
        } else if (index == 36) {
            if (trackerDrawer == null) {
                // The tracker is created with index 36 and a PlayStartListener bound to this
                // controller and the forecast flag, then requests its info.
                trackerDrawer = new RadarOverlayController(context, map, container);
                trackerDrawer.setSelectedIndex(index);
                trackerDrawer.setListener(new PlayStartListener(this, forecastMode));
                drawerStates[index] = 0;
                trackerDrawer.requestInfo(forecastMode);
            } else {
                trackerDrawer.clear();
                trackerDrawer = null;
                drawerStates[index] = 1;
                hasTrackerDrawer = false;
            }
            if (stateListener != null) {
                stateListener.onIndicesSet(drawerStates);
            }
        }
    }

    /**
     * Wind layers for indices 15 to 20; toggleLayer keeps at most one.
     */
    List<WindBarbLayer> markerDrawers;
    // 当前缩放级别
    float zoomLevel;

    public DangerousAirportDrawer airportDrawer;

    private LiveInfoDrawer liveInfoDrawer;

    private AqiMarkerOverlay labelDrawer;

    /**
     * True when the point marker (index 31) is off.
     */
    public boolean isCircleDrawerClosed() {
        return circleDrawer == null;
    }

    /**
     * True only when the airport layer exists and its selectMarker accepts the marker.
     */
    public boolean handleAirportMarker(Marker marker) {
        return airportDrawer != null && airportDrawer.selectMarker(marker);
    }

    public Marker getCircleMarker() {
        return circleDrawer != null ? circleDrawer.getMarker() : null;
    }

    public String getLabelForMarker(Marker marker) {
        return labelDrawer != null ? labelDrawer.findCityCode(marker) : null;
    }

    public void setForecastEnabled(boolean enabled) {
        forecastEnabled = enabled;
    }

    public Marker getAirportMarker() {
        return airportDrawer != null ? airportDrawer.getSelectedMarker() : null;
    }

    public View getCircleView() {
        return circleDrawer != null ? circleDrawer.getInfoView() : null;
    }

    public View getAirportView() {
        return airportDrawer != null ? airportDrawer.getView() : null;
    }

    boolean forecastEnabled;

    /**
     * Calls finishLoading on each image drawer.
     */
    public void restoreDrawers() {
        if (imageDrawers.size() != 0) {
            for (ImageDrawer imageDrawer : imageDrawers) {
                imageDrawer.finishLoading();
            }
        }
    }



    /**
     * Tears down every layer, resets all 40 states to off and notifies stateListener once. The
     * list view check reads index 13 before the reset, so it must stay above the loop that sets
     * states to 1.
     */
    public void clearAll() {
        Iterator<IsolineLayer> it = lineDrawers.iterator();
        while (it.hasNext()) {
            IsolineLayer temp = it.next();
            temp.destroy();
            it.remove();
        }
        Iterator<ImageDrawer> it2 = imageDrawers.iterator();
        while (it2.hasNext()) {
            ImageDrawer temp = it2.next();
            temp.recycle();
            temp.destroy();
            it2.remove();
            // One EventH8SignStatus(-1) is posted per removed image drawer, as when one is toggled
            // off.
            EventH8SignStatus event = new EventH8SignStatus(-1);
            EventBus.getDefault().post(event);
        }
        Iterator<WeatherOverlayController> it3 = shapeDrawers.iterator();
        while (it3.hasNext()) {
            WeatherOverlayController temp = it3.next();
            temp.clearOverlays();
            temp.dispose();
            it3.remove();
        }

        Iterator<WindBarbLayer> it4 = markerDrawers.iterator();
        while (it4.hasNext()) {
            WindBarbLayer temp = it4.next();
            temp.clearMarkers();
            temp.release();
            it4.remove();
        }
        if (circleDrawer != null) {
            circleDrawer.removeMarker();
            circleDrawer = null;

        }
        if (drawerStates[13] == 0) {
            if (listView != null) {
                listView.setVisibility(View.GONE);
            }

        }
        if (airportDrawer != null) {
            airportDrawer.clearMarkers();
            airportDrawer = null;
        }
        if (liveInfoDrawer != null) {
            liveInfoDrawer.release();
            liveInfoDrawer = null;
        }
        if (labelDrawer != null) {
            labelDrawer.release();
            labelDrawer = null;
        }
        if (trackerDrawer != null) {
            trackerDrawer.clear();
            trackerDrawer = null;
        }
        for (int i = 0; i < 40; i++) {
            drawerStates[i] = 1;
        }
        if (stateListener != null) {
            stateListener.onIndicesSet(drawerStates);
        }
        hasMarkerDrawers = false;
        hasCircleDrawer = false;
        hasShapeDrawer = false;
        hasImageDrawer = false;
        hasSurfaceDrawer = false;
        labelsVisible = false;
    }

    /**
     * Fills and shows the list only while index 13 is on. A null or empty list leaves the view
     * unchanged, though itemLabels is still replaced.
     */
    @Override
    public void onCnamesLoaded(List<String> list) {
        itemLabels = list;
        if (listView != null && list != null && list.size() > 0) {
            if (drawerStates[13] == 0) {
                listView.setVisibility(View.VISIBLE);
                StationListAdapter adapter = new StationListAdapter(context, list);
                listView.setAdapter(adapter);
                listView.setOnItemClickListener(new RadarItemClickListener(this, adapter));
            }

        }
    }

    /**
     * Forwards the load result to the SeekCallback as its enabled state.
     */
    @Override
    public void onFinished(boolean success) {
        if (stateListener != null) {
            stateListener.setEnabledState(success);
        }
    }

    FrameLayout drawerContainer;

    RelativeLayout menuLayout;

    RadarOverlayController trackerDrawer;
}
