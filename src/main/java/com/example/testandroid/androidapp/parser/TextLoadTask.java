/*
 * Runnable that performs a plain GET on the given URL and reports the body text, or the caught
 * exception, through the listener on whichever thread runs it.
 */
package com.example.testandroid.androidapp.parser;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * GET请求url（含查询参数），在TextLoader的线程中执行，结果通过回调返回
 */
class TextLoadTask implements Runnable {
    private static final OkHttpClient client = new OkHttpClient();
    private final String url;
    private final StringResultListener listener;

    TextLoadTask(String url, StringResultListener listener) {
        this.url = url;
        this.listener = listener;
    }

    @Override
    public void run() {
        String body;
        try (Response response = client.newCall(new Request.Builder().url(url).build()).execute()) {
            // A non-2xx status is turned into an IOException naming the code and URL, so it
            // follows the failure path.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + url);
            }
            body = response.body().string();
        } catch (Exception e) {
            listener.onFailure(e);
            return;
        }
        listener.onStringLoaded(body);
    }
}
