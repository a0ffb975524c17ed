/*
 * Keeps the pager's left and right arrow hints in step with the page selected from FragmentCity's
 * pageFragments; the scroll callbacks are left empty.
 */
package com.example.testandroid.androidapp;

import android.support.v4.view.ViewPager;
import android.view.View;

class CityPageChangeListener implements ViewPager.OnPageChangeListener {
    final FragmentCity city;

    CityPageChangeListener(FragmentCity city) {
        this.city = city;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // The first page shows only the right arrow, the last page only the left, and any middle
        // page both. With a single page, position 0 matches the first branch, so only the right
        // arrow shows.
        if (position == 0) {
            city.pointLeftArrow.setVisibility(View.GONE);
            city.pointRightArrow.setVisibility(View.VISIBLE);
        } else if (position == city.pageFragments.size() - 1) {
            city.pointLeftArrow.setVisibility(View.VISIBLE);
            city.pointRightArrow.setVisibility(View.GONE);
        } else {
            city.pointLeftArrow.setVisibility(View.VISIBLE);
            city.pointRightArrow.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }
}
