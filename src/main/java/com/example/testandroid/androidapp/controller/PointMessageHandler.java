/*
 * Handles the point controller's messages on the handler's thread. Code 0 hides the marker's info
 * window and shows a no-data toast when nothing is selected. Code 2 calls requestPointData. Code 3
 * builds the info view from the point data, satellite data and time that the callbacks stored on
 * the controller, then shows the marker's window.
 */
package com.example.testandroid.androidapp.controller;

import android.os.Handler;
import android.os.Message;

import com.example.testandroid.androidapp.route.RoutePointInfo;
import com.example.testandroid.androidapp.utils.ToastUtils;

class PointMessageHandler implements Handler.Callback {

  final PointMarkerController owner;

  PointMessageHandler(PointMarkerController owner) {
    this.owner = owner;
  }

  @Override
  public boolean handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
        if (!owner.selected) {
          ToastUtils.showToast(owner.context, "暂时没有数据");
        }

        if (owner.marker != null) {
          owner.marker.hideInfoWindow();
        }

        break;

      case 2:
        owner.requestPointData();
        break;

      case 3:
        RoutePointInfo routeInfo = RoutePointInfo.getInstance(owner.context);
        routeInfo.clearData();

        String year = null, mouth = null, day = null, hour = null, minute = null;

        // timeString is yyyyMMddHHmm
        if (owner.timeString != null && owner.timeString.length() >= 12) {
          // A null timeString or one shorter than 12 characters leaves all five parts null, and
          // they are still passed to setDateParts.
          year = owner.timeString.substring(0, 4);
          mouth = owner.timeString.substring(4, 6);
          day = owner.timeString.substring(6, 8);
          hour = owner.timeString.substring(8, 10);
          minute = owner.timeString.substring(10, 12);
        }

        routeInfo.setKeepCurrentPage(owner.selected);
        routeInfo.setDateParts(year, mouth, day, hour, minute);
        // The built view is kept on the controller as infoView before refreshIcon runs and the
        // window is shown.
        owner.infoView = routeInfo.updateData(null, owner.pointData, owner.satelliteData, owner.position, null);
        owner.refreshIcon();

        if (!owner.marker.isInfoWindowShown()) {
          owner.marker.showInfoWindow();
        }
        break;
    }

    return false;
  }
}
