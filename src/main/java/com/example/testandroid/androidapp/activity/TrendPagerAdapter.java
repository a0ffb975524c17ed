/*
 * Serves the trend activity's ready-made fragments as pager pages, taking each page title from
 * tabTitles at the same index.
 */
package com.example.testandroid.androidapp.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class TrendPagerAdapter extends FragmentPagerAdapter {
    final TrendActivity activity;
    TrendPagerAdapter(TrendActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count comes from fragments, so tabTitles needs at least as many entries or
        // getPageTitle throws for the later pages.
        return activity.fragments.length;
    }

    @Override
    public Fragment getItem(int position) {
        return activity.fragments[position];
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.tabTitles[position];
    }
}
