/*
 * Parses an AQI response and posts the outcome to the owner's message handler. A parsed AQIData
 * goes out as message 2; a failed request or a null parse sends an empty message 3.
 */
package com.example.testandroid.androidapp.controller;

import android.os.Message;

import com.example.testandroid.androidapp.data.AQIData;
import com.example.testandroid.androidapp.parser.JsonParser2;
import com.example.testandroid.androidapp.parser.StringResultListener;

class AqiDataCallback implements StringResultListener {

  final AqiMarkerOverlay owner;

  AqiDataCallback(AqiMarkerOverlay owner) {
    this.owner = owner;
  }

  @Override
  public void onFailure(Exception exception) {
    owner.messageHandler.sendEmptyMessage(3);
  }

  @Override
  public void onStringLoaded(String response) {
    AQIData result = JsonParser2.parseAqi(response);
    if (result != null) {
      // Message.obtain takes a pooled message, and the AQIData rides in obj so the handler can
      // cast it back.
      Message message = Message.obtain();
      message.obj = result;
      message.what = 2;
      owner.messageHandler.sendMessage(message);
    } else {
      owner.messageHandler.sendEmptyMessage(3);
    }
  }

}
