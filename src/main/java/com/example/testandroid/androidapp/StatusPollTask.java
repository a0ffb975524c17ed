/*
 * Repeatedly checks the settings screen's cache directory size until it reports "0B", then sends
 * message 1 to that screen's handler once.
 */
package com.example.testandroid.androidapp;

import com.example.testandroid.androidapp.utils.FileSizeUtil;

class StatusPollTask implements Runnable {

    final ClearCacheClickListener owner;

    StatusPollTask(ClearCacheClickListener clearCacheClickListene) {
        owner = clearCacheClickListene;
    }

    @Override
    public void run() {
        boolean continueRunningPolling = true;
        // The loop has no pause or limit and ends only when the formatted size becomes "0B".
        while (continueRunningPolling) {
            if ("0B".equals(FileSizeUtil.getFormattedSize(owner.settings.cacheDirPath))) {
                owner.settings.handler.sendEmptyMessage(1);
                continueRunningPolling = false;
            }
        }
    }
}
