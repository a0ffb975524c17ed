/*
 * Keeps the left and right arrow hints in step with the selected info page. Only page selection
 * does anything; the two scroll callbacks are empty. The page count is read from the owner's
 * pageViews at each selection, so that list must be set before the pager can change pages.
 */
package com.example.testandroid.androidapp.route;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

/**
 * 信息页切换时更新左右箭头的显示
 */
class PageChangeListener implements ViewPager.OnPageChangeListener{
    final RoutePointInfo owner;
    final ImageView leftArrow;
    final ImageView rightArrow;
    PageChangeListener(RoutePointInfo outer, ImageView left, ImageView right){
        owner = outer; leftArrow = left; rightArrow = right;
    }

    /**
     * 滑动状态改变时
     * @param state 滑动状态
     */
    @Override
    public void onPageScrollStateChanged(int state){}

    /**
     * 从一个view 移动到另一个view，此时还在移动中
     * @param position             当前页
     * @param positionOffset       页面偏移比例
     * @param positionOffsetPixels 页面偏移像素
     */
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels){}

    /**
     * 选中了某个页面
     * @param pos 选中页的序号
     */
    @Override
    public void onPageSelected(int pos){
        // Example with 4 pages: pos 0 hides the left arrow, pos 3 hides the right one, and pos 1
        // or 2 shows both.
        if(pos == 0){ // 第一个页面
            leftArrow.setVisibility(View.GONE);
            rightArrow.setVisibility(View.VISIBLE);
        }else if(pos == (owner.pageViews.size()) - 1){ // 最后一个
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.GONE);
        }else{
            leftArrow.setVisibility(View.VISIBLE);
            rightArrow.setVisibility(View.VISIBLE);
        }

    }
}
