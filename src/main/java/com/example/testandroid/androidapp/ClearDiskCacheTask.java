/*
 * Runnable that clears Glide's disk cache for the settings fragment's activity; Glide requires
 * clearDiskCache to run off the main thread, hence the separate thread.
 */
package com.example.testandroid.androidapp;

import android.content.Context;

import com.bumptech.glide.Glide;

class ClearDiskCacheTask implements Runnable {

    final ClearCacheClickListener listener;

    ClearDiskCacheTask(ClearCacheClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        Glide.get((Context) listener.settings.getActivity()).clearDiskCache();
    }
}
