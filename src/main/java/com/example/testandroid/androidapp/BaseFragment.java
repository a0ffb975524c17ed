/*
 * Fragment base class whose context field holds the host activity once that activity is created,
 * with a location callback that does nothing unless a subclass overrides it.
 */
package com.example.testandroid.androidapp;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;

public class BaseFragment extends Fragment {

    protected Context context;

    public void onLocationChanged(double lat, double lng, boolean isFirstLocate) {
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        context = getActivity();
    }
}
