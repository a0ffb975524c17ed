// Stand-in for okhttputils' com.zhy.http.okhttp.request.RequestCall: runs the request on okhttp's dispatcher,
// parses the reply there and hands the result or the failure to the callback on the main thread.
package com.zhy.http.okhttp.request;

import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.Callback;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Parses the reply on okhttp's thread and posts the result or error to the main thread with id 0,
 * whereas okhttputils passes the id set on the builder and also calls onBefore and onAfter.
 */
public class RequestCall {
    private final Request request;

    public RequestCall(Request request) {
        this.request = request;
    }

    public <T> void execute(final Callback<T> callback) {
        OkHttpUtils.client.newCall(request).enqueue(new okhttp3.Callback() {
            @Override
            public void onFailure(final Call call, final IOException e) {
                OkHttpUtils.mainHandler.post(() -> callback.onError(call, e, 0));
            }

            @Override
            public void onResponse(final Call call, Response response) {
                try {
                    if (!response.isSuccessful()) throw new IOException("request failed, response code is " + response.code());
                    final T result = callback.parseNetworkResponse(response, 0);
                    OkHttpUtils.mainHandler.post(() -> callback.onResponse(result, 0));
                } catch (final Exception e) {
                    OkHttpUtils.mainHandler.post(() -> callback.onError(call, e, 0));
                } finally {
                    response.close();
                }
            }
        });
    }
}
