/*
 * Reports whether external storage is mounted for reading and writing; states such as read-only
 * mounted or removed give false.
 */
package com.example.testandroid.androidapp.utils;

import android.os.Environment;

public class StorageUtils {
    public static boolean isExternalStorageMounted() {
        String state = Environment.getExternalStorageState();
        if (state == null || !state.equals(Environment.MEDIA_MOUNTED)) {
            return false;
        }
        return true;
    }
}
