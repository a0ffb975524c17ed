/*
 * Feeds the guide screen's prepared ImageViews to a ViewPager, one page per guide image.
 */
package com.example.testandroid.androidapp;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

class GuidePagerAdapter extends PagerAdapter {

    final GuideActivity activity;

    GuidePagerAdapter(GuideActivity activity) {
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup view, int position, Object arg2) {
        view.removeView((View) arg2);
    }

    @Override
    public int getCount() {
        // The page count comes from guideImages, so pageViews must hold at least that many views.
        return activity.guideImages.length;
    }

    @Override
    public Object instantiateItem(ViewGroup arg0, int position) {
        // Pages are not created here: the view prepared in pageViews at this position is attached
        // and returned as the page key.
        ImageView imageView = activity.pageViews.get(position);
        arg0.addView(imageView);
        return imageView;
    }

    @Override
    public boolean isViewFromObject(View arg0, Object arg1) {
        // Identity works because instantiateItem returns the view itself as the key.
        return arg0 == arg1;
    }
}
