/*
 * Dialog button handler that clears the activity's ACache store on the calling thread, then starts
 * ClearDiskCacheTask and StatusPollTask, each on its own new thread.
 */
package com.example.testandroid.androidapp;

import android.content.DialogInterface;

class ClearCacheClickListener implements DialogInterface.OnClickListener {


    final FragmentSet settings;

    ClearCacheClickListener(FragmentSet settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        org.afinal.simplecache.ACache.get(settings.getActivity()).clear();

        new Thread(new ClearDiskCacheTask(this)).start();
        new Thread(new StatusPollTask(this)).start();
    }
}
