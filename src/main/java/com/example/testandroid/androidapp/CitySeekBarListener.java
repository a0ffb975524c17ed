/*
 * Keeps the city fragment's time slider in step with its point forecast and its radar, satellite
 * and PM2.5 layers. While the slider is dragged, point-data requests are throttled to one per 150
 * ms and active layers refresh their time text. Touching the slider stops playback. On release,
 * the point request is sent without throttling, every active layer jumps to the chosen frame, and
 * the position is stored in playFrame.
 */
package com.example.testandroid.androidapp;

import android.widget.SeekBar;

import com.example.testandroid.androidapp.utils.DateUtils;

import java.util.Date;

class CitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
    final FragmentCity city;

    CitySeekBarListener(FragmentCity city) {
        this.city = city;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        long current = new Date().getTime();
        // throttle point-data requests while dragging
        if (city.cityPointRunning && current - city.lastUpdateMillis >= 150L) {
            // The time is stamped before the date check, so a null date still starts a new 150 ms
            // window.
            city.lastUpdateMillis = current;
            // Progress counts hours added to the base time. The result is cut at offsets 0, 4, 6,
            // 8 and 10, so it must have at least ten characters, and a null result skips this
            // request.
            String base = city.baseTime + "00";
            String date = DateUtils.addHoursToTime(base, progress);
            if (date == null) {
                return;
            }
            String year = date.substring(0, 4);
            String month = date.substring(4, 6);
            String day = date.substring(6, 8);
            String hour = date.substring(8, 10);
            // An hour of "24" is sent as "00" and the day is left as it is.
            city.requestGfsPointData(
                    Double.parseDouble(city.lastLat),
                    Double.parseDouble(city.lastLng),
                    year,
                    month,
                    day,
                    hour.equals("24") ? "00" : hour
            );
        }

        if (city.radarOn) {
            city.radarLayer.updateTimeText(progress);
        }
        if (city.satelliteOn) {
            city.satelliteLayer.updateTimeText(progress);
        }
        if (city.pm25On) {
            city.pm25Layer.updateProgress(progress);
        }

        // Frames change here only while playing is set. For a user drag, the frame is applied in
        // onStopTrackingTouch.
        if (city.playing) {
            if (city.radarOn) {
                city.radarLayer.selectFrame(progress);
            }
            if (city.satelliteOn) {
                city.satelliteLayer.selectFrame(progress);
            }
            if (city.pm25On) {
                city.pm25Layer.showFrame(progress);
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        if (city.playing) {
            city.toggleAnimation();
        }
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        int progress = seekBar.getProgress();
        // No throttle applies on release, so the final position is always requested even within
        // 150 ms of the last drag request.
        if (city.cityPointRunning) {
            String base = city.baseTime + "00";
            String date = DateUtils.addHoursToTime(base, progress);
            if (date == null) {
                return;
            }
            String year = date.substring(0, 4);
            String month = date.substring(4, 6);
            String day = date.substring(6, 8);
            String hour = date.substring(8, 10);
            city.requestGfsPointData(
                    Double.parseDouble(city.lastLat),
                    Double.parseDouble(city.lastLng),
                    year,
                    month,
                    day,
                    hour.equals("24") ? "00" : hour
            );
        }
        if (city.radarOn) {
            city.radarLayer.selectFrame(progress);
        }
        if (city.satelliteOn) {
            city.satelliteLayer.selectFrame(progress);
        }
        if (city.pm25On) {
            city.pm25Layer.showFrame(progress);
        }
        city.playFrame = progress;
    }
}
