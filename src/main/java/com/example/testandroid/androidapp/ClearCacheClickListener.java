package com.example.testandroid.androidapp;

import android.content.DialogInterface;

class ClearCacheClickListener implements DialogInterface.OnClickListener {


    final FragmentSet settings;

    ClearCacheClickListener(FragmentSet settings) {
        this.settings = settings;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        org.a.a.a_2.a(settings.getActivity()).a();

        new Thread(new ClearDiskCacheTask(this)).start();
        new Thread(new StatusPollTask(this)).start();
    }
}
