/*
 * Finish callback set on the time chart that closes the popup stored on the handler's
 * RoutePointInfo, and does nothing when no popup has been created yet.
 */
package com.example.testandroid.androidapp.route;

import com.example.testandroid.androidapp.view.TimeCHH8FinishCallback;

class PopupDismissCallback implements TimeCHH8FinishCallback {
    final TimeChartHandler outer;

    PopupDismissCallback(TimeChartHandler outer) {
        this.outer = outer;
    }

    @Override
    public void onFinish() {
        if (outer.outer.popupWindow != null) {
            outer.outer.popupWindow.dismiss();
        }
    }
}
