/*
 * Dispatches messages posted for an AqiMarkerOverlay on the handler's thread. Code 0 passes a list
 * to the overlay's handleData, and codes 1 and 3 show no-data toasts. Code 2 opens AQIActivity
 * with the AQIData as the "data" extra.
 */
package com.example.testandroid.androidapp.controller;

import android.content.Intent;
import android.os.Handler;
import android.os.Message;

import com.example.testandroid.androidapp.activity.AQIActivity;
import com.example.testandroid.androidapp.data.AQIData;
import com.example.testandroid.androidapp.utils.ToastUtils;

import java.util.List;

class AqiMessageHandler implements Handler.Callback {

  final AqiMarkerOverlay owner;

  AqiMessageHandler(AqiMarkerOverlay owner) {
    this.owner = owner;
  }

  @Override
  public boolean handleMessage(Message msg) {
    switch (msg.what) {
      case 0:
        // A raw cast, so a code 0 message must carry a List in obj.
        List items = (List) msg.obj;
        owner.handleData(items);
        break;

      case 1:
        ToastUtils.showToast(owner.context, "暂无数据");
        break;

      case 2:
        AQIData data = (AQIData) msg.obj;
        Intent intent = new Intent(owner.context, AQIActivity.class);
        intent.putExtra("data", data);
        owner.context.startActivity(intent);
        break;

      case 3:
        ToastUtils.showToast(owner.context, "暂时没有数据");
        break;
    }

    // Returning false lets the Handler's own handleMessage run after this callback as well.
    return false;
  }

}
