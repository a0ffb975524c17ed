/*
 * Backs the route search tabs with the activity's prepared fragments and titles.
 */
package com.example.testandroid.androidapp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

class RouteTabPagerAdapter extends FragmentStatePagerAdapter {

    final RouteSerchActivity activity;

    public RouteTabPagerAdapter(RouteSerchActivity routeSerchActivity, FragmentManager fm) {
        super(fm);
        activity = routeSerchActivity;
    }

    @Override
    public int getCount() {
        // Fragments and titles share one index, so tabTitles needs at least fragments.size()
        // entries.
        return activity.fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        // The stored instance is returned each time rather than a new fragment being created.
        return activity.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return activity.tabTitles[position];
    }
}
