/*
 * PagerAdapter over RoutePointInfo.pageViews, so the page count and each page follow that list as
 * it currently stands. Each view is its own page key: instantiateItem adds it to the container and
 * returns it, isViewFromObject compares by identity, and destroyItem removes it again.
 */
package com.example.testandroid.androidapp.route;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

// 适配器
class RoutePagerAdapter extends PagerAdapter {


    final RoutePointInfo outer;

    RoutePagerAdapter(RoutePointInfo outer) {
        this.outer = outer;
    }

    @Override
    public int getCount() {
        return outer.pageViews.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view = outer.pageViews.get(position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position,
                            Object object) {
        container.removeView((View) object);
    }
}
