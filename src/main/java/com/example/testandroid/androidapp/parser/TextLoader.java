/*
 * Each call starts a TextLoadTask on a new thread and returns at once; the result arrives through
 * the listener.
 */
package com.example.testandroid.androidapp.parser;

/**
 * 在新线程中加载String对象
 * 外部直接调用loadText(String url, StringResultListener listener)方法即可，结果通过回调返回
 */
public class TextLoader {

    public static void loadText(String url, StringResultListener resultListener) {
        new Thread(new TextLoadTask(url, resultListener)).start();
    }
}
