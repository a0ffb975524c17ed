/*
 * Receives the outcome of a string load for a RouteLoader. On success it stores the parsed
 * single-point list on the host. In both cases it posts a message with what 15 to the host's
 * handler.
 */
package com.example.testandroid.androidapp.route;

import android.os.Message;

import com.example.testandroid.androidapp.parser.JsonParser2;
import com.example.testandroid.androidapp.parser.StringResultListener;

class RouteLoaderCallback implements StringResultListener {
	final RouteLoader host;

	RouteLoaderCallback(RouteLoader host) {
		this.host = host;
	}

	@Override
	public void onFailure(Exception e) {
		Message msg = new Message();
		msg.what = 15;
		host.handler.sendMessage(msg);
	}

	@Override
	public void onStringLoaded(String json) {
		host.singlePoints = JsonParser2.parseSinglePointList(json);
		Message msg = new Message();
		msg.what = 15;
		host.handler.sendMessage(msg);
	}
}
