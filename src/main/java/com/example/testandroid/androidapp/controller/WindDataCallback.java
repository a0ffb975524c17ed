/*
 * Parses a wind-direction response into the layer's directionData and caches it under the request
 * URL. It then posts 175469 so the handler goes on to load speed data. A failed request or a null
 * parse posts 175471 instead.
 */
package com.example.testandroid.androidapp.controller;

import android.os.Message;

import com.example.testandroid.androidapp.parser.StringResultListener;
import com.example.testandroid.androidapp.parser.WeatherParser;

import org.afinal.simplecache.ACache;

class WindDataCallback implements StringResultListener {

  final WindBarbLayer owner;
  /**
   * The request URL serves as the cache key.
   */
  final String url;

  WindDataCallback(WindBarbLayer owner, String url) {
    this.owner = owner;
    this.url = url;
  }

  @Override
  public void onFailure(Exception exception) {
    owner.handler.sendEmptyMessage(175471);
  }

  @Override
  public void onStringLoaded(String response) {
    owner.directionData = WeatherParser.parseAirPlumeWD(response);

    if (owner.directionData != null) {
      // cache for one hour
      ACache.get(owner.context).put(url, owner.directionData, 60 * 60);

      Message message = new Message();
      message.what = 175469;
      owner.handler.sendMessage(message);
    } else {
      owner.handler.sendEmptyMessage(175471);
    }
  }

}
