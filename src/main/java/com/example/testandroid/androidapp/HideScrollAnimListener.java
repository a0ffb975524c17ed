/*
 * Animator listener that sets the owner's controlsAnimating flag while the animation runs. At the
 * end it clears the flag and sets underControlScroll to GONE, so the view stays in place until the
 * animation finishes.
 */
package com.example.testandroid.androidapp;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideScrollAnimListener extends AnimatorListenerAdapter{

    final FragmentRoute owner;

    HideScrollAnimListener(FragmentRoute owner){
        this.owner = owner;
    }

    @Override
    public void onAnimationStart(Animator animation) {
        owner.controlsAnimating = true;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        owner.controlsAnimating = false;
        owner.underControlScroll.setVisibility(View.GONE);
    }
}
