/*
 * Drives the wind-barb layer by message code on the handler's thread. 175469 starts the speed-data
 * load once direction data has arrived, and 175470 sets the time label and draws the barbs. 175471
 * reports missing data.
 */
package com.example.testandroid.androidapp.controller;

import android.os.Handler;
import android.os.Message;

import com.example.testandroid.androidapp.utils.DateUtils;
import com.example.testandroid.androidapp.utils.ToastUtils;

class WindMessageHandler implements Handler.Callback {

  final WindBarbLayer owner;

  WindMessageHandler(WindBarbLayer owner) {
    this.owner = owner;
  }

  @Override
  public boolean handleMessage(Message msg) {
    switch(msg.what) {
      case 175469:
        owner.loadSpeedData();
        break;

      case 175470:
        // Drawing needs direction data, speed data and a non-empty direction array; otherwise the
        // message is dropped without any feedback.
        if (owner.directionData == null || owner.speedData == null
            || owner.directionData.getValue().length <= 0) {
          break;
        }

        String time = DateUtils.formatHoursOffset(owner.speedData.getTime());
        if (owner.textView != null) {
          owner.textView.setText(time + " " + owner.label);
        }

        owner.showWindBarbs(owner.windSpeed);

        break;

      case 175471:
        if (!owner.selected) {
          ToastUtils.showToast(owner.context, "暂时没有相关风羽数据");
        }

        if (owner.textView != null && owner.label != null) {
          // With no data, the label is shown after a run of spaces in place of the time text.
          owner.textView.setText("                             " + owner.label);
        }

        break;
    }

    return false;
  }

}
