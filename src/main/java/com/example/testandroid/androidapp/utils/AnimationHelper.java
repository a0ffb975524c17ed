/*
 * Builds view animations: a 300 ms Y-translation property animator, two cached slide animations
 * sized in multiples of the view's own height, and a one-second rotation about an image's centre.
 */
package com.example.testandroid.androidapp.utils;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.RotateAnimation;
import android.view.animation.TranslateAnimation;
import android.widget.ImageView;

public class AnimationHelper {
    public static TranslateAnimation slideDownAnimation;
    public static TranslateAnimation slideUpAnimation;

    /**
     * Starts the animator at once and returns it, so the caller can add listeners or cancel it.
     */
    public static ObjectAnimator animateTranslationY(View view, float fromValue, float toValue) {
        ObjectAnimator ofFloat = ObjectAnimator.ofFloat(view, "translationY", new float[]{fromValue, toValue});
        ofFloat.setDuration(300);
        ofFloat.start();
        return ofFloat;
    }

    /**
     * Creates the instance only while the static field is null and then hands back that same
     * shared object each time, resetting its duration to 500 ms. Y runs from -1.0 (one own height
     * above) to 0, bringing the view down into place.
     */
    public static TranslateAnimation getSlideUpAnimation() {
        if (slideUpAnimation == null) {
            slideUpAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, -1.0f, 1, 0.0f);
        }
        slideUpAnimation.setDuration(500);
        return slideUpAnimation;
    }

    /**
     * Y runs from 0 to -1.0, so the view moves up by its own height from its resting place.
     */
    public static TranslateAnimation getSlideDownAnimation() {
        if (slideDownAnimation == null) {
            slideDownAnimation = new TranslateAnimation(1, 0.0f, 1, 0.0f, 1, 0.0f, 1, -1.0f);
        }
        slideDownAnimation.setDuration(500);
        return slideDownAnimation;
    }

    public static void rotateImage(ImageView imageView, float fromDegrees, float toDegrees) {
        RotateAnimation rotateAnimation = new RotateAnimation(fromDegrees, toDegrees, 1, 0.5f, 1, 0.5f);
        rotateAnimation.setDuration(1000);
        // Keeps the image at toDegrees after the animation ends instead of snapping back.
        rotateAnimation.setFillAfter(true);
        imageView.startAnimation(rotateAnimation);
    }
}
