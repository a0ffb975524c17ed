/*
 * Runnable that uploads one image file as a multipart form POST with a pid field and a file part.
 * It passes the response body text, or the caught exception, to the listener on the thread that
 * runs it.
 */
package com.example.testandroid.androidapp.parser;

import java.io.File;
import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * 上传反馈图片：multipart POST（pid与图片文件），返回的JSON（status_code, path）通过回调返回
 */
class FileDownloadTask implements Runnable {
    private static final String UPLOAD_URL = "http://weather1.company.example/security/uploadimg";
    /**
     * One client is shared by every task, so uploads reuse its connection pool.
     */
    private static final OkHttpClient client = new OkHttpClient();
    private final String pid;
    private final File file;
    private final StringResultListener listener;

    FileDownloadTask(String pid, File file, StringResultListener listener) {
        this.pid = pid;
        this.file = file;
        this.listener = listener;
    }

    @Override
    public void run() {
        String body;
        try (Response response = client.newCall(new Request.Builder().url(UPLOAD_URL).post(new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("pid", pid)
                .addFormDataPart("file", file.getName(), RequestBody.create(MediaType.parse("image/*"), file))
                .build()).build()).execute()) {
            // Non-2xx replies become an IOException, so they reach onFailure the same way network
            // errors do.
            if (!response.isSuccessful()) {
                throw new IOException("HTTP " + response.code() + " " + UPLOAD_URL);
            }
            body = response.body().string();
        } catch (Exception e) {
            listener.onFailure(e);
            return;
        }
        // Called outside the try, so an exception thrown by the listener is not reported back to
        // it as a failure.
        listener.onStringLoaded(body);
    }
}
