/*
 * Animator listener that sets the owner's timeControlLayout to GONE only when the animation ends,
 * so the view stays visible throughout the animation.
 */
package com.example.testandroid.androidapp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideViewAnimListener extends AnimatorListenerAdapter{

    final FragmentRoute owner;

    HideViewAnimListener(FragmentRoute owner){
        this.owner = owner;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.timeControlLayout.setVisibility(View.GONE);
    }
}
