/*
 * Callback that receives a swipe's direction and the position of the swiped item.
 */
package com.example.testandroid.androidapp.city;

public interface SwipeListener {
    void onSwipe(SwipeDirection swipeDirection, int position);
}
