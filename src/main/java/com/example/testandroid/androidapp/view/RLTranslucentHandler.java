/*
 * Turns handler messages into EventBus posts of EventRLTranslucent: a what of 0 posts true, 1
 * posts false, and any other code posts nothing.
 */
package com.example.testandroid.androidapp.view;

import android.os.Handler;
import android.os.Message;

import com.example.testandroid.androidapp.data.EventRLTranslucent;

final class RLTranslucentHandler implements Handler.Callback
{

	@Override
	public boolean handleMessage(Message msg)
	{
		switch (msg.what)
		{
			case 0:
				org.greenrobot.eventbus.EventBus.getDefault().post(
				        new EventRLTranslucent(true));
				break;
			case 1:
				org.greenrobot.eventbus.EventBus.getDefault().post(
				        new EventRLTranslucent(false));
				break;
			default:
				break;
		}
		// Returning false lets the Handler go on to run its own handleMessage for the same
		// message.
		return false;
	}

}
