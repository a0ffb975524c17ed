/*
 * Reacts to the two codes that ClimateCallback posts. On success it binds the data and shows the
 * scroll view. On failure it hides the scroll view. Both cases record loadFailed, which onVisible
 * uses for its toast.
 */
package com.example.testandroid.androidapp.climate;

import android.os.Handler;
import android.os.Message;
import android.view.View;

class ClimateHandler extends Handler {
    final ClimateFragment fragment;

    ClimateHandler(ClimateFragment fragment) {
        this.fragment=fragment;
    }

    @Override
    public void handleMessage(Message msg) {
        switch (msg.what) {
            case 1008611:
                fragment.bindData();
                fragment.scrollView.setVisibility(View.VISIBLE);
                fragment.loadFailed = false;
                break;
            case 1008612:
                fragment.scrollView.setVisibility(View.GONE);
                fragment.loadFailed = true;
                break;
        }
    }
}
