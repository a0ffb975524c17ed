/*
 * Waits for the first layout pass, then gives the container full width and the height that the
 * owner's info pager measured.
 */
package com.example.testandroid.androidapp.route;

import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

class LayoutListener implements ViewTreeObserver.OnGlobalLayoutListener{
    final RoutePointInfo owner;
    final RelativeLayout container;
    LayoutListener(RoutePointInfo outer, RelativeLayout container){
        this.owner = outer; this.container = container;
    }
    @Override
    public void onGlobalLayout(){
        // Removed first, because setting new layout params starts another layout pass that would
        // call this again.
        container.getViewTreeObserver().removeOnGlobalLayoutListener(this);
        // The pager height is only known after layout; before that, getHeight returns 0.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT, owner.infoPager.getHeight());
        container.setLayoutParams(linearParams);
    }
}
