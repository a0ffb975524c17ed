/*
 * Supplies one FaxMapFragment page for each entry in the detail activity's valueList, creating the
 * fragment for a position from the entry at that position.
 */
package com.example.testandroid.androidapp.activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.example.testandroid.androidapp.faxmap.FaxMapFragment;

class FaxmapDetailPagerAdapter extends FragmentPagerAdapter {
    final FaxmapDetailActivity activity;

    public FaxmapDetailPagerAdapter(FaxmapDetailActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count is read from the activity each time it is asked for, so valueList must be set
        // before the pager queries it.
        return activity.valueList.size();
    }

    @Override
    public Fragment getItem(int position) {
        // FragmentPagerAdapter calls this only when the FragmentManager holds no fragment for the
        // position yet.
        return FaxMapFragment.newInstance(activity.valueList.get(position));
    }
}
