/*
 * Routes Glide's URL downloads through an OkHttp client whose network interceptor wraps each
 * response body so that reading it counts bytes. Callers register a listener under a URL string
 * with expect and remove it with forget. Each read that yields bytes looks up the listener by the
 * request URL and posts (bytes read so far, content length) to the main thread.
 */
package com.example.testandroid.androidapp.progress;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.bumptech.glide.Glide;
import com.bumptech.glide.GlideBuilder;
import com.bumptech.glide.integration.okhttp3.OkHttpUrlLoader;
import com.bumptech.glide.load.model.GlideUrl;
import com.bumptech.glide.module.GlideModule;

import java.io.IOException;
import java.io.InputStream;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;
import okio.BufferedSource;
import okio.ForwardingSource;
import okio.Okio;

/**
 * Glide经OkHttp下载图片，统计已读字节数，按URL回调给等待中的 ProgressTarget。
 * 在 AndroidManifest 中以 meta-data（value="GlideModule"）声明。
 */
public class ProgressGlideModule implements GlideModule {
    interface ProgressListener {
        void onProgressUpdate(long current, long total);
    }

    /**
     * A concurrent map, because expect and forget may run while reads on download threads look
     * listeners up. Keys must equal the request URL string exactly, or no update is sent.
     */
    private static final Map<String, ProgressListener> LISTENERS = new ConcurrentHashMap<>();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    static void expect(String url, ProgressListener listener) {
        LISTENERS.put(url, listener);
    }

    static void forget(String url) {
        LISTENERS.remove(url);
    }

    @Override
    public void applyOptions(Context context, GlideBuilder builder) {
    }

    @Override
    public void registerComponents(Context context, Glide glide) {
        // A network interceptor sees the request actually sent, so the key used is that request's
        // URL.
        OkHttpClient client = new OkHttpClient.Builder().addNetworkInterceptor(new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                Response response = chain.proceed(chain.request());
                String url = chain.request().url().toString();
                return response.newBuilder().body(new ProgressBody(url, response.body())).build();
            }
        }).build();
        // Replaces Glide's loader for GlideUrl models, so every such download uses this client.
        glide.register(GlideUrl.class, InputStream.class, new OkHttpUrlLoader.Factory(client));
    }

    private static class ProgressBody extends ResponseBody {
        private final String url;
        private final ResponseBody body;
        private BufferedSource source;

        ProgressBody(String url, ResponseBody body) {
            this.url = url;
            this.body = body;
        }

        @Override
        public MediaType contentType() {
            return body.contentType();
        }

        @Override
        public long contentLength() {
            return body.contentLength();
        }

        @Override
        public BufferedSource source() {
            // Built once and cached: the byte counter lives in this wrapper, so a second call must
            // not restart it.
            if (source == null) {
                source = Okio.buffer(new ForwardingSource(body.source()) {
                    long read;

                    @Override
                    public long read(Buffer sink, long byteCount) throws IOException {
                        long n = super.read(sink, byteCount);
                        // End of stream returns -1, which adds nothing and posts no update. For
                        // example, reads of 8192 then 4096 bytes post current 8192 and then 12288.
                        read += n == -1 ? 0 : n;
                        // Copied into finals because read changes before the posted task runs on
                        // the main thread. total can be -1 when the length is unknown.
                        final long current = read;
                        final long total = contentLength();
                        final ProgressListener listener = LISTENERS.get(url);
                        if (listener != null && n != -1) {
                            MAIN.post(new Runnable() {
                                @Override
                                public void run() {
                                    listener.onProgressUpdate(current, total);
                                }
                            });
                        }
                        return n;
                    }
                });
            }
            return source;
        }
    }
}
