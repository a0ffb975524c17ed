/*
 * When the animation it listens to ends, calls AnimationHelper.rotateImage on FragmentCity's wind
 * icon with 0 and the alpha value given at construction. The start and repeat callbacks do
 * nothing.
 */
package com.example.testandroid.androidapp;

import android.view.animation.Animation;

import com.example.testandroid.androidapp.utils.AnimationHelper;

class ScaleAnimationListener implements Animation.AnimationListener {
    final FragmentCity city;
    final float alpha;

    ScaleAnimationListener(FragmentCity city, float alpha) {
        this.city = city;
        this.alpha = alpha;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        // 结束动画
        AnimationHelper.rotateImage(city.windIcon, 0, alpha);
    }

    @Override
    public void onAnimationRepeat(Animation animation) {
    }

    @Override
    public void onAnimationStart(Animation animation) {
    }
}
