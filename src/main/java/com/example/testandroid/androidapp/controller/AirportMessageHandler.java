/*
 * Dispatches the drawer's handler messages by code. Code 1 rebuilds and shows the airport detail
 * popup with a paged view, code 2 passes the airport message list to setMessages, and code 3 shows
 * a toast. AirportDetailCallback sends codes 1 and 3 and AirportMessageCallback sends code 2, and
 * all of them work through the drawer's shared fields such as popupWindow, selectedData and
 * vpAirport.
 */
package com.example.testandroid.androidapp.controller;

import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Message;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;

import com.example.testandroid.androidapp.R;
import com.example.testandroid.androidapp.adapter.AirportPagerAdapter;
import com.example.testandroid.androidapp.data.AirportMessageData;
import com.example.testandroid.androidapp.data.AirportMessageDetailData;
import com.example.testandroid.androidapp.utils.DisplayUtils;
import com.example.testandroid.androidapp.utils.ToastUtils;

import java.util.List;

class AirportMessageHandler implements Handler.Callback {
    final DangerousAirportDrawer drawer;

    AirportMessageHandler(DangerousAirportDrawer drawer) {
        this.drawer = drawer;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            case 1: {
                AirportMessageDetailData detailData =
                        (AirportMessageDetailData) msg.obj;
                // A popup left from an earlier selection is dismissed and dropped first, so a new
                // detail result does not stack a second popup over the old one.
                if (drawer.popupWindow != null) {
                    drawer.popupWindow.dismiss();
                    drawer.popupWindow = null;
                }

                // Landing and take-off lists are looked up by the selected airport's code, so
                // selectedData must be set before code 1 arrives. A code with no entry gives the
                // adapter a null list.
                List landData =
                        (List) drawer.landDetails.get(drawer.selectedData.airportCode);
                List takeOffData =
                        (List) drawer.takeOffDetails.get(drawer.selectedData.airportCode);
                AirportPagerAdapter adapter =
                        new AirportPagerAdapter(drawer.context, drawer.pages, detailData, landData, takeOffData);
                drawer.vpAirport.setAdapter(adapter);
                // A fresh adapter starts on page 0, so the arrows are set the same way
                // AirportPageListener sets them for position 0.
                drawer.ivLeft.setVisibility(View.GONE);
                drawer.ivRight.setVisibility(View.VISIBLE);
                drawer.vpAirport.addOnPageChangeListener(new AirportPageListener(this));
                drawer.bindAirportInfo(drawer.selectedData, detailData);
                // Multiplying before dividing keeps integer precision: a 1080 by 1920 pixel screen
                // gives an 864 by 1097 popup. The final true makes the popup focusable.
                drawer.popupWindow = new PopupWindow(
                        drawer.popupLayout,
                        DisplayUtils.getScreenWidth(drawer.context) * 4 / 5,
                        DisplayUtils.getScreenHeight(drawer.context) * 4 / 7,
                        true);
                drawer.popupWindow.setBackgroundDrawable(new ColorDrawable(0));
                drawer.popupWindow.setOutsideTouchable(true);
                drawer.popupWindow.setAnimationStyle(R.style.pop_animation_style);
                RelativeLayout airportMap = (RelativeLayout) drawer.popupLayout.findViewById(R.id.rl_airport);
                airportMap.setOnClickListener(new AirportMapClickListener(this));
                drawer.popupWindow.showAtLocation(drawer.parentLayout, Gravity.CENTER, 0, 0);
                break;
            }
            case 2: {
                AirportMessageData airportData = (AirportMessageData) msg.obj;
                drawer.setMessages(airportData);
                break;
            }
            case 3:
                ToastUtils.showToast(drawer.context, "\u6682\u65f6\u6ca1\u6709\u673a\u573a\u4fe1\u606f");
                break;
        }

        // Returning false lets the Handler's own handleMessage run after this callback.
        return false;
    }
}
