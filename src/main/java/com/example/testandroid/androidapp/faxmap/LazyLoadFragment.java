package com.example.testandroid.androidapp.faxmap;

import android.support.v4.app.Fragment;

/**
* Fragment with lazy load feature: data is loaded when the fragment becomes visible.
*/
public abstract class LazyLoadFragment extends Fragment {

    /**
* Visible flag, set by {@link Fragment#setUserVisibleHint(boolean)}.
*/
    protected boolean visible;

    /**
* Loading data. Called from {@link #onVisible()} by default.
*/
    protected abstract void loadData();

    /**
* Subclass override this method to do visible staff. defaultly
* it call {@link #loadData()}.
*/
    protected void onVisible() {
        loadData();
    }
    
    protected void onInvisible() {
        // subclass override.
    }
 
    @Override
    public void setUserVisibleHint(final boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            visible = true;
            onVisible();
        } else {
            visible = false;
            onInvisible();
        }
    }

}
