/*
 * Static helpers that build OkHttpUtils requests and wrap the caller's listener in the matching
 * callback. getBitmap sends a GET handled by BitmapResponseCallback. postWithUserKey sends a POST
 * whose only parameter is the stored user key, handled by StringPostCallback. postForm sends the
 * caller's parameters plus that key, handled by FormStringCallback. Exceptions thrown while
 * building or starting a request are only printed, so the listener is never called in that case.
 */
package com.example.testandroid.androidapp.parser;

import com.example.testandroid.androidapp.MyApplication;
import com.example.testandroid.androidapp.utils.PreferenceUtils;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.builder.PostFormBuilder;

import java.util.Map;

/**
 * 通用的Http请求
 */
public class HttpRequests {

    /**
     * 请求图片
     */
    public static void getBitmap(String url, BitmapResultListener resultListener) {
        try {
            OkHttpUtils.get()
                    .url(url)
                    .build()
                    .execute(new BitmapResponseCallback(resultListener));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 带有key的POST请求
     */
    public static void postWithUserKey(String url, StringResultListener resultListener) {
        try {
            // Read from preferences under "userKey"; if none is stored, a single space is sent as
            // "key".
            String key = PreferenceUtils.getString(MyApplication.getInstance(), "userKey", " ");
            OkHttpUtils.post()
                    .url(url)
                    .addParams("key", key)
                    .build()
                    .execute(new StringPostCallback(resultListener));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * 表单形式的请求，可包含参数，并且其中带有key
     */
    public static void postForm(String url, Map<String, String> params, StringResultListener resultListener) {
        try {
            // The caller's parameters are added before "key"; the cast to PostFormBuilder gives
            // access to params().
            String key = PreferenceUtils.getString(MyApplication.getInstance(), "userKey", " ");
            ((PostFormBuilder) OkHttpUtils.post().url(url))
                    .params(params)
                    .addParams("key", key)
                    .build()
                    .execute(new FormStringCallback(resultListener));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
