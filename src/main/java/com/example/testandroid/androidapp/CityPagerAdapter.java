/*
 * Serves FragmentCity's pageFragments list to a ViewPager, reading the list on every call, so the
 * page count and the items come straight from that shared list.
 */
package com.example.testandroid.androidapp;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class CityPagerAdapter extends FragmentPagerAdapter {
    final FragmentCity city;

    CityPagerAdapter(FragmentCity city, FragmentManager fm) {
        super(fm);
        this.city = city;
    }

    @Override
    public int getCount() {
        return city.pageFragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return city.pageFragments.get(position);
    }
}
