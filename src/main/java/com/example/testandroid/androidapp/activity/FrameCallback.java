/*
 * Keeps the detail activity's current index and title in step with the pager, using the page
 * position as the index into its key list.
 */
package com.example.testandroid.androidapp.activity;

import android.support.v4.view.ViewPager;

/** 滑动切换传真图时同步当前序号和标题 */
class FrameCallback extends ViewPager.SimpleOnPageChangeListener {
    final FaxmapDetailActivity activity;

    FrameCallback(FaxmapDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentIndex = position;
        activity.tvTitle.setText(activity.keyList.get(position));
    }
}
