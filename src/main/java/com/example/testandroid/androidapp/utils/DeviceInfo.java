/*
 * Reads device facts from the Android platform: the OS release and model from Build, the IMEI from
 * TelephonyManager, and an identifier kept in preferences.
 */
package com.example.testandroid.androidapp.utils;

import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import java.util.UUID;

public class DeviceInfo {
    //手机操作系统版本号信息(Android版本)
    public static String getOsVersion() {
        return Build.VERSION.RELEASE;
    }

    //IMEI码
    public static String getImei(Context context) {
        TelephonyManager TelephonyMgr = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
        return TelephonyMgr.getDeviceId();
    }

    //手机型号
    public static String getModel() {
        return Build.MODEL;
    }

    // 读取保存的设备ID, 没有时生成随机UUID并保存
    public static String getDeviceId2(Context context) {
        // An empty default marks the first call. The generated UUID is stored under the same key,
        // so later calls return the same value until the preferences are cleared.
        String deviceId = PreferenceUtils.getString(context, "device_id", "");
        if (TextUtils.isEmpty(deviceId)) {
            deviceId = UUID.randomUUID().toString();
            PreferenceUtils.putString2(context, "device_id", deviceId);
        }
        return deviceId;
    }
}
