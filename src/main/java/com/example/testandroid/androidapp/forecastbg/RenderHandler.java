/*
 * Runs the render loop on the render thread's looper: message 0 draws a frame once the renderer
 * has a nonzero size, then requeues itself 10 ms later; message 1 quits that looper.
 */
package com.example.testandroid.androidapp.forecastbg;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

public class RenderHandler extends Handler {

	final RenderThread renderThread;

	public RenderHandler(RenderThread renderThread) {
		this.renderThread = renderThread;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case 0:
			if (renderThread.renderer != null && renderThread.renderer.getWidth() != 0
					&& renderThread.renderer.getHeight() != 0) {
				renderThread.drawFrame();
			}
			renderThread.handler.sendEmptyMessageDelayed(0, 10);
			break;
		case 1:
			Looper.myLooper().quit();
			break;
		}
	}
}
