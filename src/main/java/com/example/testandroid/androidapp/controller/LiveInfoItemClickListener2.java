/*
 * Passes debounced clicks from the bound view to the drawer's itemClick, so rapid repeat taps are
 * collapsed into one call.
 */
package com.example.testandroid.androidapp.controller;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

class LiveInfoItemClickListener2 extends DebouncingOnClickListener {
    final LiveInfoDrawer_ViewBinding binding;
    final LiveInfoDrawer target;

    LiveInfoItemClickListener2(LiveInfoDrawer_ViewBinding liveInfoDrawer_ViewBinding, LiveInfoDrawer liveInfoDrawer) {
        this.binding = liveInfoDrawer_ViewBinding;
        this.target = liveInfoDrawer;
    }

    @Override
    public void doClick(View view) {
        // castParam casts the clicked view to the parameter type of itemClick; the name and index
        // arguments describe the binding in its error if the cast fails.
        this.target.itemClick(Utils.castParam(view, "doClick", 0, "itemClick", 0));
    }
}
