/*
 * Runs a looper thread that repeatedly draws a SceneRenderer onto a SurfaceHolder. run() creates
 * the RenderHandler and posts the first frame message. setScene builds a fresh renderer from a
 * background resource and layers. setWidth and setHeight pass the size on to the current renderer,
 * which the handler needs to be nonzero before it draws.
 */
package com.example.testandroid.androidapp.forecastbg;

import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.SurfaceHolder;

import java.util.List;

public class RenderThread extends Thread {

    SceneRenderer renderer;
    private SurfaceHolder holder;
    /**
     * Assigned only inside run(), so it is null until the thread has started and prepared its
     * looper.
     */
    RenderHandler handler;
    private Context context;

    public RenderThread(SurfaceHolder holder, Context context) {
        this.context = context;
        this.holder = holder;
    }

    final void drawFrame() {
        // lockCanvas can return null when the surface is not available, and the frame is then
        // skipped.
        Canvas canvas = holder.lockCanvas();
        if (canvas != null) {
            renderer.draw(canvas);
            holder.unlockCanvasAndPost(canvas);
        }
    }

    public RenderHandler getHandler() {
        return handler;
    }

    public void setWidth(int width) {
        if (renderer != null) {
            renderer.setWidth(width);
        }
    }

    @SuppressWarnings("ResourceType")
    public void setScene(int sceneResId, List<SceneLayer> layers) {
        if (renderer != null) {
            renderer = null;
        }
        renderer = new SceneRenderer(context);
        renderer.setBackground(BitmapFactory.decodeResource(
                context.getResources(), sceneResId));
        if (layers != null) {
            for (SceneLayer layer : layers) {
                renderer.addLayer(layer);
            }
        }
    }

    public void setHeight(int height) {
        if (renderer != null) {
            renderer.setHeight(height);
        }
    }

    @Override
    public void run() {

        Looper.prepare();
        handler = new RenderHandler(this);
        handler.sendEmptyMessage(0);
        Looper.loop();
    }

}
