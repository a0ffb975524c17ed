/*
 * Downloads an installer package through the system DownloadManager. isEnabled reports whether the
 * downloads provider package is switched off, and download enqueues a request and returns the id
 * the manager assigns.
 */
package com.example.testandroid.androidapp.download;

import android.app.DownloadManager;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;

/**
 * 通过系统下载管理器下载安装包
 */
public class DownloadHelper {

    private static final String DOWNLOAD_PACKAGE = "com.android.providers.downloads";

    /**
     * 系统下载管理器是否可用
     */
    public static boolean isEnabled(Context context) {
        try {
            int state = context.getPackageManager().getApplicationEnabledSetting(DOWNLOAD_PACKAGE);
            // Any state other than the three disabled ones counts as enabled, including the
            // default state.
            return state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_USER
                    && state != PackageManager.COMPONENT_ENABLED_STATE_DISABLED_UNTIL_USED;
        } catch (IllegalArgumentException e) {
            return false;
        }
    }

    public static long download(Context context, String url, String title) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(url));
        request.setTitle(title);
        request.setMimeType("application/vnd.android.package-archive");
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        // Saves into the public Downloads folder under the url's last path segment, so a url
        // ending in /app.apk is saved as app.apk.
        request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, Uri.parse(url).getLastPathSegment());
        DownloadManager manager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        return manager.enqueue(request);
    }
}
