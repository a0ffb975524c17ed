/*
 * Reads the app's own version name and version code from the package manager, looking up the
 * package by the context's package name. Each method returns a fixed fallback instead of throwing
 * when the lookup fails.
 */
package com.example.testandroid.androidapp.utils;

import android.content.Context;
import android.content.pm.PackageManager;

public class AppVersionUtils {
    public static String getVersionName(Context context) {
        PackageManager pm = context.getPackageManager();
        String versionName = "";
        try {
            versionName = pm.getPackageInfo(context.getPackageName(), 0).versionName;
            // A null versionName becomes an empty string, and so does a failed lookup, so callers
            // never receive null.
            if (null != versionName) {
                return versionName;
            }else {
                return "";
            }
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionName;
    }

    public static int getVersionCode(Context context) {
        PackageManager pm = context.getPackageManager();
        // -1 stays as the result when the package lookup throws.
        int versionCode = -1;
        try {
            versionCode = pm.getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return versionCode;
    }
}
