/*
 * Decorator around another Glide Target that forwards every Target call to it and reports download
 * progress for the model set with setModel. onLoadStarted registers this object with
 * ProgressGlideModule under model.toString(), and failure, success or clearing unregisters it. The
 * module's updates arrive on the main thread and are turned into connecting, progress or
 * downloaded callbacks.
 */
package com.example.testandroid.androidapp.progress;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SizeReadyCallback;
import com.bumptech.glide.request.target.Target;

/**
 * 包装一个Glide Target，把模型（URL）下载的进度回调给子类（主线程）
 */
public abstract class ProgressTarget<T, Z> implements Target<Z>, ProgressGlideModule.ProgressListener {
    private final Target<Z> target;
    private T model;
    private long lastReported;

    public ProgressTarget(Target<Z> target) {
        this.target = target;
    }

    public final void setModel(T model) {
        this.model = model;
    }

    /** 两次进度回调之间至少相差的比例 */
    public float getProgressStep() {
        return 0;
    }

    protected abstract void onProgress(long current, long total);

    protected abstract void onConnecting();

    protected abstract void onDownloaded();

    protected abstract void onDelivered();

    @Override
    public void onProgressUpdate(long current, long total) {
        // An unknown or zero length counts as still connecting. Otherwise, with step 0.1 and total
        // 1000 after a report at 0, current 80 is skipped and 120 is reported; the next report
        // then needs at least 220.
        if (total <= 0) {
            onConnecting();
        } else if (current >= total) {
            onDownloaded();
        } else if (current - lastReported >= getProgressStep() * total) {
            lastReported = current;
            onProgress(current, total);
        }
    }

    private void forget() {
        if (model != null) {
            ProgressGlideModule.forget(model.toString());
        }
    }

    @Override
    public void onLoadStarted(Drawable placeholder) {
        // Reset so a reused target measures its step from zero for the new load.
        lastReported = 0;
        if (model != null) {
            ProgressGlideModule.expect(model.toString(), this);
        }
        target.onLoadStarted(placeholder);
    }

    @Override
    public void onLoadFailed(Exception e, Drawable errorDrawable) {
        forget();
        target.onLoadFailed(e, errorDrawable);
        // Runs after the wrapped target has received the result or the error; clearing does not
        // call it.
        onDelivered();
    }

    @Override
    public void onResourceReady(Z resource, GlideAnimation<? super Z> glideAnimation) {
        forget();
        target.onResourceReady(resource, glideAnimation);
        onDelivered();
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        forget();
        target.onLoadCleared(placeholder);
    }

    @Override
    public void getSize(SizeReadyCallback cb) {
        target.getSize(cb);
    }

    @Override
    public void setRequest(Request request) {
        target.setRequest(request);
    }

    @Override
    public Request getRequest() {
        return target.getRequest();
    }

    @Override
    public void onStart() {
        target.onStart();
    }

    @Override
    public void onStop() {
        target.onStop();
    }

    @Override
    public void onDestroy() {
        target.onDestroy();
    }
}
