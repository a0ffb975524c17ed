/*
 * Switches the route search screen between its flight, route point and landing point views when a
 * mode button is chosen.
 */
package com.example.testandroid.androidapp;

import android.widget.RadioGroup;

class RouteModeChangeListener implements RadioGroup.OnCheckedChangeListener {

    final RouteSerchActivity activity;

    RouteModeChangeListener(RouteSerchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            // The flight and landing point modes also set isFlightMode. The route point mode
            // leaves the flag as it was.
            case R.id.rb_flight://航班
                activity.isFlightMode = true;
                activity.showFlightView();
                break;
            case R.id.rb_route_point://航路
                activity.showRoutePointView();
                break;
            case R.id.rb_landing_point://降落点
                activity.isFlightMode = false;
                activity.showLandingPointView();
                break;
            // Unknown ids are ignored.
            default:
                break;
        }
    }
}
