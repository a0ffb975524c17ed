/*
 * An ImageView that turns half-transparent and turns opaque again when touched. It uses the
 * default EventBus for this. All instances, and any other subscribers, get the same
 * EventTranslucent events, so touching one makes every subscribed view opaque. A message is then
 * scheduled on a shared static Handler three seconds after the touch ends.
 */
package com.example.testandroid.androidapp.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.ImageView;

import com.example.testandroid.androidapp.data.EventTranslucent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ImageViewWithTranslucent extends ImageView {
    /**
     * Shared by every instance, so scheduling or removing message 0 affects them all.
     */
    static Handler handler = new Handler(new TranslucentMessageHandler());

    public ImageViewWithTranslucent(Context context) {
        super(context);
        register();
    }

    public ImageViewWithTranslucent(Context context, AttributeSet attrs) {
        super(context, attrs);
        register();

    }

    public ImageViewWithTranslucent(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        register();
    }

    private void register() {
        EventBus.getDefault().register(this);
        // Posted right after registering, so this view and every other registered instance switch
        // to alpha 0.5.
        EventBus.getDefault().post(new EventTranslucent(true));
    }

    /**
     * The owner must call this to stop receiving events; it also drops any pending message 0,
     * including one scheduled by another instance.
     */
    public void unregister() {
        handler.removeMessages(0);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventTranslucent eventTranslucent) {
        if (eventTranslucent.getBooleanTranslucent()) {
            this.setAlpha(0.5f);
        } else {
            this.setAlpha(1.0f);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Only DOWN, UP and CANCEL are handled; other actions fall to default. A new DOWN cancels
        // the delayed message left by an earlier UP, so the 3000 ms always counts from the latest
        // release.
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handler.removeMessages(0);
                EventBus.getDefault().post(new EventTranslucent(false));
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.sendEmptyMessageDelayed(0, 3000);
                break;
            default:
                break;
        }
        return super.onTouchEvent(e);
    }
}
