/*
 * Stores a parsed single-point result in the controller's pointData and then sends message 2,
 * which the controller's handler answers by calling requestPointData. A failed request or a null
 * parse leaves pointData null but still sends message 2.
 */
package com.example.testandroid.androidapp.controller;

import android.os.Message;

import com.example.testandroid.androidapp.parser.JsonParser2;
import com.example.testandroid.androidapp.parser.StringResultListener;

class PointDataCallback implements StringResultListener {

  final PointMarkerController owner;

  PointDataCallback(PointMarkerController owner) {
    this.owner = owner;
  }

  @Override
  public void onFailure(Exception exception) {
    Message msg = Message.obtain();
    msg.what = 2;
    owner.pointData=null;
    owner.handler.sendMessage(msg);
  }

  @Override
  public void onStringLoaded(String jsonString) {
    // The field is written before the message is sent, so the handler sees the result of this
    // parse.
    owner.pointData = JsonParser2.parseSinglePoint(jsonString);
    if (owner.pointData != null) {
      Message message = new Message();
      message.what = 2;
      owner.handler.sendMessage(message);
    } else {
      Message msg = Message.obtain();
      msg.what = 2;
      owner.pointData = null;
      owner.handler.sendMessage(msg);
    }
  }

}
