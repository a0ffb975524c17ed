/*
 * Dispatches messages that the network callbacks post to the activity's handler. Message 7 may
 * show an update dialog, 6 shows a login-failure toast, 5 saves the returned user key, 3 passes an
 * update status to checkUpdate, 2 polls typhoon time, and 1 posts a typhoon alert decision on the
 * EventBus. Every case returns false, so the Handler still runs its own handleMessage for each
 * message.
 */
package com.example.testandroid.androidapp;

import android.os.Handler;
import android.os.Message;

import com.example.testandroid.androidapp.data.ApkUpdateData;
import com.example.testandroid.androidapp.data.EventTyphoonAlert;
import com.example.testandroid.androidapp.data.UpdateInfo;
import com.example.testandroid.androidapp.data.UserInfo;
import com.example.testandroid.androidapp.utils.DateUtils;
import com.example.testandroid.androidapp.utils.PreferenceUtils;
import com.example.testandroid.androidapp.utils.ToastUtils;

import java.util.Iterator;

import org.joda.time.DateTime;
import org.joda.time.format.DateTimeFormatter;
import org.greenrobot.eventbus.EventBus;

class ControlMessageCallback implements Handler.Callback {
    final FragmentControlActivity activity;

    ControlMessageCallback(FragmentControlActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean handleMessage(Message msg) {
        switch (msg.what) {
            default:
                return false;
            case 7:
                UpdateInfo updateInfo = (UpdateInfo) msg.obj;
                if (updateInfo == null) {
                    return false;
                }
                try {
                    activity.updateMessage = updateInfo.latestverisoninfo;
                    String oldTime = PreferenceUtils.getString(activity, "update_time", "");
                    // An empty update_time, which UpdateTimeDialogClickListener fills when its
                    // dialog button is clicked, shows the dialog at once.
                    if ("".equals(oldTime)) {
                        this.activity.showUpdateDialog();
                        return false;
                    }
                    DateTimeFormatter formatter = org.joda.time.format.DateTimeFormat.forPattern("yyyyMMddHHmm");
                    // The prompt stays hidden for two days after the stored time. A time stored at
                    // 12:00 on day 1 gives a deadline of 12:00 on day 3. At 12:01 on day 3
                    // compareTo is negative and the dialog shows; at 11:59 it does not. Both
                    // strings are parsed as twelve-digit yyyyMMddHHmm, so a value in any other
                    // form throws and the prompt is skipped.
                    DateTime deadline = DateTime.parse(oldTime, formatter).plusDays(2);
                    DateTime now = DateTime.parse(DateUtils.getCurrentTimeKey(), formatter);
                    int compareResult = deadline.compareTo(now);
                    if (compareResult < 0) {
                        this.activity.showUpdateDialog();
                        return false;
                    }
                } catch (Exception e) {
                    // an unreadable stored time skips the prompt
                }
                return false;
            case 6:
                ToastUtils.showToast(activity, "用户认证失败");
                return false;
            case 5:
                // Only UserLoginCallback posts this code, and only for a non-null UserInfo with
                // status code 0.
                UserInfo userInfo = (UserInfo) msg.obj;
                String userKey = userInfo.getData().getKey();
                PreferenceUtils.putString2(activity, "userKey", userKey);
                return false;
            case 3:
                ApkUpdateData data = (ApkUpdateData) msg.obj;
                if (data != null) {
                    this.activity.checkUpdate(data.getStatus_code());
                }
                return false;
            case 2:
                this.activity.requestTyphoonTime();
                // Reposting message 2 with a 120000 ms delay makes this a self-repeating
                // two-minute poll that keeps running until the message is removed from the
                // handler.
                this.activity.handler.sendEmptyMessageDelayed(2, 120000L);
                return false;
            case 1:
                // An alert is due if any key has no stored time, or if its value in parameters is
                // greater than the stored time. The values are compared as strings, so the order
                // is chronological only when both use the same fixed-width format.
                Iterator iterator = activity.parameters.keySet().iterator();
                boolean alarm = false;
                while (iterator.hasNext()) {
                    String key = (String) iterator.next();
                    String time = PreferenceUtils.getString(this.activity, key, "");
                    if ("".equals(time)) {
                        alarm = true;
                        break;
                    }
                    if (activity.parameters.get(key).compareTo(time) > 0) {
                        alarm = true;
                        break;
                    }
                }
                // The decision is posted either way, including false when no key triggered it.
                EventBus.getDefault().post(new EventTyphoonAlert(alarm));
                return false;
        }
    }
}
