/*
 * Draws a globe in orthographic projection on a plain Canvas, in this order: a filled disc, a
 * graticule built from short projected segments, the added Drawable2 layers in insertion order,
 * then an optional red named marker. Dragging moves the view center and redraws. The view reports
 * back only through sendHandler: it posts "finish" on its first nonzero size, and the center as
 * "lat,lng" when point mode is on. The graticule and the marker both place their points through
 * project.
 */
package com.example.testandroid.androidapp.globe;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PointF;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/** 地球视图：正射投影的地球（经纬网底图）和其上的图层，手指拖动转动地球；
 * 第一次显示时向 sendHandler 发 "finish"，选点模式下中心变化时发 "lat,lng" */
public class MapView2 extends View {
    private final List<Drawable2> drawables = new ArrayList<>();
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /**
     * One scratch point reused by every projection call in this class, so its value holds only
     * until the next call.
     */
    private final PointF p = new PointF();
    private Handler sendHandler;
    private boolean isPoint, shown;
    /**
     * View center in degrees. Dragging and moveTo change it, and project measures every point from
     * it.
     */
    private float centerLat = 35, centerLng = 105;
    private String markName;
    private float markLat, markLng, lastX, lastY;

    public MapView2(Context context) {
        super(context);
    }

    public void setSendHandler(Handler handler) {
        sendHandler = handler;
    }

    public void setIsPoint(boolean isPoint) {
        this.isPoint = isPoint;
    }

    /** 转到 lat/lng 并标注 name */
    public void moveTo(String name, float lat, float lng, int flag) {
        // Centers on the point and marks it in one step; in point mode the new center is also
        // reported.
        markName = name;
        markLat = centerLat = lat;
        markLng = centerLng = lng;
        invalidate();
        if (isPoint) send(centerLat + "," + centerLng);
    }

    public void addDrawable(Drawable2 drawable) {
        drawables.add(drawable);
        invalidate();
    }

    /** 把已显示的图层重新放回地图 */
    public void addLayer(SphereLayer layer) {
        // Skips a layer already in the list, so adding it again does not draw it twice;
        // addDrawable itself has no such check.
        if (!drawables.contains(layer)) addDrawable(layer);
    }

    public void removeDrawable(Drawable2 drawable) {
        drawables.remove(drawable);
        invalidate();
    }

    /** 画布视图没有渲染线程，暂停无事可做，恢复时重画 */
    public void onPause() {
    }

    public void onResume() {
        invalidate();
    }

    private void send(String text) {
        // Posts with what 0 and the text as obj, so the receiver can tell "finish" from a center
        // only by the text.
        sendHandler.obtainMessage(0, text).sendToTarget();
    }

    private float radius() {
        // The globe radius is 45% of the shorter side, which leaves a margin; on a 1080x1920 view
        // that is 486 px.
        return Math.min(getWidth(), getHeight()) * 0.45f;
    }

    /** 正射投影到屏幕；背面的点压到球的边缘上，返回是否在可见半球 */
    boolean project(float lat, float lng, PointF out) {
        // Example with center (0,0) and radius 100: the point (0,120) gives x = 100·sin120 ≈ 86.6,
        // y = 0, and a visibility term of cos120 = -0.5, so it is hidden and is then pushed out to
        // x = 100 on the rim.
        double r = radius(), la = Math.toRadians(lat), la0 = Math.toRadians(centerLat), dl = Math.toRadians(lng - centerLng);
        double x = r * Math.cos(la) * Math.sin(dl);
        double y = r * (Math.cos(la0) * Math.sin(la) - Math.sin(la0) * Math.cos(la) * Math.cos(dl));
        boolean visible = Math.sin(la0) * Math.sin(la) + Math.cos(la0) * Math.cos(la) * Math.cos(dl) >= 0;
        double len = Math.hypot(x, y);
        // The len > 0 check guards the division: a point exactly opposite the center projects to
        // length 0 and stays at the center.
        if (!visible && len > 0) {
            x = x * r / len;
            y = y * r / len;
        }
        // Screen y grows downward, so the north-positive y is subtracted from the center.
        out.set(getWidth() / 2f + (float) x, getHeight() / 2f - (float) y);
        return visible;
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        // Fires only on the first nonzero size, which tells the receiver the view has been laid
        // out; later resizes send nothing.
        if (!shown && w > 0 && h > 0) {
            shown = true;
            send("finish");
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0xff1f4e79);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, radius(), paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setColor(0x66ffffff);
        // Parallels lie every 20 degrees from -80 to 80 and are drawn as 5-degree segments, so
        // each curve bends with the globe.
        for (int lng = -180; lng < 180; lng += 5) { // 纬线
            for (int lat = -80; lat <= 80; lat += 20) line(canvas, lat, lng, lat, lng + 5);
        }
        // Meridians lie every 20 degrees of longitude, each built from 5-degree steps from -90 to
        // 90.
        for (int lat = -90; lat < 90; lat += 5) { // 经线
            for (int lng = -180; lng < 180; lng += 20) line(canvas, lat, lng, lat + 5, lng);
        }
        // Layers draw after the graticule and before the marker, so the marker stays on top.
        for (Drawable2 d : drawables) d.draw(canvas);
        // The marker is drawn only when its point is on the visible side.
        if (markName != null && project(markLat, markLng, p)) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.RED);
            // Dot radius, text size and text offset are scaled by screen density, so they keep the
            // same physical size.
            float dp = getResources().getDisplayMetrics().density;
            canvas.drawCircle(p.x, p.y, 4 * dp, paint);
            paint.setColor(Color.WHITE);
            paint.setTextSize(14 * dp);
            canvas.drawText(markName, p.x + 6 * dp, p.y - 6 * dp, paint);
        }
    }

    private void line(Canvas canvas, float lat1, float lng1, float lat2, float lng2) {
        boolean visible = project(lat1, lng1, p);
        // Copies the first end before p is overwritten by the second projection.
        float x = p.x, y = p.y;
        // The segment is drawn if either end is visible; a hidden end has already been pinned to
        // the rim by project.
        if (project(lat2, lng2, p) | visible) canvas.drawLine(x, y, p.x, p.y, paint);
    }

    /** 拖动转动地球：向右拖中心西移，向下拖中心北移 */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_MOVE) {
            // k converts one pixel into degrees of arc at the globe's surface; with a radius of
            // 486 px, k = toDegrees(1/486) ≈ 0.118 degrees per pixel.
            float k = (float) Math.toDegrees(1 / radius());
            // Latitude is clamped to [-90, 90].
            centerLat = Math.max(-90, Math.min(90, centerLat + (event.getY() - lastY) * k));
            // Longitude wraps into [-180, 180), and adding 540 keeps the operand positive for %.
            // Example: center 175 with a 100 px drag to the left and k 0.118 gives 186.8, then
            // 726.8 % 360 = 6.8, and 6.8 - 180 = -173.2.
            centerLng = (centerLng - (event.getX() - lastX) * k + 540) % 360 - 180;
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP && isPoint) {
            send(centerLat + "," + centerLng);
        }
        // The last position is stored on every event, including ACTION_DOWN, so the first move is
        // measured from the touch-down point.
        lastX = event.getX();
        lastY = event.getY();
        // Returning true keeps this view receiving the rest of the gesture.
        return true;
    }
}
