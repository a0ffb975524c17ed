package com.example.testandroid.androidapp;

import android.content.Context;

import com.bumptech.glide.h_2;

class ClearDiskCacheTask implements Runnable {

    final ClearCacheClickListener listener;

    ClearDiskCacheTask(ClearCacheClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        h_2.a((Context) listener.settings.getActivity()).i();
    }
}
