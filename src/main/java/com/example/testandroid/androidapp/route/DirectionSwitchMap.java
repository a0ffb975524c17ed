/*
 * Builds a lookup from SwipeDirection ordinals to switch keys: RIGHT gives 1, LEFT gives 2, and
 * every other direction stays 0. Each assignment is guarded on its own, so a missing constant
 * leaves its slot at 0 instead of failing.
 */
package com.example.testandroid.androidapp.route;

import com.example.testandroid.androidapp.city.SwipeDirection;

class DirectionSwitchMap {
    static final int[] DIRECTION_ORDINALS = new int[SwipeDirection.values().length];

    static {
        try {
            DIRECTION_ORDINALS[SwipeDirection.RIGHT.ordinal()] = 1;
        } catch (NoSuchFieldError e) {
        }
        try {
            DIRECTION_ORDINALS[SwipeDirection.LEFT.ordinal()] = 2;
        } catch (NoSuchFieldError e) {
        }
    }
}
