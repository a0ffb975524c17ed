/*
 * Starts each file download on its own new thread and reports the result through a
 * StringResultListener.
 */
package com.example.testandroid.androidapp.parser;

import java.io.File;

/**
 * 在新线程中执行文件下载任务，结果通过回调返回
 */
public class FileDownloader {

    public FileDownloader() {
    }

    /**
     * 对外只公开此方法，内部隐藏Thread
     */
    public static void download(File cacheFile, String url, StringResultListener resultListener) {
        // Returns at once; the listener is called from whatever thread the task uses.
        new Thread(new FileDownloadTask(url, cacheFile, resultListener)).start();
    }
}
