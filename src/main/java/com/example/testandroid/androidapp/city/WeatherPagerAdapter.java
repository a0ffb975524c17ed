/*
 * Pages the owner popup's prebuilt views into a ViewPager. The adapter creates nothing: it reads
 * owner.pageViews by position, so that list must be filled before the pager asks for pages, and
 * each page's view object doubles as its page key.
 */
package com.example.testandroid.androidapp.city;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/** 城市详情弹窗的分页（气象站和空港共用） */
class WeatherPagerAdapter extends PagerAdapter {
    final WeatherPopupWindow owner;

    WeatherPagerAdapter(WeatherPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public int getCount() {
        return owner.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = owner.pageViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
