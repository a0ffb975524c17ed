/*
 * Refresh callback that switches the cross-section icon to the wind-symbol background. If the
 * ScrollView six parents above routeCrossSectionView is visible, it plays a slide-down animation
 * on it and sets it to GONE. It then releases that view and flips crossSectionShown.
 */
package com.example.testandroid.androidapp;

import android.view.View;
import android.widget.ScrollView;

import com.example.testandroid.androidapp.isolineOrAreaView.Refreshable;
import com.example.testandroid.androidapp.utils.AnimationHelper;

/* 风羽 */
class SymbolWindCallback implements Refreshable {

    final FragmentRoute owner;

    SymbolWindCallback(FragmentRoute owner){
        this.owner = owner;
    }

    @Override
    public void refresh() {
        // 区域界面更换背景 航路风场
        owner.crossSectionIcon.setBackgroundResource(R.drawable.area_symbolwind);

        // 收起所绘截面
        if (owner.routeCrossSectionView != null) {
            // Only three ancestor levels are null-checked before the cast climbs six levels, so
            // the layout must keep a ScrollView at exactly that depth.
            if (owner.routeCrossSectionView.getParent() != null &&
                    owner.routeCrossSectionView.getParent().getParent() != null &&
                    owner.routeCrossSectionView.getParent().getParent().getParent() != null) {
                ScrollView scrollView = (ScrollView) owner.routeCrossSectionView.getParent().getParent()
                        .getParent().getParent()
                        .getParent().getParent();
                if (scrollView != null && scrollView.getVisibility() == View.VISIBLE) {
                    scrollView.startAnimation(AnimationHelper.getSlideDownAnimation());
                    // GONE is set right after the animation starts, not in an animation listener.
                    scrollView.setVisibility(View.GONE);
                }
            }
        }

        owner.routeCrossSectionView.release();
        // The flag is inverted rather than set, so each refresh flips it and two refreshes restore
        // the starting value.
        owner.crossSectionShown = !owner.crossSectionShown;
    }
}
