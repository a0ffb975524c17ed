/*
 * Closes the owner's popup when a touch lands outside it, and returns false so the event is not
 * consumed here.
 */
package com.example.testandroid.androidapp.city;

import android.view.MotionEvent;
import android.view.View;

/** 点击弹窗外部时关闭城市详情弹窗（气象站和空港共用） */
class PopupTouchListener implements View.OnTouchListener {
    final WeatherPopupWindow owner;

    PopupTouchListener(WeatherPopupWindow owner) {
        this.owner = owner;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_OUTSIDE && owner.popupWindow.isShowing()) {
            owner.popupWindow.dismiss();
        }
        return false;
    }
}
