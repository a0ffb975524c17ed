/*
 * Forwards clicks to HandleDrawer.alterLayer. Because it extends ButterKnife's
 * DebouncingOnClickListener, a click that arrives before the previous one has been released is
 * dropped.
 */
package com.example.testandroid.androidapp.controller;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class HandleDrawerClickListener extends DebouncingOnClickListener {
    final HandleDrawer_ViewBinding binding;
    final HandleDrawer drawer;

    HandleDrawerClickListener(HandleDrawer_ViewBinding viewBinding, HandleDrawer handleDrawer) {
        this.binding = viewBinding;
        this.drawer = handleDrawer;
    }

    @Override
    public void doClick(View v) {
        drawer.alterLayer();
    }
}
