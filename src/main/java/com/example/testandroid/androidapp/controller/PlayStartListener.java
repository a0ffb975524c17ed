/*
 * Reacts to the data-loaded callback by starting the tracker drawer's playback. If any other
 * drawer is active, it shows the frame at selectedTime without autoplay. Otherwise it plays from
 * startTime, but only once the seek bar sits at 60.
 */
package com.example.testandroid.androidapp.controller;

import org.joda.time.DateTime;

class PlayStartListener implements StateListener {
    final TimelineOverlayController owner;
    final boolean autoPlay;

    PlayStartListener(TimelineOverlayController owner, boolean autoPlay) {
        this.owner = owner;
        this.autoPlay = autoPlay;
    }

    @Override
    public void onStateChanged(boolean isLoaded) {
        if (isLoaded) {
            if (owner.hasImageDrawer || owner.hasCircleDrawer || owner.hasShapeDrawer || owner.hasSurfaceDrawer || owner.hasMarkerDrawers) {
                owner.trackerDrawer.showFrameAt(owner.selectedTime, false, owner.seeking);
            } else if (owner.timeSeekBar.getProgress() == 60) {
                DateTime startTimeCopy = DateTime.parse(owner.startTime, owner.timeFormatter);
                owner.trackerDrawer.setCurrentTime(startTimeCopy);
                owner.trackerDrawer.showFrameAt(DateTime.parse(owner.startTime, owner.timeFormatter), autoPlay, owner.seeking);
            } else {
                // If progress is not yet 60, this pass only moves the bar and shows no frame.
                owner.timeSeekBar.setProgress(60);
            }
            // This is set on every loaded callback, whichever branch ran.
            owner.hasTrackerDrawer = true;
        }
    }
}
