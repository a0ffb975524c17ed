/*
 * Runnable that scrolls the owner's underControlScroll horizontally to 25 dp, converted to pixels
 * for the activity's display, with no vertical offset.
 */
package com.example.testandroid.androidapp;

import com.example.testandroid.androidapp.utils.DisplayUtils;

class ScrollToStartRunnable implements Runnable {

    final FragmentRoute owner;

    ScrollToStartRunnable(FragmentRoute owner) {
        this.owner = owner;
    }

    @Override
    public void run() {
        owner.underControlScroll.scrollTo(DisplayUtils.dpToPx(owner.getActivity(), 25.0F), 0);
    }
}
