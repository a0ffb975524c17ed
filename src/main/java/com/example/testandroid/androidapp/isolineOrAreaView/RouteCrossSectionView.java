/*
 * Route cross-section chart that draws like its multi-point parent. Each time a finger lifts,
 * after the parent has handled the touch, it calls the close listener's refresh.
 */
package com.example.testandroid.androidapp.isolineOrAreaView;

import android.content.Context;
import android.view.MotionEvent;

import com.example.testandroid.androidapp.data.ProfileForSpaceData;
import com.example.testandroid.androidapp.data.SinglePointData;

import java.util.ArrayList;
import java.util.List;

/**
 * 航线空间剖面图：沿航线的剖面数据，画法同多点空间剖面图；抬起手指时剖面收起并通知关闭
 */
public class RouteCrossSectionView extends MultiPointCrossSectionSpaceView {
    private Refreshable closeListener;

    public RouteCrossSectionView(Context context) {
        super(context);
    }

    /**
     * @param points    航线各点的单点数据
     * @param profile   航线的空间剖面数据
     * @param latLngs   航线各点 "lat,lng"
     */
    public void setData(ArrayList<SinglePointData> points, ProfileForSpaceData profile, List<String> latLngs) {
        // Only the profile reaches the inherited setData; requestLayout follows so the view is
        // re-measured for the new data.
        setData(profile);
        requestLayout();
    }

    public void setOnCloseViewListener(Refreshable listener) {
        this.closeListener = listener;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The parent's result is kept and returned unchanged, and the listener is notified only
        // after the parent has seen the up event.
        boolean handled = super.onTouchEvent(event);
        if (event.getAction() == MotionEvent.ACTION_UP && closeListener != null) {
            closeListener.refresh();
        }
        return handled;
    }
}
