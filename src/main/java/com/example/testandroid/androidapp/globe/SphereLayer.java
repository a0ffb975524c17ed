/*
 * Drapes a bitmap over a latitude/longitude box on the globe. buildMesh fills a 25 by 25 grid of
 * lat/lng pairs from the bounds. draw projects each pair to screen through the map and hands the
 * grid to Canvas.drawBitmapMesh, so the image bends with the projection. setBounds only stores the
 * box, so buildMesh must run after it and before draw for a new box to show.
 */
package com.example.testandroid.androidapp.globe;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PointF;

/** 贴在地球上的图片图层：按经纬度范围建网格，用 drawBitmapMesh 把图片铺到球面上 */
public class SphereLayer implements Drawable2 {
    private static final int N = 24;
    private final MapView2 map;
    /**
     * Holds (N+1)² vertices as lat,lng pairs: 625 vertices, or 1250 floats, for N = 24. verts
     * reuses the same layout for screen x,y.
     */
    private final float[] mesh = new float[(N + 1) * (N + 1) * 2];
    private final float[] verts = new float[mesh.length];
    private final PointF p = new PointF();
    private float slat, elat, slng, elng;
    private Bitmap bitmap;
    private String name;

    public SphereLayer(MapView2 map, Resources res) {
        this.map = map;
    }

    public void setBounds(float slat, float elat, float slng, float elng) {
        this.slat = slat;
        this.elat = elat;
        this.slng = slng;
        this.elng = elng;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        map.invalidate();
    }

    public void setName(String name) {
        this.name = name;
    }

    /** 经纬网格：图片上边为 elat（北），左边为 slng */
    public void buildMesh() {
        for (int i = 0, k = 0; i <= N; i++) {
            for (int j = 0; j <= N; j++, k += 2) {
                // Row 0 is elat and row N is slat, so the image's top edge sits on elat; row i =
                // 12 lies midway between them.
                mesh[k] = elat + (slat - elat) * i / N;
                mesh[k + 1] = slng + (elng - slng) * j / N;
            }
        }
    }

    @Override
    public void draw(Canvas canvas) {
        for (int k = 0; k < mesh.length; k += 2) {
            map.project(mesh[k], mesh[k + 1], p);
            verts[k] = p.x;
            verts[k + 1] = p.y;
        }
        canvas.drawBitmapMesh(bitmap, N, N, verts, 0, null, 0, null);
    }
}
