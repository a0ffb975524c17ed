/*
 * ListView that lets a row be dragged sideways. A down event records the start point and the row
 * under it. A mostly horizontal move past the touch slop cancels the list's own handling and then
 * moves the row with the finger. On release, a drag past a third of the width animates the row off
 * screen and then calls the remove listener with direction and position; a shorter drag, or a
 * cancel, animates it back.
 */
package com.example.testandroid.androidapp.city;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.ListView;

/** 左右滑动条目超过三分之一宽度时滑出并回调删除 */
public class SlideCutListView extends ListView {
    /**
     * System touch slop in pixels; movement below it is not treated as a drag.
     */
    private final int touchSlop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
    private SwipeListener removeListener;
    private View itemView;
    private int position;
    private float downX, downY;
    private boolean sliding;

    public SlideCutListView(Context context) {
        super(context);
    }

    public SlideCutListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public SlideCutListView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setRemoveListener(SwipeListener listener) {
        this.removeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                sliding = false;
                position = pointToPosition((int) downX, (int) downY);
                // Child indexes count only visible rows, so the first visible position is
                // subtracted to find the row's view.
                itemView = position == INVALID_POSITION ? null : getChildAt(position - getFirstVisiblePosition());
                break;
            case MotionEvent.ACTION_MOVE:
                float dx = ev.getX() - downX;
                // A drag starts only if horizontal travel exceeds the slop while vertical travel
                // stays under it, so vertical scrolling still works.
                if (!sliding && itemView != null && Math.abs(dx) > touchSlop && Math.abs(ev.getY() - downY) < touchSlop) {
                    sliding = true;
                    // One synthetic cancel is sent to ListView so it drops its own press and
                    // scroll tracking for this gesture.
                    MotionEvent cancel = MotionEvent.obtain(ev);
                    cancel.setAction(MotionEvent.ACTION_CANCEL);
                    super.onTouchEvent(cancel);
                    cancel.recycle();
                }
                if (sliding) {
                    itemView.setTranslationX(dx);
                    // Consumed moves never reach ListView, so the list does not scroll or click
                    // during a drag.
                    return true;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (sliding) {
                    sliding = false;
                    float offset = ev.getX() - downX;
                    final View view = itemView;
                    // Only a real release can remove a row. On a 900 px wide list, a release 301
                    // px from the start removes it, while 300 px springs back.
                    if (Math.abs(offset) > getWidth() / 3f && ev.getAction() == MotionEvent.ACTION_UP) {
                        final SwipeDirection direction = offset > 0 ? SwipeDirection.RIGHT : SwipeDirection.LEFT;
                        final int removed = position;
                        view.animate().translationX(offset > 0 ? getWidth() : -getWidth()).withEndAction(new Runnable() {
                            @Override
                            public void run() {
                                // Translation is reset before the callback, so the view is not
                                // left off screen when it is reused for other data.
                                view.setTranslationX(0);
                                if (removeListener != null) {
                                    removeListener.onSwipe(direction, removed);
                                }
                            }
                        });
                    } else {
                        view.animate().translationX(0);
                    }
                    return true;
                }
                break;
            default:
                break;
        }
        // All other events, including moves of a drag that never started, get normal ListView
        // handling.
        return super.onTouchEvent(ev);
    }
}
