/*
 * Handler callback that posts an EventTranslucent(true) on the default EventBus for message code
 * 0. It returns false for every message, so the Handler's own handleMessage still runs afterwards.
 */
package com.example.testandroid.androidapp.view;

import android.os.Handler;
import android.os.Message;

import com.example.testandroid.androidapp.data.EventTranslucent;

import org.greenrobot.eventbus.EventBus;

final class TranslucentMessageHandler implements Handler.Callback {
    public boolean handleMessage(Message message) {
        switch (message.what) {
            case 0:
                EventBus.getDefault().post(new EventTranslucent(true));
                break;
        }
        return false;
    }
}
