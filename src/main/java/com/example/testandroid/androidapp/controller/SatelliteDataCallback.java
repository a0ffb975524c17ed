/*
 * Turns a satellite profile response into the controller's satelliteData and timeString, then
 * sends message 3 so the point handler rebuilds the info window. A failed request, a null parse or
 * missing data clears both fields. An empty profile list clears only satelliteData and keeps the
 * response time.
 */
package com.example.testandroid.androidapp.controller;

import android.os.Message;

import com.example.testandroid.androidapp.data.H8SpacePointData;
import com.example.testandroid.androidapp.data.Himawari8SPData;
import com.example.testandroid.androidapp.parser.JsonParser2;
import com.example.testandroid.androidapp.parser.StringResultListener;

import java.util.List;

class SatelliteDataCallback implements StringResultListener {

  final PointMarkerController owner;

  SatelliteDataCallback(PointMarkerController owner) {
    this.owner = owner;
  }

  @Override
  public void onFailure(Exception exception) {
    Message msg = Message.obtain();
    msg.what = 3;

    owner.satelliteData = null;
    owner.timeString = null;
    owner.handler.sendMessage(msg);
  }

  @Override
  public void onStringLoaded(String response) {
    H8SpacePointData result = JsonParser2.parseH8SpacePoint(response);
    if (result == null || result.data == null) {
      owner.satelliteData = null;
      owner.timeString = null;
    } else {
      owner.timeString = result.time;

      List<H8SpacePointData.DataBean.ProfiledatasBean> datasList = result.data.profiledatas;
      if (datasList != null && datasList.size() > 0) {
        owner.satelliteData = new Himawari8SPData();

        // Only the first profile entry is used; its CT, CH, CO and CP values are copied into a
        // fresh Himawari8SPData.
        H8SpacePointData.DataBean.ProfiledatasBean satelliteData = datasList.get(0);
        owner.satelliteData.CT = satelliteData.CT;
        owner.satelliteData.CH = satelliteData.CH;
        owner.satelliteData.CO = satelliteData.CO;
        owner.satelliteData.CP = satelliteData.CP;
      } else {
        owner.satelliteData = null;
      }
    }

    // Message 3 is sent on every path, so the window is refreshed even when no satellite data is
    // present.
    Message msg = Message.obtain();
    msg.what = 3;
    owner.handler.sendMessage(msg);
  }

}
