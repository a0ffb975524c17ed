/*
 * Keeps the popup's two arrow icons in step with the airport ViewPager. On the first page only the
 * right arrow shows, and on any other page only the left arrow shows.
 */
package com.example.testandroid.androidapp.controller;

import android.support.v4.view.ViewPager;
import android.view.View;

class AirportPageListener implements ViewPager.OnPageChangeListener {
    final AirportMessageHandler parent;

    AirportPageListener(AirportMessageHandler parent) {
        this.parent = parent;
    }

    /**
     * Scroll offsets and scroll state are not needed here, because only the settled page decides
     * the arrows.
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageSelected(int position) {
        if (position == 0) {
            parent.drawer.ivLeft.setVisibility(View.GONE);
            parent.drawer.ivRight.setVisibility(View.VISIBLE);
        } else {
            parent.drawer.ivRight.setVisibility(View.GONE);
            parent.drawer.ivLeft.setVisibility(View.VISIBLE);
        }
    }
}
