package com.example.testandroid.androidapp.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

/**
* Base Fragment that builds its view and dispatches visibility changes.
*/
public abstract class BaseFragment extends Fragment {

    /**
* Create the UI view.
* @return UI view.
*/
    public abstract View createView();

    /**
* The view(instance of createView() result) had been created.
*/
    public void onViewReady() {
        // subclass override.
    }

    /**
* Fragment is visible. Note if {@link #setUserVisibleHint(boolean)} is
* never called then this method will never be called either.
*/
    public void onVisible() {
        // subclass override.
    }

    /**
* Fragment is invisible. Note if {@link #setUserVisibleHint(boolean)} is
* never called then this method will never be called either.
*/
    public void onInvisible() {
        // subclass override.
    }

    @Nullable
    @Override
    public View onCreateView(final LayoutInflater inflater, final ViewGroup container, final Bundle savedInstanceState) {
        final View view = createView();
        onViewReady();
        return view;
    } /**
* {@inheritDoc}
*
* @see Fragment#setUserVisibleHint (boolean)
*/

    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (getActivity() == null) {
            return;
        }
        if (isVisibleToUser) {
            onVisible();
        } else {
            onInvisible();
        }
    }
}
