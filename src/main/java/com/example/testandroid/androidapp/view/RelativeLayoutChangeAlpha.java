/*
 * Sets this layout's alpha from EventRLTranslucent events on the default EventBus: true gives 0.5,
 * false gives 1.0. Each instance registers when built and at once posts a translucent event,
 * reaching every registered instance. Touches seen in onInterceptTouchEvent drive a handler backed
 * by RLTranslucentHandler: a press drops any pending message 0 and sends message 1, and release or
 * cancel queues message 0 after 3000 ms.
 */
package com.example.testandroid.androidapp.view;

import android.content.Context;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import com.example.testandroid.androidapp.data.EventRLTranslucent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/** 按下时不透明，松开3秒后半透明的布局 */
public class RelativeLayoutChangeAlpha extends RelativeLayout {
    /**
     * Static, so all instances share one queue: a press on one layout also cancels another's
     * pending delayed message.
     */
    static Handler handler = new Handler(new RLTranslucentHandler());

    public RelativeLayoutChangeAlpha(Context context) {
        super(context);
        register();
    }

    public RelativeLayoutChangeAlpha(Context context, AttributeSet attrs) {
        super(context, attrs);
        register();
    }

    public RelativeLayoutChangeAlpha(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        register();
    }

    private void register() {
        EventBus.getDefault().register(this);
        EventBus.getDefault().post(new EventRLTranslucent(true));
    }

    /**
     * Must be called when the layout is discarded, because EventBus keeps a strong reference to
     * each registered subscriber.
     */
    public void release() {
        handler.removeMessages(0);
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(EventRLTranslucent event) {
        setAlpha(event.getBooleanTranslucent() ? 0.5f : 1.0f);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        switch (e.getAction()) {
            case MotionEvent.ACTION_DOWN:
                handler.removeMessages(0);
                handler.sendEmptyMessage(1);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                handler.sendEmptyMessageDelayed(0, 3000);
                break;
            default:
                break;
        }
        // Returning super's result leaves touch dispatch unchanged, so child views still get their
        // touches.
        return super.onInterceptTouchEvent(e);
    }
}
