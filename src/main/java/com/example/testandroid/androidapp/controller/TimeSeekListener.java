/*
 * Turns seek bar movement into time updates for the map layers held by a shared
 * TimelineOverlayController, reading and writing its package-private fields directly. Each
 * progress step is six minutes after controller.baseTime. While the user drags (seeking is set in
 * onStartTrackingTouch), onProgressChanged only updates the time label and a throttled point
 * marker. The full layer refresh runs on every change made in code, and once in
 * onStopTrackingTouch, which clears seeking last.
 */
package com.example.testandroid.androidapp.controller;

import android.widget.SeekBar;
import android.widget.TextView;

import java.util.Iterator;

import org.joda.time.DateTime;

class TimeSeekListener implements SeekBar.OnSeekBarChangeListener {

    final TextView timeText;
    final TimelineOverlayController controller;

    TimeSeekListener(TimelineOverlayController controller, TextView textView) {
        this.controller = controller;
        this.timeText = textView;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int i, boolean z) {
        // Progress is stored before the null check, so onStopTrackingTouch and the controller's
        // updateTime can rebuild the time even when this call returns early.
        this.controller.progress = i;
        if (this.controller.startTime == null || this.controller.baseTime == null) {
            return;
        }
        // 设置当前滑动条时间
        this.controller.selectedTime = this.controller.baseTime.plusMinutes(i * 6);
        // selectedTime was just set to baseTime plus progress×6 minutes. Progress 75 is 450
        // minutes, so a baseTime of 06:36 gives a label of the day followed by 14时06分.
        this.timeText.setText(this.controller.selectedTime.toString("dd") + "日" + this.controller.selectedTime.toString("HH") + "时" + this.controller.selectedTime.toString("mm") + "分");
        // Skipped during a drag so layers are not reloaded for every intermediate step; the final
        // position is applied in onStopTrackingTouch. setProgress calls made in code arrive with
        // seeking false and refresh here.
        if (!this.controller.seeking) {
            Iterator<IsolineLayer> it = this.controller.lineDrawers.iterator();
            while (it.hasNext()) {
                IsolineLayer line = it.next();
                line.setTimeSource(this.controller.selectedTime);
                line.setLevel(this.controller.timeTag);
                line.setVisible(this.controller.labelsVisible);
                line.refresh(this.controller.forecastEnabled);
            }
            // Image drawers are left alone once selectedTime is later than rangeTime, the start
            // time last passed to onTimeRangeChanged. Before that callback, rangeTime is null and
            // every drawer is updated.
            for (ImageDrawer imageDrawer : this.controller.imageDrawers) {
                // 超过时间范围则不更新
                if (this.controller.selectedTime != null && this.controller.rangeTime != null && this.controller.selectedTime.compareTo(this.controller.rangeTime) > 0) {
                } else {
                    imageDrawer.setTimeProvider(this.controller.selectedTime);
                    imageDrawer.syncTime(this.controller.selectedTime, this.controller.forecastEnabled);
                }
            }
            for (WeatherOverlayController weatherOverlayController : this.controller.shapeDrawers) {
                weatherOverlayController.setCurrentTime(this.controller.selectedTime);
                weatherOverlayController.setLevel(this.controller.timeTag);
                weatherOverlayController.setActive(this.controller.forecastEnabled);
            }
            for (WindBarbLayer windBarbLayer : this.controller.markerDrawers) {
                windBarbLayer.setTime(this.controller.selectedTime);
                windBarbLayer.setLevelKey(this.controller.timeTag);
                windBarbLayer.setWindSpeed(this.controller.zoomLevel);
                windBarbLayer.setSelected(this.controller.forecastEnabled);
            }
            // The tracker receives the seeking flag, which is false on this path.
            if (this.controller.trackerDrawer != null) {
                this.controller.trackerDrawer.setCurrentTime(this.controller.selectedTime);
                this.controller.trackerDrawer.showFrameAt(this.controller.selectedTime, this.controller.forecastEnabled, this.controller.seeking);
            }
        }
        // The point marker updates even while dragging, but at most once per 400 ms measured
        // against lastUpdateTime. onStopTrackingTouch stamps that time as well.
        if (this.controller.circleDrawer != null) {

            long currentTime = System.currentTimeMillis();
            if (currentTime - this.controller.lastUpdateTime > 400) {

                this.controller.circleDrawer.setTime(this.controller.selectedTime);
                this.controller.circleDrawer.setSelected(this.controller.forecastEnabled);
                this.controller.lastUpdateTime = System.currentTimeMillis();
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // Holds off full layer refreshes in onProgressChanged until the finger lifts.
        this.controller.seeking = true;
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        if (this.controller.baseTime == null) {
            return;
        }
        // Recomputed from the stored progress. Only the isoline and shape layers receive this
        // local value; the others use controller.selectedTime, which onProgressChanged normally
        // set from the same progress.
        DateTime selectedTime = this.controller.baseTime.plusMinutes(this.controller.progress * 6);
        for (IsolineLayer lineDrawer : this.controller.lineDrawers) {
            lineDrawer.setTimeSource(selectedTime);
            lineDrawer.setLevel(this.controller.timeTag);
            lineDrawer.refresh(this.controller.forecastEnabled);
        }
        for (WeatherOverlayController layer : this.controller.shapeDrawers) {
            layer.setCurrentTime(selectedTime);
            layer.setLevel(this.controller.timeTag);
            layer.setActive(this.controller.forecastEnabled);
        }
        for (ImageDrawer drawer : this.controller.imageDrawers) {
            drawer.setTimeProvider(this.controller.selectedTime);
            drawer.syncTime(this.controller.selectedTime, this.controller.forecastEnabled);
        }

        // Unthrottled here so the marker lands on the final position. The timestamp is refreshed,
        // which restarts the 400 ms window.
        if (this.controller.circleDrawer != null) {

            this.controller.circleDrawer.setTime(this.controller.selectedTime);
            this.controller.circleDrawer.setSelected(this.controller.forecastEnabled);
            this.controller.lastUpdateTime = System.currentTimeMillis();
        }
        for (WindBarbLayer markerDrawer : this.controller.markerDrawers) {
            markerDrawer.setTime(this.controller.selectedTime);
            markerDrawer.setLevelKey(this.controller.timeTag);
            markerDrawer.setWindSpeed(this.controller.zoomLevel);
            markerDrawer.setSelected(this.controller.forecastEnabled);
        }
        if (this.controller.trackerDrawer != null) {
            // seeking is still true at this point, so the tracker is told a drag was in progress;
            // the flag is cleared only afterwards.
            this.controller.trackerDrawer.showFrameAt(this.controller.selectedTime, this.controller.forecastEnabled, this.controller.seeking);
        }
        this.controller.seeking = false;
    }
}
