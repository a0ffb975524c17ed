package com.example.testandroid.androidapp.controller;

import org.b.a.b_2;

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
                b_2 startTimeCopy = b_2.a(owner.startTime, owner.timeFormatter);
                owner.trackerDrawer.setCurrentTime(startTimeCopy);
                owner.trackerDrawer.showFrameAt(b_2.a(owner.startTime, owner.timeFormatter), autoPlay, owner.seeking);
            } else {
                owner.timeSeekBar.setProgress(60);
            }
            owner.hasTrackerDrawer = true;
        }
    }
}
